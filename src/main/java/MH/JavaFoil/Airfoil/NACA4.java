package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

public class NACA4 extends AirfoilShape
{
	// four-digit section: thickness t (thickest at 30 %) on the camber line of height f at xf
	public NACA4(int PointCount, double Thickness, double ThicknessLocation, double Camber, double CamberLocation)
	{
		m_TypeName = GlobalSettings.getLocalString("P_NACA_4");
		m_Comment = GlobalSettings.getLocalString("C_NACA4");
		buildSection(PointCount, x -> thickness(x, Thickness), x -> camber(x, Camber, CamberLocation),
				x -> camberSlope(x, Camber, CamberLocation));
		m_sName = String.format("NACA %d%d%02d", Math.round(100.0 * Camber),
				Camber == 0.0 ? 0 : Math.round(10.0 * CamberLocation),
				Math.round(100.0 * Thickness));
	}

	// half thickness of the four-digit form, Thickness thick at 30 %
	public static double thickness(double x, double Thickness)
	{
		return 5.0 * Thickness * (0.2969 * Math.sqrt(x) - 0.1260 * x - 0.3516 * x * x + 0.2843 * x * x * x
				- 0.1015 * x * x * x * x);
	}

	// four-digit camber line: two parabolas meeting at their crest (CamberLocation, Camber)
	public static double camber(double x, double Camber, double CamberLocation)
	{
		if (x < CamberLocation)
			return Camber / (CamberLocation * CamberLocation) * (2.0 * CamberLocation * x - x * x);
		return Camber / Math.pow(1.0 - CamberLocation, 2.0) * (1.0 - 2.0 * CamberLocation + 2.0 * CamberLocation * x - x * x);
	}

	public static double camberSlope(double x, double Camber, double CamberLocation)
	{
		if (x < CamberLocation)
			return 2.0 * Camber / (CamberLocation * CamberLocation) * (CamberLocation - x);
		return 2.0 * Camber / Math.pow(1.0 - CamberLocation, 2.0) * (CamberLocation - x);
	}
}
