package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/**
 * PARSEC section: each side y = sum a_k x^(k-1/2), k = 1..6, from the nose radius, its crest and
 * the trailing edge.
 */
public class Parsec11 extends AirfoilShape
{
	// p: rLE, xUp, yUp, yxxUp, xLo, yLo, yxxLo, yTE, dyTE, alphaTE, betaTE (angles in degrees);
	// an infinite value is not set and counts as 0
	public Parsec11(int PointCount, double[] p)
	{
		m_TypeName = GlobalSettings.getLocalString("P_PARSEC11");
		m_Comment = GlobalSettings.getLocalString("C_PARSEC11");
		double[] q = new double[11];
		for (int i = 0; i < 11; i++)
			q[i] = Double.isInfinite(p[i]) ? 0 : p[i];
		Polynomial theUpper = side(q, 1, q[1], q[2], q[3]);
		Polynomial theLower = side(q, -1, q[4], q[5], q[6]);
		// half their distance laid off vertically about their mean gives each side as it is
		buildSection(PointCount, x -> (theUpper.value(x) - theLower.value(x)) / 2.0,
				x -> (theUpper.value(x) + theLower.value(x)) / 2.0, x -> 0);
		m_sName = m_TypeName + " " + percent(q[2] - q[5]) + " @ " + percent(q[1]);
	}

	// dSign 1: the upper side, -1: the lower side, with its crest at (xCrest, yCrest)
	private static Polynomial side(double[] q, double dSign, double xCrest, double yCrest, double yxxCrest)
	{
		return new Polynomial(new double[] { 0.5, 1.5, 2.5, 3.5, 4.5, 5.5 }, dSign * Math.sqrt(2.0 * q[0]),
				xCrest, 0, yCrest,
				xCrest, 1, 0,
				xCrest, 2, yxxCrest,
				1, 0, q[7] + dSign * q[8] / 2.0,
				1, 1, Math.tan(Math.toRadians(q[9] - dSign * q[10] / 2.0)));
	}
}
