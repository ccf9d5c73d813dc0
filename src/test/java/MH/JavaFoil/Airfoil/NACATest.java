package MH.JavaFoil.Airfoil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MH.JavaFoil.GlobalSettings;
import java.util.Locale;
import org.junit.jupiter.api.Test;

/** Tests of the NACA sections: point order, thickness, camber, mean line moment and names. */
class NACATest
{
	// checks count, ends, leading edge and name; asserts thickness t at xt, camber f at xf (0, 0:
	// symmetric) and the thin-airfoil moment about c/4 of the mean line (midpoints of the pairs)
	private static void check(AirfoilShape s, String sName, double t, double xt, double f, double xf, double cm)
	{
		double[] X = s.getX();
		double[] Y = s.getY();
		double[] r = new double[6];
		int m = X.length - 1;
		assertEquals(201, X.length);
		assertEquals(1, X[0], 1e-3);
		assertEquals(1, X[m], 1e-3);
		assertEquals(0, X[m / 2], 1e-9);
		assertEquals(sName, s.getName());
		double xo = 0;
		double yo = 0;
		for (int i = m / 2; i >= 0; i--)
		{
			double x = (X[i] + X[m - i]) / 2;
			double y = (Y[i] + Y[m - i]) / 2;
			double d = Math.hypot(X[i] - X[m - i], Y[i] - Y[m - i]);
			assertTrue(Double.isFinite(x + y + d));
			if (d > r[0])
			{
				r[0] = d;
				r[1] = x;
			}
			if (Math.abs(y) > Math.abs(r[2]))
			{
				r[2] = y;
				r[3] = x;
			}
			if (x > xo)
			{
				r[4] += 0.5 * (y - yo) / (x - xo) * (g(x) - g(xo));
				r[5] += (y - yo) / (x - xo) * (l(x) - l(xo));
			}
			xo = x;
			yo = y;
		}
		double[] dE = { t, xt, f, xf, cm };
		double[] dTol = { 1e-3, 0.03, 5e-4, 0.03, 2e-3 };
		for (int i = 0; i < 5; i++)
			assertEquals(dE[i], r[i], dTol[i], sName + " " + i);
		// no section here lifts downwards at zero incidence
		assertTrue(r[5] > -1e-9, sName);
	}

	// asserts y of the upper side at x (linear between its points) within 0.06 % of chord
	private static void at(AirfoilShape s, double x, double y)
	{
		double[] X = s.getX();
		double[] Y = s.getY();
		int i = 0;
		while (X[i + 1] > x)
			i++;
		assertEquals(y, Y[i] + (Y[i + 1] - Y[i]) * (x - X[i]) / (X[i + 1] - X[i]), 6e-4, s.getName() + " " + x);
	}

	private static double g(double x)
	{
		double dT = Math.acos(1 - 2 * x);
		return Math.sin(2 * dT) / 2 - Math.sin(dT);
	}

	// thin-airfoil lift at zero incidence: 2 * integral of the slope times (cos - 1) over the angle
	private static double l(double x)
	{
		double dT = Math.acos(1 - 2 * x);
		return 2 * (Math.sin(dT) - dT);
	}

	@Test
	void sectionsHaveTheirFormsAndNames()
	{
		check(new NACA4(200, 0.12, 0.3, 0.02, 0.4), "NACA 2412", 0.12, 0.3, 0.02, 0.4, -0.053);
		check(new NACA4(201, 0.12, 0.3, 0, 0.4), "NACA 0012", 0.12, 0.3, 0, 0, 0);
		check(new NACA4M(200, 0.12, 0.4, 0.02, 0.4, 1.1019 * 0.0036), "NACA 2412-34", 0.12, 0.4, 0.02, 0.4, -0.053);
		check(new NACA4M(200, 0.1, 0.5, 0, 0, 1.1019 * 0.01), "NACA 0010-65", 0.1, 0.5, 0, 0, 0);
		check(new NACA5(200, 0.12, 0.3, 0.15), "NACA 23012", 0.12, 0.3, 0.0184, 0.15, -0.0129);
		check(new NACA5(200, 0.12, 0, 0.4), "NACA 08012", 0.12, 0.3, 0, 0, 0);
		check(new NACA5M(200, 0.12, 0.3, 0.15), "NACA 23112", 0.12, 0.3, 0.0208, 0.15, 0);
		check(new NACA5M(200, 0.15, 0, 0), "NACA 00115", 0.15, 0.3, 0, 0, 0);
		// camber positions outside 10 .. 25 % take the line of the nearer end
		check(new NACA5M(200, 0.12, 0.3, 0.05), "NACA 21112", 0.12, 0.3, 0.0164, 0.1, 0);
		check(new NACA5M(200, 0.12, 0.3, 0.3), "NACA 26112", 0.12, 0.3, 0.0273, 0.25, 0);
		check(new NACA16(200, 0.12, 0.2), "NACA 16-212", 0.12, 0.5, 0.011, 0.5, -0.05);
		check(new NACA16(200, 0.09, 0), "NACA 16-009", 0.09, 0.5, 0, 0, 0);
		check(new NACA6(200, 0.1, 0.5, 0.2, 1, false), "NACA 65-210", 0.1, 0.42, 0.011, 0.5, -0.05);
		check(new NACA6(200, 0.12, 0.3, 0, 0, false), "NACA 63-012", 0.12, 0.35, 0, 0, 0);
		check(new NACA6(200, 0.1, 0.4, 0.2, 0, true), "NACA 64A210", 0.1, 0.4, 0.0133, 0.5, -0.042);
		at(new NACA6(1000, 0.18, 0.6, 0, 0, false), 0.6, 0.083274);
		at(new NACA6(1000, 0.18, 0.6, 0, 0, false), 0.65, 0.075989);
		at(new NACA6(1000, 0.15, 0.3, 0, 0, false), 0.3, 0.074222);
		at(new NACA6(1000, 0.15, 0.7, 0, 0, false), 0.4, 0.073593);
		at(new NACA6(1000, 0.12, 0.4, 0, 0, true), 0.4, 0.059916);
		at(new NACA6(1000, 0, 0.4, 1, 0, true), 0.5, 0.066503);
		at(new NACA6(1000, 0, 0.4, 1, 0, true), 0.95, 0.012261);
		Locale theLocale = GlobalSettings.theLocale;
		GlobalSettings.theLocale = Locale.GERMANY;
		try
		{
			// a = 0.7: load centre (a^2/2 + (1/6 - a^2/2 + a^3/3)/(1-a)) / ((1+a)/2) = 0.4294
			check(new NACA07(200, 0.12, 0.4), "NACA 0012 a=0,7 cl=0,4", 0.12, 0.3, 0.0286, 0.5, -0.4 * 0.1794);
			check(new NACA07(200, 0.1, 0), "NACA 0010 a=0,7 cl=0", 0.1, 0.3, 0, 0, 0);
		} finally
		{
			GlobalSettings.theLocale = theLocale;
		}
	}
}
