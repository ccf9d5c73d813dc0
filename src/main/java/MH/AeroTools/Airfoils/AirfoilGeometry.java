package MH.AeroTools.Airfoils;

import MH.JavaFoil.GlobalSettings;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * An airfoil of one or more elements, with its name, and its text, XML, Java and image forms.
 */
public class AirfoilGeometry
{
	public AirfoilElement[] Element = new AirfoilElement[0];
	private String m_sName = "";

	private static final String sSeparator = "999.9 999.9";

	public AirfoilGeometry()
	{
	}

	public AirfoilGeometry(AirfoilGeometry theAirfoil)
	{
		m_sName = theAirfoil.m_sName;
		Element = new AirfoilElement[theAirfoil.Element.length];
		for (int i = 0; i < Element.length; i++)
			Element[i] = new AirfoilElement(theAirfoil.Element[i]);
	}

	public String getName()
	{
		return m_sName;
	}

	public int getElementCount()
	{
		return Element.length;
	}

	// makes the airfoil one element of the given points
	public void setPoints(int PointCount, double[] X, double[] Y)
	{
		DoublePoint[] thePoints = new DoublePoint[PointCount];
		for (int i = 0; i < PointCount; i++)
			thePoints[i] = new DoublePoint(X[i], Y[i]);
		Element = new AirfoilElement[] { new AirfoilElement(thePoints) };
	}

	// resamples every element to PointCount points along a spline through its points, spaced
	// closer at the trailing and the leading edge
	public void ReSpline(int PointCount)
	{
		for (int nElement = 0; nElement < Element.length; nElement++)
		{
			Spline[] theSpline = Spline.throughPoints(Element[nElement].Points);
			double[] t = theSpline[0].t;
			double dLength = t[t.length - 1];
			int nLE = 0;
			for (int i = 1; i < t.length; i++)
			{
				if (theSpline[0].a[i] < theSpline[0].a[nLE])
					nLE = i;
			}
			int nUpper = (PointCount - 1) / 2;
			DoublePoint[] thePoints = new DoublePoint[PointCount];
			for (int i = 0; i < PointCount; i++)
			{
				double s = i <= nUpper
						? t[nLE] * 0.5 * (1.0 - Math.cos(Math.PI * i / nUpper))
						: t[nLE] + (dLength - t[nLE]) * 0.5 * (1.0 - Math.cos(Math.PI * (i - nUpper) / (PointCount - 1 - nUpper)));
				thePoints[i] = new DoublePoint(theSpline[0].value(s), theSpline[1].value(s));
			}
			Element[nElement] = new AirfoilElement(thePoints);
		}
	}

	// one "x y" line a point in the locale's format, elements separated by the line 999.9 999.9
	public String toString(int nDigits)
	{
		NumberFormat theFormat = NumberFormat.getInstance(GlobalSettings.theLocale);
		theFormat.setGroupingUsed(false);
		theFormat.setMinimumFractionDigits(nDigits);
		theFormat.setMaximumFractionDigits(nDigits);
		StringBuilder sb = new StringBuilder();
		for (int nElement = 0; nElement < Element.length; nElement++)
		{
			if (nElement > 0)
				sb.append(sSeparator + GlobalSettings.sLineTerminator);
			for (int i = 0; i < Element[nElement].PointCount; i++)
			{
				DoublePoint p = Element[nElement].Points[i];
				sb.append(theFormat.format(p.dX) + " " + theFormat.format(p.dY) + GlobalSettings.sLineTerminator);
			}
		}
		return sb.toString();
	}

	// reads lines of two numbers ('.' or ',' decimal); a line whose x is 999 or more starts a new
	// element, other lines are skipped
	public void fromString(String sName, String sText)
	{
		List<AirfoilElement> theElements = new ArrayList<AirfoilElement>();
		List<DoublePoint> thePoints = new ArrayList<DoublePoint>();
		for (String sLine : (sText + "\n999 999").split("\\r?\\n|\\r"))
		{
			String[] sToken = sLine.trim().replace(',', '.').split("\\s+");
			try
			{
				if (sToken.length != 2)
					continue;
				DoublePoint p = new DoublePoint(Double.parseDouble(sToken[0]), Double.parseDouble(sToken[1]));
				if (p.dX < 999.0)
					thePoints.add(p);
				else if (thePoints.size() > 0)
				{
					theElements.add(new AirfoilElement(thePoints.toArray(new DoublePoint[0])));
					thePoints.clear();
				}
			} catch (NumberFormatException e)
			{
			}
		}
		m_sName = sName;
		Element = theElements.toArray(new AirfoilElement[0]);
	}

	public void fromFile(String sFilePath)
	{
		fromFile(sFilePath, 121);
	}

	// reads a text file (first line the name), an XML file as toXML writes it, or an image whose
	// dark outline is traced into one element of PointCount points
	public void fromFile(String sFilePath, int PointCount)
	{
		String sExt = sFilePath.substring(sFilePath.lastIndexOf('.') + 1).toLowerCase();
		try
		{
			if (sExt.equals("xml"))
				fromXML(sFilePath);
			else if (List.of("png", "gif", "bmp", "jpg", "tif", "wbmp").contains(sExt))
				fromImage(sFilePath, PointCount);
			else
			{
				// a byte that is not UTF-8 (a Latin-1 file, say) reads as a replacement character
				String[] sText = new String(Files.readAllBytes(new File(sFilePath).toPath()), StandardCharsets.UTF_8).split("\\r?\\n", 2);
				fromString(sText[0].trim(), sText.length > 1 ? sText[1] : "");
			}
		} catch (Exception e)
		{
			throw new IllegalArgumentException("cannot read " + sFilePath, e);
		}
	}

	private void fromXML(String sFilePath) throws Exception
	{
		Document theDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(sFilePath));
		NodeList theElements = theDocument.getElementsByTagName("element");
		Element = new AirfoilElement[theElements.getLength()];
		for (int n = 0; n < Element.length; n++)
		{
			NodeList thePoints = ((org.w3c.dom.Element) theElements.item(n)).getElementsByTagName("point");
			DoublePoint[] p = new DoublePoint[thePoints.getLength()];
			for (int i = 0; i < p.length; i++)
			{
				org.w3c.dom.Element thePoint = (org.w3c.dom.Element) thePoints.item(i);
				p[i] = new DoublePoint(Double.parseDouble(thePoint.getAttribute("x")),
						Double.parseDouble(thePoint.getAttribute("y")));
			}
			Element[n] = new AirfoilElement(p);
		}
		m_sName = theDocument.getDocumentElement().getAttribute("name");
	}

	// each column's top and bottom dark, opaque pixel give the upper and lower side; the leftmost
	// column is the leading edge, and the chord is scaled to 1
	private void fromImage(String sFilePath, int PointCount) throws IOException
	{
		BufferedImage theImage = ImageIO.read(new File(sFilePath));
		List<DoublePoint> theUpper = new ArrayList<DoublePoint>();
		List<DoublePoint> theLower = new ArrayList<DoublePoint>();
		for (int x = 0; x < theImage.getWidth(); x++)
		{
			int yTop = -1;
			int yBottom = -1;
			for (int y = 0; y < theImage.getHeight(); y++)
			{
				int nRGB = theImage.getRGB(x, y);
				if (nRGB >>> 24 > 127 && ((nRGB >> 16) & 255) + ((nRGB >> 8) & 255) + (nRGB & 255) < 384)
				{
					if (yTop < 0)
						yTop = y;
					yBottom = y;
				}
			}
			if (yTop >= 0)
			{
				theUpper.add(0, new DoublePoint(x, -yTop));
				theLower.add(new DoublePoint(x, -yBottom - 1));
			}
		}
		DoublePoint ptLE = theUpper.get(theUpper.size() - 1);
		DoublePoint ptNose = new DoublePoint(-ptLE.dX, -0.5 * (ptLE.dY + theLower.get(0).dY));
		theUpper.addAll(theLower);
		AirfoilElement e = new AirfoilElement(theUpper.toArray(new DoublePoint[0]));
		e.Translate(ptNose);
		double dChord = theUpper.get(0).dX;
		e.Scale(new DoublePoint(1.0 / dChord, 1.0 / dChord));
		Element = new AirfoilElement[] { e };
		m_sName = new File(sFilePath).getName();
		ReSpline(PointCount);
	}

	public String toXML()
	{
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<airfoil name=\"");
		sb.append(m_sName.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\">\n");
		for (AirfoilElement e : Element)
		{
			sb.append("  <element>\n");
			for (int i = 0; i < e.PointCount; i++)
				sb.append("    <point x=\"" + e.Points[i].dX + "\" y=\"" + e.Points[i].dY + "\"/>\n");
			sb.append("  </element>\n");
		}
		return sb.append("</airfoil>").toString();
	}

	// Java source holding the coordinates: one array of x, y pairs an element; the class is not
	// public, so the file compiles under any name
	public String toJava()
	{
		StringBuilder sb = new StringBuilder("class AirfoilCoordinates\n{\n");
		sb.append("\tpublic static final String NAME = \"" + m_sName.replace("\\", "\\\\").replace("\"", "\\\"") + "\";\n");
		sb.append("\tpublic static final double[][][] ELEMENTS =\n\t{\n");
		for (AirfoilElement e : Element)
		{
			sb.append("\t\t{\n");
			for (int i = 0; i < e.PointCount; i++)
				sb.append("\t\t\t{ " + e.Points[i].dX + ", " + e.Points[i].dY + " },\n");
			sb.append("\t\t},\n");
		}
		return sb.append("\t};\n}\n").toString();
	}
}
