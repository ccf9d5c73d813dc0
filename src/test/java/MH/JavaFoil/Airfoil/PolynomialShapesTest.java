/*
 * Checks the polynomial sections and the smooth rhombus against the conditions that define them:
 * crest height and position, trailing-edge values, mean line sign, and prescribed y values at set
 * indices. The helper ends asserts the point order and returns y, and top finds the crest index.
 * Each expectation is computed from the constructor arguments.
 */
package MH.JavaFoil.Airfoil;

import static org.junit.jupiter.api.Assertions.*;

import MH.JavaFoil.GlobalSettings;
import org.junit.jupiter.api.Test;

/** Checks the polynomial section types and the smooth rhombus against their defining conditions. */
class PolynomialShapesTest
{
	// odd count, both ends at x = 1, leading edge at x = 0; returns the y values
	static double[] ends(AirfoilShape s)
	{
		double[] x = s.getX();
		int n = x.length;
		// An odd count puts the leading edge exactly on the middle index.
		assertEquals(1, n % 2);
		assertEquals(1, x[0], 1e-3);
		assertEquals(1, x[n - 1], 1e-3);
		assertEquals(0, x[n / 2], 1e-3);
		return s.getY();
	}

	static int top(double[] y)
	{
		// Ties keep the earlier index.
		int k = 0;
		for (int i = 0; i < y.length; i++)
			k = y[i] > y[k] ? i : k;
		return k;
	}

	@Test
	void thicknessPolynomials()
	{
		for (double t : new double[] { 0.12, 0.08 })
		{
			// For t = 0.12 the crest goes to xt = 0.3; for t = 0.08 it goes to 0.2.
			double xt = 2.5 * t, r = t / 10;
			HBK h = new HBK(120, t, xt, 0, 100 * t, r, 2);
			Rosner o = new Rosner(121, t, xt, r, t);
			for (AirfoilShape s : new AirfoilShape[] { h, o })
			{
				double[] y = ends(s);
				int k = top(y);
				assertEquals(xt, s.getX()[k], 0.02);
				// The upper side peaks at half the thickness.
				assertEquals(t / 2, y[k], 1e-4);
			}
		}
		// camber line tan(phiLE) x (1-x)^2 midway between paired points, 61 points: x[10] = 0.75
		double[] y = ends(new HBK(61, 0.1, 0.3, 10, 8, 0.01, 0.5));
		// Indices 10 and 50 mirror each other about the middle index 30.
		assertEquals(Math.tan(Math.toRadians(10)) * 0.75 / 16, (y[10] + y[50]) / 2, 1e-12);
	}

	@Test
	void parsec()
	{
		// Infinity leaves parameters 7 to 9 unset, and the expectations below read it as 0.
		double i = Double.POSITIVE_INFINITY, r = 0.01, b = 10;
		double[][] ps = { { r, 0.3, 0.06, -0.4, 0.3, -0.06, 0.4, i, i, i, b },
				{ r, 0.4, 0.07, -0.5, 0.25, -0.04, 0.3, 0.01, 0.004, -3, b } };
		for (double[] p : ps)
		{
			Parsec11 s = new Parsec11(101, p);
			double[] y = ends(s);
			// For the second set, yTE = 0.01 and dy = 0.004, giving y[0] = 0.012 and y[100] =
			// 0.008.
			double yTE = p[7] == i ? 0 : p[7], dy = p[8] == i ? 0 : p[8];
			int k = top(y);
			assertEquals(p[1], s.getX()[k], 0.02);
			assertEquals(p[2], y[k], 1e-4);
			assertEquals(yTE + dy / 2, y[0], 1e-9);
			assertEquals(yTE - dy / 2, y[100], 1e-9);
		}
	}

	@Test
	void horten()
	{
		for (double f : new double[] { 0.02, 0 })
		{
			// x comes from one instance and y from a second, identically built one.
			double[] x = new Horten(201, 0.12, f).getX(), y = ends(new Horten(201, 0.12, f));
			double fMax = -1;
			for (int k = 1; k < 100; k++)
			{
				double xm = (x[k] + x[200 - k]) / 2, yc = (y[k] + y[200 - k]) / 2;
				fMax = Math.max(fMax, yc);
				// The mean line is positive ahead of x = 2/3 and negative behind it; with f = 0,
				// signum gives 0, so the line must be exactly flat.
				assertEquals(Math.signum(2.0 / 3 - xm) * Math.signum(f), Math.signum(yc), 0);
				// Half the vertical gap equals the NACA 4 thickness; this is exact when uncambered
				// and within 0.01 when cambered.
				assertEquals(NACA4.thickness(xm, 0.12), (y[k] - y[200 - k]) / 2, f > 0 ? 0.01 : 1e-12);
			}
			// fMax starts at -1, so with f = 0 it must rise to exactly the flat line.
			assertEquals(f, fMax, 1e-5);
		}
	}

	@Test
	void smoothRhombus()
	{
		for (double xt : new double[] { 0.4, 0.7 })
		{
			// d is a quarter of the shorter flank. For xt = 0.4, hypot(0.05, 0.4) = 0.4031, so d =
			// 0.1008.
			double t = 0.1, h = t / 2, d = 0.25 * Math.hypot(h, Math.min(xt, 1 - xt));
			SmoothRhombus s = new SmoothRhombus(201, t, xt);
			double[] x = s.getX(), y = ends(s);
			assertTrue(s.getName().startsWith(GlobalSettings.getLocalString("P_ROMBUS")));
			// on the flanks outside the arc, below them on it; thickest on the arc, less than t
			double x0 = xt - d * xt / Math.hypot(h, xt), x1 = xt + d * (1 - xt) / Math.hypot(h, 1 - xt);
			int n = top(y);
			// For xt = 0.4, the arc spans x0 = 0.3 to x1 ≈ 0.5005; the rounded crest lies between
			// them and below the sharp apex h.
			assertTrue(x[n] > x0 && x[n] < x1 && y[n] < h);
			for (int k = 0; k <= 100; k++)
			{
				// Gap below the sharp rhombus's upper flanks; k runs over the upper side only.
				double below = Math.min(h * x[k] / xt, h * (1 - x[k]) / (1 - xt)) - y[k];
				// The 1e-9 margin counts points exactly at the arc ends as flank points.
				if (x[k] < x0 - 1e-9 || x[k] > x1 + 1e-9)
					assertEquals(0, below, 1e-12);
				else
					assertTrue(below > 0);
			}
		}
	}

	@Test
	void dhmtu()
	{
		for (double xL2 : new double[] { 0.7, 0.75 })
		{
			DHMTU s = new DHMTU(121, 0.06, 0.25, -0.03, 0.5, -0.01, xL2, 0.2, 1);
			double[] y = ends(s);
			// For either xL2, the second and fourth constructor arguments appear exactly at
			// indices 40 and 90.
			assertEquals(0.06, y[40], 1e-9);
			assertEquals(-0.03, y[90], 1e-9);
		}
	}

	@Test
	void axibody()
	{
		double[] y = ends(new Axibody(121, 0.1, 0.08, 0.02, 0.05, 0.25, 0.75, -0.1, -1));
		// The first four arguments appear at indices 40, 20 and 0, and the seventh at 80.
		assertEquals(0.1, y[40], 1e-9);
		assertEquals(0.08, y[20], 1e-9);
		assertEquals(0.02, y[0], 1e-9);
		assertEquals(-0.1, y[80], 1e-9);
		// All-zero arguments must give exactly zero everywhere.
		for (double v : new Axibody(101, 0, 0, 0, 0, 0, 0, 0, 0).getY())
			assertEquals(0, v);
	}
}
