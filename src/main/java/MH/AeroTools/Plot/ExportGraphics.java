package MH.AeroTools.Plot;

/**
 * A drawing surface that writes a vector file instead of pixels.
 */
public abstract class ExportGraphics
{
	public abstract void drawPolyline(int[] xPoints, int[] yPoints, int nPoints);
}
