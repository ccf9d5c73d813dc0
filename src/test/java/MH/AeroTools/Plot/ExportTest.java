/*
 * Checks DXF and IGES text output by counting records and by reading values at fixed positions.
 * The DXF test checks mapping to millimetres with y flipped; the IGES test checks section layout,
 * line numbering and one entity's parameters.
 */
package MH.AeroTools.Plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MH.AeroTools.Airfoils.DoublePoint;
import MH.AeroTools.Util.Iges.entitySpline;
import MH.AeroTools.Util.Iges.igesFile;

import org.junit.jupiter.api.Test;

class ExportTest
{
	@Test
	void dxfHoldsThePolylinesInMillimetresWithYUp()
	{
		DXFGraphics g = new DXFGraphics(100, 50);
		// Device units are thousandths of a millimetre with y growing downwards: the point (0,
		// 44000) on a 50 mm page becomes (0, 6) and the point (100000, 56000) becomes (100, -6).
		g.drawPolyline(new int[] { 100000, 0, 100000 }, new int[] { 50000, 44000, 56000 }, 3);
		g.drawPolyline(new int[] { 0, 100000 }, new int[] { 50000, 50000 }, 2);
		String s = g.toString();
		String[] sLines = s.split("\n");
		assertEquals("EOF", sLines[sLines.length - 1]);
		// The two polylines hold 3 + 2 = 5 vertices.
		assertEquals(2, s.split("\nPOLYLINE\n").length - 1);
		assertEquals(5, s.split("\nVERTEX\n").length - 1);
		assertTrue(s.contains("10\n0.0000\n20\n6.0000\n"));
		assertTrue(s.contains("10\n100.0000\n20\n-6.0000\n"));
	}

	@Test
	void igesHasFiveSectionsOfEightyColumnsAndAValidTerminateLine()
	{
		igesFile f = new igesFile();
		DoublePoint[] p = new DoublePoint[60];
		for (int i = 0; i < p.length; i++)
			p[i] = new DoublePoint(Math.cos(i * 0.1), Math.sin(i * 0.1));
		f.addEntity(new entitySpline(p));
		f.addEntity(new entitySpline(new DoublePoint[] { p[0], p[1], p[1], p[2] }));
		String[] sLines = f.toString().split("\n");
		int[] nCount = new int[128];
		String sOrder = "";
		for (String sLine : sLines)
		{
			// Every IGES line has 80 columns, with the section letter in column 73 and a running
			// number per section after it, starting at 1.
			assertEquals(80, sLine.length());
			char c = sLine.charAt(72);
			assertEquals(++nCount[c], Integer.parseInt(sLine.substring(73).trim()));
			if (!sOrder.endsWith("" + c))
				sOrder += c;
		}
		// Each section must appear as a single block, in the order S, G, D, P, T.
		assertEquals("SGDPT", sOrder);
		assertEquals(4, nCount['D']);
		// The terminate line gives the line count of each section.
		assertEquals(String.format("S%7dG%7dD%7dP%7d", 1, nCount['G'], 4, nCount['P']), sLines[sLines.length - 1].substring(0, 32));
		// the second entity's parameters: a cubic spline of two segments (the repeated point left out)
		String sSecond = "";
		for (String sLine : sLines)
			if (sLine.charAt(72) == 'P' && sLine.substring(64, 72).trim().equals("3"))
				sSecond += sLine.substring(0, 64).trim();
		assertTrue(sSecond.startsWith("112,3,2,2,2,0.0,"));
		assertTrue(sSecond.endsWith(";"));
		assertEquals(5 + 3 + 2 * 12 + 12, sSecond.split(",").length);
	}
}
