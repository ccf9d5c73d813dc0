/*
 * Checks that a two-element airfoil, made from two sampled ellipses, survives locale text, a text
 * file and XML. It also checks that a wedge drawn into a PNG is traced back into one element of
 * unit chord, and that respline keeps each outline. The tests change the shared
 * GlobalSettings.theLocale, so it is reset after each one.
 */
package MH.AeroTools.Airfoils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MH.JavaFoil.GlobalSettings;
import MH.JavaFoil.Airfoil.Wedge;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AirfoilGeometryTest
{
	@TempDir
	Path theDir;

	/**
	 * Without this reset, the German locale set in the round trip would leak into the tests that
	 * run later.
	 */
	@AfterEach
	void restoreLocale()
	{
		GlobalSettings.theLocale = Locale.ENGLISH;
	}

	// element n is an ellipse about (X[n], Y[n]) of half axes A[n], B[n], from its trailing edge
	// over the upper side
	static final double[] X = { 0.5, 1.15 }, Y = { 0, -0.06 }, A = { 0.5, 0.15 }, B = { 0.06, 0.02 };

	/**
	 * Each ellipse gives 41 points over a full turn, so the first and last points coincide at
	 * (X+A, Y). The 999.9 line separates the elements and is written only after the first one.
	 */
	static AirfoilGeometry twoElements()
	{
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < 2; n++)
		{
			for (int i = 0; i <= 40; i++)
				sb.append((X[n] + A[n] * Math.cos(i * Math.PI / 20)) + " " + (Y[n] + B[n] * Math.sin(i * Math.PI / 20)) + "\n");
			sb.append(n == 0 ? "999.9 999.9\n" : "");
		}
		AirfoilGeometry g = new AirfoilGeometry();
		g.fromString("Two", sb.toString());
		return g;
	}

	static void assertSame(AirfoilGeometry a, AirfoilGeometry b, double dTolerance)
	{
		assertEquals(a.getName(), b.getName());
		assertEquals(a.getElementCount(), b.getElementCount());
		for (int n = 0; n < a.getElementCount(); n++)
		{
			assertEquals(a.Element[n].PointCount, b.Element[n].PointCount);
			for (int i = 0; i < a.Element[n].PointCount; i++)
			{
				assertEquals(a.Element[n].Points[i].dX, b.Element[n].Points[i].dX, dTolerance);
				assertEquals(a.Element[n].Points[i].dY, b.Element[n].Points[i].dY, dTolerance);
			}
		}
	}

	@Test
	void twoElementsComeBackThroughTextFileAndXML() throws Exception
	{
		AirfoilGeometry a = twoElements();
		assertEquals(2, a.getElementCount());
		assertEquals(41, a.Element[1].PointCount);

		AirfoilGeometry b = new AirfoilGeometry();
		GlobalSettings.theLocale = Locale.GERMAN;
		String sGerman = a.toString(6);
		// German output uses a decimal comma; the first point, at angle 0 of the ellipse about 0.5
		// with half axis 0.5, is written as 1,000000 0,000000.
		assertEquals("1,000000 0,000000\n", sGerman.substring(0, 18));
		// The header line, the blank lines and the trailing three-number line must leave both
		// elements unchanged.
		b.fromString("Two", "header line\n" + sGerman + "\n\n1 2 3\n");
		assertSame(a, b, 1e-6);
		// as the card's Save writes a text file: name line, then the text with '.'
		File theText = theDir.resolve("two.txt").toFile();
		try (PrintWriter out = new PrintWriter(theText, "UTF-8"))
		{
			// Turning commas into dots makes the German text '.'-decimal; the space separators are
			// not affected.
			out.println("Two\n" + sGerman.replaceAll(",", "."));
		}
		b.fromFile(theText.getPath());
		assertSame(a, b, 1e-6);

		Files.writeString(theDir.resolve("two.XML"), a.toXML());
		b.fromFile(theDir.resolve("two.XML").toString());
		// XML must reproduce the coordinates exactly, with zero tolerance.
		assertSame(a, b, 0.0);
		// A missing file is expected to throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> b.fromFile(theDir.resolve("missing.txt").toString()));
	}

	@Test
	void anImageIsTracedIntoOneElementOfUnitChord() throws Exception
	{
		// A wedge 0.2 thick with its crest at mid-chord, drawn at 400 pixels per chord unit with y
		// flipped about row 100, is 400 by 80 pixels.
		Wedge w = new Wedge(40, 0.2, 0.5, 0.0);
		Polygon p = new Polygon();
		for (int i = 0; i < w.getPointCount(); i++)
			p.addPoint(50 + (int) Math.round(400 * w.getX()[i]), 100 - (int) Math.round(400 * w.getY()[i]));
		BufferedImage theImage = new BufferedImage(500, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = theImage.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 500, 200);
		g.setColor(Color.black);
		g.fillPolygon(p);
		File theFile = theDir.resolve("wedge.png").toFile();
		ImageIO.write(theImage, "png", theFile);

		AirfoilGeometry a = new AirfoilGeometry();
		// The trace must come back normalised to a chord of 0..1 with 61 points; the thickness
		// tolerance of 0.01 is four pixels at this scale.
		a.fromFile(theFile.getPath(), 61);
		assertEquals(1, a.getElementCount());
		assertEquals(61, a.Element[0].PointCount);
		double xMin = 1, xMax = 0, yMax = -1, yMin = 1;
		for (DoublePoint q : a.Element[0].Points)
		{
			xMin = Math.min(xMin, q.dX);
			xMax = Math.max(xMax, q.dX);
			yMin = Math.min(yMin, q.dY);
			yMax = Math.max(yMax, q.dY);
		}
		assertEquals(0.0, xMin, 1e-3);
		assertEquals(1.0, xMax, 1e-3);
		assertEquals(0.2, yMax - yMin, 0.01);
	}

	@Test
	void reSplineKeepsTheOutlineAndTheCamberLineOfASymmetricSectionIsFlat()
	{
		AirfoilGeometry a = twoElements();
		// Resplines a copy, so the source geometry is not changed.
		AirfoilGeometry b = new AirfoilGeometry(a);
		b.ReSpline(101);
		for (int n = 0; n < 2; n++)
		{
			assertEquals(101, b.Element[n].PointCount);
			for (DoublePoint p : b.Element[n].Points)
				assertEquals(1.0, Math.hypot((p.dX - X[n]) / A[n], (p.dY - Y[n]) / B[n]), 5e-3);
		}
		// Element 0 is symmetric about y = 0, so every camber point has y = 0.
		for (DoublePoint p : b.Element[0].getCamberLine())
			assertEquals(0.0, p.dY, 1e-9);
	}
}
