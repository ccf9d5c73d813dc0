package MH.AeroTools.Util;

import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Up and down arrows that send an ActionEvent from the spinner whose command is the signed step,
 * "+0.5" or "-0.5", as Double.parseDouble reads it.
 */
public class MHSpinner extends Panel
{
	private double m_dStep;
	private ActionListener theListener;

	public MHSpinner(String sName, double dStep)
	{
		super(new GridLayout(1, 2));
		setName(sName);
		m_dStep = dStep;
		Button theUp = new Button("\u25B2");
		theUp.addActionListener(e -> fire("+"));
		add(theUp);
		Button theDown = new Button("\u25BC");
		theDown.addActionListener(e -> fire("-"));
		add(theDown);
	}

	private void fire(String sSign)
	{
		if (theListener != null)
			theListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, sSign + Double.toString(m_dStep)));
	}

	public void addActionListener(ActionListener l)
	{
		theListener = AWTEventMulticaster.add(theListener, l);
	}

	public void setIncrement(double dStep)
	{
		m_dStep = dStep;
	}

	// a Panel does not pass this on to its buttons
	@Override
	public void setEnabled(boolean bEnabled)
	{
		super.setEnabled(bEnabled);
		getComponent(0).setEnabled(bEnabled);
		getComponent(1).setEnabled(bEnabled);
	}
}
