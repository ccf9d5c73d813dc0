package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/**
 * HBK section: a polynomial half thickness of given nose radius, crest, crest radius and trailing
 * edge angle, on the camber line tan(phiLE) x (1-x)^2.
 */
public class HBK extends AirfoilShape
{
	// angles in degrees; rLE the nose radius, rD the crest radius
	public HBK(int PointCount, double Thickness, double ThicknessLocation, double phiLE, double phiTE,
			double rLE, double rD)
	{
		m_TypeName = GlobalSettings.getLocalString("P_HBK");
		m_Comment = GlobalSettings.getLocalString("C_HBK");
		Polynomial theThickness = new Polynomial(new double[] { 0.5, 1, 2, 3, 4, 5 }, Math.sqrt(2.0 * rLE),
				ThicknessLocation, 0, Thickness / 2.0,
				ThicknessLocation, 1, 0,
				ThicknessLocation, 2, -1.0 / rD,
				1, 0, 0,
				1, 1, -Math.tan(Math.toRadians(phiTE) / 2.0));
		double dK = Math.tan(Math.toRadians(phiLE));
		buildSection(PointCount, x -> theThickness.value(x), x -> dK * x * (1 - x) * (1 - x),
				x -> dK * (1 - x) * (1 - 3 * x));
		m_sName = m_TypeName + " " + percent(Thickness) + " @ " + percent(ThicknessLocation);
	}
}
