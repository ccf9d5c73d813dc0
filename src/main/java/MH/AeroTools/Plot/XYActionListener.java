package MH.AeroTools.Plot;

import java.util.EventListener;

/**
 * Receives what happens in an XYCanvas, such as a double click.
 */
public interface XYActionListener extends EventListener
{
	void xyActionPerformed(XYCanvasEvent e);
}
