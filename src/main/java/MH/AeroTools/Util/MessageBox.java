package MH.AeroTools.Util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A dialog showing a text and an OK button, centred on the screen; OK or the close box dispose it.
 */
public class MessageBox extends Dialog
{
	public MessageBox(Frame parent, String sTitle, String sText)
	{
		this(parent, sTitle, sText, false);
	}

	public MessageBox(Frame parent, String sTitle, String sText, boolean bModal)
	{
		super(parent, sTitle, bModal);
		// as many rows and columns as the text needs, within 25 x 80
		String[] sLines = sText.split("\n");
		int nColumns = 30;
		for (String s : sLines)
			nColumns = Math.max(nColumns, s.length() + 2);
		TextArea theText = new TextArea(sText, Math.min(sLines.length + 1, 25), Math.min(nColumns, 80));
		theText.setEditable(false);
		add(theText, BorderLayout.CENTER);

		Panel thePanel = new Panel();
		MHButton theOKButton = new MHButton("OK");
		theOKButton.addActionListener(e -> dispose());
		thePanel.add(theOKButton);
		add(thePanel, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		pack();
		setLocationRelativeTo(null);
	}
}
