/*
 * Collects polygons point by point in plot units, each with a style that picks its colour, and
 * draws them with a caption into any Graphics through one affine map from the x and y ranges onto
 * a rectangle. On screen, paint renders into a cached image, and every change of polygons, caption
 * or scale discards it through setInvalid; only removeAll also asks for a repaint. A double click
 * runs the inverse of the same map over the canvas size and sends the plot point, with id 6, to
 * each listener. beginPolygon must come before addPoint, and endPolygon stores the polygon.
 */
package MH.AeroTools.Plot;

import MH.AeroTools.Airfoils.DoublePoint;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

/**
 * A canvas drawing polygons given in plot units, with a caption; the screen goes through a
 * buffered image, and a double click reports the point in plot units to the listeners.
 */
public class XYCanvas extends Canvas
{
	/**
	 * A style picks its colour modulo the six entries, so style 7 draws red.
	 */
	private static final Color[] thePalette = { Color.black, Color.red, Color.blue, new Color(0, 128, 0),
			Color.magenta, Color.orange };
	private final Vector<double[]> thePolygons = new Vector<>();	// x, y pairs
	private final Vector<Integer> theStyles = new Vector<>();
	private final Vector<XYActionListener> theListeners = new Vector<>();
	/**
	 * Points of the polygon being built; null until the first beginPolygon, so addPoint fails
	 * before it.
	 */
	private double[] m_Points;
	private int m_nPoints;	// count of values in m_Points, two a point
	private int m_nStyle;
	private final double[] m_Scale = { 0.0, 1.0, 0.0, 1.0 };	// xMin, xMax, yMin, yMax
	private String m_sCaption = "";
	private BufferedImage theImage;

	public XYCanvas()
	{
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void beginPolygon(int nStyle)
	{
		m_nStyle = nStyle;
		m_Points = new double[64];
		m_nPoints = 0;
	}

	public void addPoint(double dX, double dY)
	{
		// A full buffer doubles, 64 values growing to 128, then 256; the count stays even because
		// each point adds two values.
		if (m_nPoints == m_Points.length)
			m_Points = Arrays.copyOf(m_Points, 2 * m_nPoints);
		m_Points[m_nPoints++] = dX;
		m_Points[m_nPoints++] = dY;
	}

	public void endPolygon()
	{
		// Stores a copy trimmed to the values added, so the next beginPolygon cannot change a
		// stored polygon.
		thePolygons.add(Arrays.copyOf(m_Points, m_nPoints));
		theStyles.add(m_nStyle);
		setInvalid();
	}

	public void removeAll()
	{
		thePolygons.clear();
		theStyles.clear();
		setInvalid();
		repaint();
	}

	public void setCaption(String sCaption)
	{
		m_sCaption = sCaption;
		setInvalid();
	}

	// the y range follows at equal scale, centred on y = 0
	public void setScale(double xMin, double xMax)
	{
		// Before layout the canvas has no size, so the preferred size gives the aspect. Example:
		// 400 x 200 pixels and x from 0 to 1 give dY = 0.25, so y runs from -0.25 to 0.25 at 400
		// pixels a unit both ways.
		Dimension d = getWidth() > 0 ? getSize() : getPreferredSize();
		double dY = 0.5 * (xMax - xMin) * d.height / d.width;
		setScale(xMin, xMax, -dY, dY);
	}

	public void setScale(double xMin, double xMax, double yMin, double yMax)
	{
		m_Scale[0] = xMin;
		m_Scale[1] = xMax;
		m_Scale[2] = yMin;
		m_Scale[3] = yMax;
		setInvalid();
	}

	// 0..3 = xMin, xMax, yMin, yMax
	public double getScale(int i)
	{
		return m_Scale[i];
	}

	public void setPreferredSize(int w, int h)
	{
		setPreferredSize(new Dimension(w, h));
	}

	public void setInvalid()
	{
		theImage = null;
	}

	public void addXYCanvasListener(XYActionListener l)
	{
		theListeners.add(l);
	}

	// maps plot units into r (y up); its inverse maps pixels back
	private AffineTransform getTransform(Rectangle r)
	{
		// Example: r = 0, 0, 200, 100 with x 0..1 and y -0.25..0.25 gives sx = sy = 200, and the
		// plot point 0.5, 0 lands on pixel 100, 50; the negative y scale puts yMax on the top
		// edge.
		double sx = r.width / (m_Scale[1] - m_Scale[0]);
		double sy = r.height / (m_Scale[3] - m_Scale[2]);
		return new AffineTransform(sx, 0, 0, -sy, r.x - m_Scale[0] * sx, r.y + m_Scale[3] * sy);
	}

	// draws into r of any Graphics, a printer's too; bScreen fills the background white
	public void RenderImage(Graphics g, Rectangle r, boolean bScreen)
	{
		// A copy, so the clip, colour and font set here leave the caller's Graphics unchanged.
		Graphics gr = g.create();
		gr.clipRect(r.x, r.y, r.width, r.height);
		if (bScreen)
		{
			gr.setColor(Color.white);
			gr.fillRect(r.x, r.y, r.width, r.height);
		}
		AffineTransform theTransform = getTransform(r);
		for (int i = 0; i < thePolygons.size(); i++)
		{
			double[] dPoints = thePolygons.get(i);
			int n = dPoints.length / 2;
			double[] dPixels = new double[2 * n];
			theTransform.transform(dPoints, 0, dPixels, 0, n);
			int[] x = new int[n];
			int[] y = new int[n];
			for (int j = 0; j < n; j++)
			{
				x[j] = (int) Math.rint(dPixels[2 * j]);
				y[j] = (int) Math.rint(dPixels[2 * j + 1]);
			}
			gr.setColor(thePalette[theStyles.get(i) % thePalette.length]);
			gr.drawPolyline(x, y, n);
		}
		gr.setColor(Color.black);
		gr.setFont(new Font("SansSerif", Font.PLAIN, 12));
		gr.drawString(m_sCaption, r.x + 5, r.y + gr.getFontMetrics().getAscent() + 2);
		gr.dispose();
	}

	@Override
	public void paint(Graphics g)
	{
		int w = Math.max(getWidth(), 1);
		int h = Math.max(getHeight(), 1);
		// Renders again only when invalidated or resized; otherwise the cached image is just
		// copied.
		if (theImage == null || theImage.getWidth() != w || theImage.getHeight() != h)
		{
			theImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics gi = theImage.getGraphics();
			RenderImage(gi, new Rectangle(0, 0, w, h), true);
			gi.dispose();
		}
		g.drawImage(theImage, 0, 0, null);
	}

	@Override
	public void update(Graphics g)
	{
		// Skips the default clearing of the background, since the image covers the whole canvas.
		paint(g);
	}

	@Override
	protected void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2)
		{
			try
			{
				// The same map paint uses, over the whole canvas, turns the clicked pixel back
				// into plot units; a map that cannot be inverted makes the click be ignored.
				Point2D p = getTransform(new Rectangle(getSize())).inverseTransform(e.getPoint(), null);
				XYCanvasEvent theEvent = new XYCanvasEvent(this, 6, new DoublePoint(p.getX(), p.getY()));
				for (XYActionListener l : theListeners)
					l.xyActionPerformed(theEvent);
			} catch (NoninvertibleTransformException x)
			{
			}
		}
	}
}
