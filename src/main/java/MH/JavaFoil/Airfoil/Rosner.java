package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/**
 * Rosner section: a symmetric polynomial half thickness of given nose radius, crest and trailing
 * edge slope.
 */
public class Rosner extends AirfoilShape
{
	// rLE the nose radius, k the trailing edge slope (downwards)
	public Rosner(int PointCount, double Thickness, double ThicknessLocation, double rLE, double k)
	{
		m_TypeName = GlobalSettings.getLocalString("P_ROSNER");
		m_Comment = GlobalSettings.getLocalString("C_ROSNER");
		Polynomial theThickness = new Polynomial(new double[] { 0.5, 1, 2, 3, 4 }, Math.sqrt(2.0 * rLE),
				ThicknessLocation, 0, Thickness / 2.0,
				ThicknessLocation, 1, 0,
				1, 0, 0,
				1, 1, -k);
		buildSection(PointCount, x -> theThickness.value(x), x -> 0, x -> 0);
		m_sName = m_TypeName + " " + percent(Thickness) + " @ " + percent(ThicknessLocation);
	}
}
