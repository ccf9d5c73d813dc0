/*
 * Lays a two-part 16-series half thickness on the a = 1 line through buildSection, then names it
 * from design lift and thickness.
 */
package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** NACA 16-series section: 16-series thickness on the a = 1 (uniform load) mean line. */
public class NACA16 extends AirfoilShape
{
	public NACA16(int PointCount, double Thickness, double CL)
	{
		m_TypeName = GlobalSettings.getLocalString("P_NACA_16");
		m_Comment = GlobalSettings.getLocalString("C_NACA16");
		// Both parts give 0.5 Thickness at x = 0.5, so they meet there.
		buildSection(PointCount, x -> Thickness * (x <= 0.5
				? 0.989665 * Math.sqrt(x) - x * (0.23925 + x * (0.041 + 0.5594 * x))
				: 0.01 + (1.0 - x) * (2.325 + (1.0 - x) * (-3.42 + 1.46 * (1.0 - x)))),
				x -> NACA6.aLine(x, CL, 1.0), x -> NACA6.aLineSlope(x, CL, 1.0));
		// CL 0.2 and Thickness 0.09 give NACA 16-209.
		m_sName = String.format("NACA 16-%d%02d", Math.round(10.0 * CL), Math.round(100.0 * Thickness));
	}
}
