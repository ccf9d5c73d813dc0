/*
 * Checks the TsAGI B, NPL, biconvex, plate, Van de Vooren, Newman and Joukowsky sections by
 * measuring them vertically. For each upper point, check interpolates the lower side at the same
 * x; the largest gap gives the thickness and its location, and the largest midpoint gives the
 * camber. A NaN expectation skips its assertion, and the tolerance applies to thickness and
 * camber.
 */
package MH.JavaFoil.Airfoil;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Geometry of the TsAGI B, NPL, biconvex, plate, Van de Vooren, Newman and Joukowsky types. */
class ShapesTest
{
	// checks the point order and chord; asserts thickness (NaN: unchecked), its location
	// (NaN: unchecked) and camber (NaN: unchecked), measured vertically
	private static void check(AirfoilShape s, double t, double xt, double f, double dTol)
	{
		double[] X = s.getX(), Y = s.getY();
		// h is the leading-edge index, and j walks the lower side from the far end.
		int n = X.length, h = n / 2, j = n - 1;
		assertEquals(1, n % 2);
		assertEquals(1, X[0], 1e-3);
		assertEquals(1, X[n - 1], 1e-3);
		assertEquals(0, X[h], 1e-3);
		double dT = 0, dX = 0, dF = 0;
		for (int i = 0; i <= h; i++)
		{
			// The upper x shrinks as i grows, so j only moves forward until segment j-1..j
			// brackets X[i]; it stops at the first lower segment.
			while (j > h + 1 && X[j - 1] > X[i])
				j--;
			double yl = Y[j - 1] + (Y[j] - Y[j - 1]) * (X[i] - X[j - 1]) / (X[j] - X[j - 1]);
			if (Y[i] - yl > dT)
			{
				dT = Y[i] - yl;
				dX = X[i];
			}
			// The camber starts at 0, so a mean line lying wholly below the chord reads as 0.
			dF = Math.max(dF, (Y[i] + yl) / 2);
		}
		// x == x is false only for NaN.
		if (t == t)
			assertEquals(t, dT, dTol, s.getName());
		if (xt == xt)
			assertEquals(xt, dX, 0.02, s.getName());
		if (f == f)
			assertEquals(f, dF, dTol, s.getName());
	}

	@Test
	void fourDigitFamily()
	{
		double N = Double.NaN;
		for (double t : new double[] { .12, .06 })
		{
			TsAGIB a = new TsAGIB(100, t);
			check(a, t, .3, N, 1e-3);
			for (int i = 0; i < a.getX().length; i++)
				if (a.getX()[i] >= .3 && i > a.getX().length / 2)
					assertEquals(0, a.getY()[i]);
		}
		check(new NPL_EQH(201, .1, .4, .03, .4, false), .1, .4, .03, 1e-3);
		check(new NPL_ECH(201, .08, .35, 0, .5, false), .08, .35, 0, 1e-3);
		check(new NPL_EQH(201, .1, .4, .04, .3, true), .1, .4, .04, 1e-4);
		// With camber, the boolean argument changes the shape; with zero camber it does not.
		assertFalse(Arrays.equals(new NPL_ECH(51, .1, .4, .04, .3, true).getY(), new NPL_ECH(51, .1, .4, .04, .3, false).getY()));
		assertArrayEquals(new NPL_ECH(51, .1, .4, 0, .3, true).getY(), new NPL_ECH(51, .1, .4, 0, .3, false).getY());
		check(new Biconvex(201, .1, .5), .1, .5, 0, 1e-4);
		// An even count of 200 still passes the odd-count check inside check.
		check(new Biconvex(200, .05, .3), .05, .3, 0, 1e-4);
		check(new CamberedPlate(201, .03, .1, .05, .4), .03, N, .05, 1e-3);
		CamberedPlate p = new CamberedPlate(200, .02, .2, 0, .5);
		check(p, .02, N, 0, 1e-9);
		for (int i = 0; i < p.getX().length; i++)
			if (p.getX()[i] >= .2 && p.getX()[i] <= .8)
				assertEquals(.01, Math.abs(p.getY()[i]), 1e-12);
	}

	@Test
	void conformalAndNewman()
	{
		for (double[] d : new double[][] { { .12, 15 }, { .08, 5 } })
		{
			AirfoilShape s = new VanDeVooren(2001, d[0], d[1]);
			check(s, d[0], Double.NaN, 0, 1e-3);
			// Twice the angle from the trailing edge to the next upper point must match the
			// requested angle within 0.1 degrees.
			assertEquals(d[1], 2 * Math.toDegrees(Math.atan(s.getY()[1] / (1 - s.getX()[1]))), 0.1);
		}
		// 30 degrees allow no section thinner than 14.3 %: the name states what is built
		AirfoilShape v = new VanDeVooren(2001, .12, 30);
		// 14.26 % is built instead of 12 %, and the name rounds it to 14 %.
		check(v, .1426, Double.NaN, 0, 1e-3);
		assertEquals("Van de Vooren 14% 30°", v.getName());
		check(new Joukovsky(201, .12, .02), .12, Double.NaN, .02, 1e-3);
		check(new Joukovsky(100, .09, 0), .09, Double.NaN, 0, 1e-3);
		for (double t : new double[] { .1, .2 })
		{
			AirfoilShape s = new Newman(101, t);
			check(s, t, t / 2, 0, 1e-3);
			double[] X = s.getX(), Y = s.getY();
			// distance of the nose circle's centre from the line through the last two points
			double dDist = Math.abs((X[1] - X[0]) * (0 - Y[0]) - (Y[1] - Y[0]) * (t / 2 - X[0])) / Math.hypot(X[1] - X[0], Y[1] - Y[0]);
			// The distance equals t/2, so the line touches a circle of radius t/2 centred at (t/2,
			// 0).
			assertEquals(t / 2, dDist, 1e-9);
		}
	}
}
