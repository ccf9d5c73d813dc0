package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** Five-digit NACA section: the five-digit mean line of design lift CL with four-digit thickness. */
public class NACA5 extends AirfoilShape
{
	public NACA5(int PointCount, double Thickness, double CL, double CamberLocation)
	{
		m_TypeName = GlobalSettings.getLocalString("P_NACA_5");
		m_Comment = GlobalSettings.getLocalString("C_NACA5");
		// r from CamberLocation = r (1 - sqrt(r/3)) by fixed point iteration
		double dR = CamberLocation;
		for (int i = 0; i < 100; i++)
			dR = CamberLocation / (1.0 - Math.sqrt(dR / 3.0));
		double r = dR;
		double q = (r * (3.0 + r * (-7.0 + r * (8.0 - 4.0 * r)))) / Math.sqrt(r * (1.0 - r))
				- 1.5 * (1.0 - 2.0 * r) * (0.5 * Math.PI - Math.asin(1.0 - 2.0 * r));
		double k = CL / q; // k1 / 6
		buildSection(PointCount, x -> NACA4.thickness(x, Thickness),
				x -> x < r ? k * x * (x * x - 3.0 * r * x + r * r * (3.0 - r)) : k * r * r * r * (1.0 - x),
				x -> x < r ? k * (3.0 * x * x - 6.0 * r * x + r * r * (3.0 - r)) : -k * r * r * r);
		m_sName = String.format("NACA %d%d0%02d", Math.round(CL / 0.15), Math.round(20.0 * CamberLocation),
				Math.round(100.0 * Thickness));
	}
}
