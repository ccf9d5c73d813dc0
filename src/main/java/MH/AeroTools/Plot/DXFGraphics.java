package MH.AeroTools.Plot;

import java.util.Locale;

/**
 * A drawing of Width x Height mm with y pointing down and coordinates in micrometres, written as
 * a DXF file of polylines in mm with y pointing up.
 */
public class DXFGraphics extends ExportGraphics
{
	private final double m_dHeight;
	private final StringBuilder m_Entities = new StringBuilder();

	public DXFGraphics(double Width, double Height)
	{
		m_dHeight = Height;
	}

	@Override
	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints)
	{
		m_Entities.append("0\nPOLYLINE\n8\n0\n66\n1\n70\n0\n");
		for (int i = 0; i < nPoints; i++)
		{
			m_Entities.append(String.format(Locale.ROOT, "0\nVERTEX\n8\n0\n10\n%.4f\n20\n%.4f\n", 0.001 * xPoints[i],
					m_dHeight - 0.001 * yPoints[i]));
		}
		m_Entities.append("0\nSEQEND\n");
	}

	@Override
	public String toString()
	{
		return "0\nSECTION\n2\nENTITIES\n" + m_Entities + "0\nENDSEC\n0\nEOF";
	}
}
