package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/**
 * Horten section: four-digit thickness on the reflexed camber line K x (1-x)(1 - 1.5x), which
 * crosses the chord at 2/3.
 */
public class Horten extends AirfoilShape
{
	public Horten(int PointCount, double Thickness, double Camber)
	{
		m_TypeName = GlobalSettings.getLocalString("P_HORTEN");
		m_Comment = GlobalSettings.getLocalString("C_HORTEN");
		// the camber line is highest where its slope 1 - 5x + 4.5x^2 vanishes first
		double xMax = (5.0 - Math.sqrt(7.0)) / 9.0;
		double dK = Camber / (xMax * (1 - xMax) * (1 - 1.5 * xMax));
		buildSection(PointCount, x -> NACA4.thickness(x, Thickness), x -> dK * x * (1 - x) * (1 - 1.5 * x),
				x -> dK * (1 - 5 * x + 4.5 * x * x));
		m_sName = m_TypeName + " " + percent(Thickness) + " f=" + percent(Camber);
	}
}
