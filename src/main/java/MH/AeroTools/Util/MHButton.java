package MH.AeroTools.Util;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * A button that fires its action on mouse release, so a synthetic MOUSE_RELEASED handed to
 * processMouseEvent acts like a click; the peer's own action events are dropped, so a real click
 * fires once.
 */
public class MHButton extends Button
{
	public MHButton(String sLabel)
	{
		super(sLabel);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	@Override
	public void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		if (e.getID() == MouseEvent.MOUSE_RELEASED)
			super.processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
	}

	@Override
	protected void processActionEvent(ActionEvent e)
	{
	}
}
