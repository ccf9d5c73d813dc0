/*
 * Tests Wedge and WedgeDouble: point count, crest height and place, names, straight flanks and
 * rounded crests. crest finds the highest point, and radius gives the circumradius of three
 * neighbouring points; a large radius means they lie on a straight line.
 */
package MH.JavaFoil.Airfoil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WedgeTest
{
	// index of the largest y
	static int crest(AirfoilShape s)
	{
		int n = 0;
		for (int i = 0; i < s.getPointCount(); i++)
			if (s.getY()[i] > s.getY()[n])
				n = i;
		return n;
	}

	// radius of the circle through the points i-1, i, i+1
	static double radius(AirfoilShape s, int i)
	{
		double[] x = s.getX(), y = s.getY();
		double a = Math.hypot(x[i] - x[i - 1], y[i] - y[i - 1]), b = Math.hypot(x[i + 1] - x[i], y[i + 1] - y[i]);
		double c = Math.hypot(x[i + 1] - x[i - 1], y[i + 1] - y[i - 1]);
		double area = Math.abs((x[i] - x[i - 1]) * (y[i + 1] - y[i - 1]) - (x[i + 1] - x[i - 1]) * (y[i] - y[i - 1])) / 2;
		// R = abc / (4 · area). For a 3-4-5 triangle the area is 6, so R = 60/24 = 2.5; collinear
		// points give a zero area and a huge or infinite radius.
		return a * b * c / (4 * area);
	}

	@Test
	void wedgeHasItsThicknessAtItsCrestAndARoundedCrestOfItsRadius()
	{
		Wedge sharp = new Wedge(100, 0.1, 0.4, 0.0);
		assertEquals(101, sharp.getPointCount());
		assertEquals(0.0, sharp.getX()[50], 1e-12);
		assertEquals(0.05, sharp.getY()[crest(sharp)], 1e-3);
		assertEquals(0.4, sharp.getX()[crest(sharp)], 0.02);
		// The mirrored index on the lower side reaches -0.05, so the wedge is symmetric.
		assertEquals(-0.05, sharp.getY()[100 - crest(sharp)], 1e-3);
		assertEquals("Wedge 10% @ 40%", sharp.getName());

		Wedge round = new Wedge(200, 0.2, 0.5, 0.3);
		int n = crest(round);
		// A crest radius of 0.3 cuts below the sharp apex at 0.1.
		assertTrue(round.getY()[n] < 0.097);
		assertEquals(0.3, radius(round, n), 0.01);
		// the flanks are straight: three flank points lie on one line
		assertTrue(radius(round, 5) > 1000);
	}

	@Test
	void doubleWedgeIsFlatBetweenItsCrestsAndRoundedAtThem()
	{
		WedgeDouble flat = new WedgeDouble(60, 0.1, 0.3, 0.0, 0.7, 0.0);
		for (int i = 0; i < 31; i++)
		{
			double x = flat.getX()[i];
			// The flank rises 0.05 over 0.3 chord, a slope of 1/6, and falls linearly from 0.7 to
			// the trailing edge.
			double y = x < 0.3 ? x / 6 : x > 0.7 ? 0.05 * (1 - x) / 0.3 : 0.05;
			assertEquals(y, flat.getY()[i], 1e-9);
		}
		assertEquals("Double wedge 29% @ 57%", new WedgeDouble(61, 0.29, 0.57, 0, 0.8, 0).getName());
		WedgeDouble round = new WedgeDouble(400, 0.1, 0.2, 0.1, 0.8, 0.1);
		for (int i = 1; i < 200; i++)
		{
			// x0 is the next point forward and x1 the previous one; only points whose neighbours
			// both lie on an arc are checked.
			double x = round.getX()[i], x0 = round.getX()[i + 1], x1 = round.getX()[i - 1];
			if (x > 0.25 && x < 0.75)
				assertEquals(0.05, round.getY()[i], 1e-9);
			// the arcs span 0.188 .. 0.212 and 0.788 .. 0.812
			if ((x0 > 0.189 && x1 < 0.211) || (x0 > 0.789 && x1 < 0.811))
				assertEquals(0.1, radius(round, i), 1e-6);
		}
	}
}
