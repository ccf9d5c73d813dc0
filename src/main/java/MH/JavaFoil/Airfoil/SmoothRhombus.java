package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/**
 * Smooth rhombus: a wedge whose crest is rounded by an arc that meets each flank a quarter of the
 * shorter flank's length from the crest.
 */
public class SmoothRhombus extends Wedge
{
	public SmoothRhombus(int PointCount, double Thickness, double ThicknessLocation)
	{
		super(PointCount, Thickness, ThicknessLocation, radius(Thickness, ThicknessLocation));
		m_TypeName = GlobalSettings.getLocalString("P_ROMBUS");
		m_sName = m_TypeName + " " + percent(Thickness) + " @ " + percent(ThicknessLocation);
	}

	// an arc touching both flanks at the distance d from the crest has the radius d / tan of the
	// mean of the flanks' slope angles
	private static double radius(double Thickness, double ThicknessLocation)
	{
		double dFront = Math.atan2(Thickness / 2.0, ThicknessLocation);
		double dRear = Math.atan2(Thickness / 2.0, 1.0 - ThicknessLocation);
		double d = 0.25 * Math.min(Math.hypot(Thickness / 2.0, ThicknessLocation),
				Math.hypot(Thickness / 2.0, 1.0 - ThicknessLocation));
		return d / Math.tan((dFront + dRear) / 2.0);
	}
}
