package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** Symmetric biconvex section: on each side two parabolas meeting at the thickness location. */
public class Biconvex extends AirfoilShape
{
	public Biconvex(int PointCount, double Thickness, double ThicknessLocation)
	{
		m_TypeName = GlobalSettings.getLocalString("P_BICONVEX");
		m_Comment = GlobalSettings.getLocalString("C_BICONVEX");
		buildSection(PointCount, x -> thickness(x, Thickness, ThicknessLocation), x -> 0.0, x -> 0.0);
		m_sName = m_TypeName + " " + percent(Thickness) + " @ " + percent(ThicknessLocation);
	}

	// half thickness: parabolas with their crest Thickness / 2 at ThicknessLocation, zero at both ends
	static double thickness(double x, double Thickness, double ThicknessLocation)
	{
		double s = (x - ThicknessLocation) / (x < ThicknessLocation ? ThicknessLocation : 1.0 - ThicknessLocation);
		return 0.5 * Thickness * (1.0 - s * s);
	}
}
