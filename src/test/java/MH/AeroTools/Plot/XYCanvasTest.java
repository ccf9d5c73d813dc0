/*
 * Draws a two-point polygon on a 200 by 100 canvas and reads pixels back to see where the scale
 * put it. repaint is overridden to count its calls.
 */
package MH.AeroTools.Plot;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

/** Tests of the plot canvas's mapping both ways. */
class XYCanvasTest
{
	@Test
	void polygonIsDrawnWhereTheScalePutsIt()
	{
		int[] nRepaints = { 0 };
		XYCanvas c = new XYCanvas()
		{
			@Override
			public void repaint()
			{
				nRepaints[0]++;
			}
		};
		c.setPreferredSize(200, 100);
		// With an x range of 0..2, the y range is centred and kept in proportion, so it spans
		// -0.5..0.5 and y 0.25 lands in row 25.
		c.setScale(0, 2);
		assertArrayEquals(new double[] { 0, 2, -0.5, 0.5 },
				new double[] { c.getScale(0), c.getScale(1), c.getScale(2), c.getScale(3) });
		c.beginPolygon(0);
		c.addPoint(0.5, 0.25);
		c.addPoint(1.5, 0.25);
		c.endPolygon();
		assertEquals(0xff000000, render(c).getRGB(100, 25));
		assertEquals(0xffffffff, render(c).getRGB(100, 75));
		// With a y range of 0..1 the same point drops to row 75.
		c.setScale(0, 2, 0, 1);
		assertEquals(0xff000000, render(c).getRGB(100, 75));
		// clearing shows at once
		c.removeAll();
		// A count of one shows that removeAll is the only call here that repaints.
		assertEquals(1, nRepaints[0]);
		assertEquals(0xffffffff, render(c).getRGB(100, 75));
	}

	private static BufferedImage render(XYCanvas c)
	{
		BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		c.RenderImage(img.getGraphics(), new Rectangle(0, 0, 200, 100), true);
		return img;
	}
}
