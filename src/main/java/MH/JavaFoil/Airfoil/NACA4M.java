package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** Modified four-digit NACA section: free thickness location and nose radius, four-digit camber. */
public class NACA4M extends AirfoilShape
{
	public NACA4M(int PointCount, double Thickness, double ThicknessLocation, double Camber, double CamberLocation,
			double LERadius)
	{
		m_TypeName = GlobalSettings.getLocalString("P_NACA_4M");
		m_Comment = GlobalSettings.getLocalString("C_NACA4M");
		double s = ThicknessLocation;
		double c = 1.0 - s;
		double d1 = (2.24 - 5.42 * s + 12.3 * s * s) / (10.0 * (1.0 - 0.878 * s));
		double d2 = (0.294 - 2.0 * d1 * c) / (c * c);
		double d3 = (-0.196 + d1 * c) / (c * c * c);
		// a0 from the nose radius; a1..a3 from y = 0.1, y' = 0 and the rear part's curvature at s
		double a0 = Math.sqrt(2.0 * LERadius) * 0.2 / Thickness;
		double dR1 = 0.1 - a0 * Math.sqrt(s);
		double dR2 = -a0 / (2.0 * Math.sqrt(s));
		double dP = (dR2 - dR1 / s) / s;
		double a3 = (d2 + 3.0 * d3 * c + a0 / (8.0 * s * Math.sqrt(s)) - dP) / s;
		double a2 = dP - 2.0 * a3 * s;
		double a1 = dR2 - 2.0 * a2 * s - 3.0 * a3 * s * s;
		buildSection(PointCount, x -> Thickness / 0.2 * (x < s ? a0 * Math.sqrt(x) + x * (a1 + x * (a2 + x * a3))
				: 0.002 + (1.0 - x) * (d1 + (1.0 - x) * (d2 + (1.0 - x) * d3))),
				x -> NACA4.camber(x, Camber, CamberLocation), x -> NACA4.camberSlope(x, Camber, CamberLocation));
		// the digit after the dash: nose radius index I with rLE = 1.1019 (t I / 6)^2
		m_sName = String.format("NACA %d%d%02d-%d%d", Math.round(100.0 * Camber),
				Camber == 0.0 ? 0 : Math.round(10.0 * CamberLocation),
				Math.round(100.0 * Thickness), Math.round(6.0 / Thickness * Math.sqrt(LERadius / 1.1019)),
				Math.round(10.0 * s));
	}
}
