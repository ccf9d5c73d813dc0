package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** NPL EQH: elliptic nose and quadratic tail meeting at the thickness location, four-digit camber. */
public class NPL_EQH extends AirfoilShape
{
	// bMod lays the half thickness off vertically instead of normal to the camber line
	public NPL_EQH(int PointCount, double Thickness, double ThicknessLocation, double Camber,
			double CamberLocation, boolean bMod)
	{
		this(PointCount, Thickness, ThicknessLocation, Camber, CamberLocation, bMod, false);
	}

	// bCubic gives the cubic tail of NPL ECH
	protected NPL_EQH(int PointCount, double Thickness, double ThicknessLocation, double Camber,
			double CamberLocation, boolean bMod, boolean bCubic)
	{
		m_TypeName = GlobalSettings.getLocalString(bCubic ? "P_NPL_ECH" : "P_NPL_EQH");
		m_Comment = GlobalSettings.getLocalString("C_NPL_E");
		buildSection(PointCount, x -> {
			double s = (x - ThicknessLocation) / (x < ThicknessLocation ? ThicknessLocation : 1.0 - ThicknessLocation);
			if (x < ThicknessLocation)
				return 0.5 * Thickness * Math.sqrt(1.0 - s * s);
			return bCubic ? 0.5 * Thickness * (1.0 - s * s * (3.0 - 2.0 * s))
					: Biconvex.thickness(x, Thickness, ThicknessLocation);
		}, x -> NACA4.camber(x, Camber, CamberLocation),
				x -> bMod ? 0.0 : NACA4.camberSlope(x, Camber, CamberLocation));
		m_sName = m_TypeName + " " + percent(Thickness) + " @ " + percent(ThicknessLocation);
		if (Camber != 0.0)
			m_sName += " f=" + percent(Camber) + " @ " + percent(CamberLocation);
	}
}
