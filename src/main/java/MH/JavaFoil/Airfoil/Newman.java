package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** Newman section: a nose circle of diameter t at x = 0 and straight flanks meeting at (1, 0). */
public class Newman extends AirfoilShape
{
	public Newman(int PointCount, double Thickness)
	{
		m_TypeName = GlobalSettings.getLocalString("P_NEWMAN");
		m_Comment = GlobalSettings.getLocalString("C_NEWMAN");
		double r = 0.5 * Thickness;
		// the flanks touch the circle where its radius is normal to them
		double xTangent = r + r * r / (1.0 - r);
		double yTangent = Math.sqrt(r * r - (xTangent - r) * (xTangent - r));
		buildSection(PointCount, x -> x < xTangent ? Math.sqrt(r * r - (x - r) * (x - r))
				: yTangent * (1.0 - x) / (1.0 - xTangent), x -> 0.0, x -> 0.0);
		m_sName = m_TypeName + " " + percent(Thickness);
	}
}
