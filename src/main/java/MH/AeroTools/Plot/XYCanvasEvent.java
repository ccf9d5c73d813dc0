package MH.AeroTools.Plot;

import MH.AeroTools.Airfoils.DoublePoint;

import java.awt.AWTEvent;

/**
 * An event of an XYCanvas: the id says what happened (6 = double click) and ptMouse where, in
 * plot units.
 */
public class XYCanvasEvent extends AWTEvent
{
	public DoublePoint ptMouse;

	public XYCanvasEvent(Object source, int id, DoublePoint ptMouse)
	{
		super(source, id);
		this.ptMouse = ptMouse;
	}
}
