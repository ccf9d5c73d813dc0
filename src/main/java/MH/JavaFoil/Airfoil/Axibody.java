package MH.JavaFoil.Airfoil;

/**
 * Axibody: the outline of a body of revolution mirrored about its axis, a nose polynomial up to
 * the radius R1 at x1, then a cubic to R2 at x2 and one to R3 at the tail.
 */
public class Axibody extends AirfoilShape
{
	// Rn the nose radius; zero slope and the curvature y'' = K1 at x1; slope S2 at x2
	public Axibody(int PointCount, double R1, double R2, double R3, double Rn, double x1, double x2, double S2,
			double K1)
	{
		m_TypeName = "Axibody";
		Polynomial theNose = new Polynomial(new double[] { 0.5, 1, 2, 3 }, Math.sqrt(2.0 * Rn),
				x1, 0, R1, x1, 1, 0, x1, 2, K1);
		// the cubics run in x - x1 and x - x2; the tail one ends straight (y'' = 0 at x = 1) and
		// so does not depend on the middle one, which has no length when x1 = x2
		double[] dPowers = { 0, 1, 2, 3 };
		Polynomial theMiddle = new Polynomial(dPowers, R1, 0, 1, 0, x2 - x1, 0, R2, x2 - x1, 1, S2);
		Polynomial theTail = new Polynomial(dPowers, R2, 0, 1, S2, 1 - x2, 0, R3, 1 - x2, 2, 0);
		buildSection(PointCount, x -> x < x1 ? theNose.value(x)
				: x < x2 ? theMiddle.value(x - x1) : theTail.value(x - x2), x -> 0, x -> 0);
		m_sName = m_TypeName + " " + percent(2.0 * R1) + " @ " + percent(x1);
	}
}
