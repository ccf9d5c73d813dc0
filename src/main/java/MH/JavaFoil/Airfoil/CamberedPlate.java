package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** Plate of constant thickness with elliptic nose and tail, on the four-digit camber line. */
public class CamberedPlate extends AirfoilShape
{
	// nose and tail are each NoseLength long
	public CamberedPlate(int PointCount, double Thickness, double NoseLength, double Camber, double CamberLocation)
	{
		m_TypeName = GlobalSettings.getLocalString("P_PLATE");
		m_Comment = GlobalSettings.getLocalString("C_PLATE");
		buildSection(PointCount, x -> {
			// distance from the nearer end: the tail mirrors the nose
			double d = Math.min(x, 1.0 - x);
			return d < NoseLength ? 0.5 * Thickness * Math.sqrt(1.0 - Math.pow((NoseLength - d) / NoseLength, 2.0))
					: 0.5 * Thickness;
		}, x -> NACA4.camber(x, Camber, CamberLocation), x -> NACA4.camberSlope(x, Camber, CamberLocation));
		m_sName = m_TypeName + " " + percent(Thickness) + " f=" + percent(Camber) + " @ "
				+ percent(CamberLocation);
	}
}
