package MH.AeroTools.Util;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * A panel with a bold caption in row 0 and a grid below it (nRow counts the rows from 1), and
 * the reading and writing of the session format, one <Tag>value</Tag> a line (values may span
 * lines).
 */
public class LayoutPanel extends Panel
{
	protected int nRow = 1;
	private Label theCaption;

	public LayoutPanel(String sName, String sCaption, int nColumns, boolean bBorder)
	{
		setName(sName);
		setLayout(new GridBagLayout());
		theCaption = new Label(sCaption);
		theCaption.setFont(new Font("Dialog", Font.BOLD, 14));
		addConstrained(theCaption, 0, 0, nColumns);
	}

	public void addConstrained(Component c, int x, int y)
	{
		addConstrained(c, x, y, 1);
	}

	public void addConstrained(Component c, int x, int y, int w)
	{
		addConstrained(c, x, y, w, 1);
	}

	public void addConstrained(Component c, int x, int y, int w, int h)
	{
		addConstrained(c, x, y, w, h, 1.0);
	}

	// cell x, y spanning w columns and h rows; columns share extra width by dWeightX
	public void addConstrained(Component c, int x, int y, int w, int h, double dWeightX)
	{
		add(c, new GridBagConstraints(x, y, w, h, dWeightX, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
	}

	public void setCaption(String sCaption)
	{
		theCaption.setText(sCaption);
	}

	public void saveTagged(PrintWriter out, String sTag, String sValue)
	{
		out.println("<" + sTag + ">" + sValue + "</" + sTag + ">");
	}

	// the next line that is not blank, without its leading spaces; null at the end
	private String nextLine(BufferedReader in)
	{
		try
		{
			String s;
			while ((s = in.readLine()) != null && s.isBlank())
				;
			return s == null ? null : s.stripLeading();
		} catch (IOException e)
		{
			return null;
		}
	}

	// true when the next line that is not blank is <Tag>
	public boolean beginTag(BufferedReader in, String sTag)
	{
		String s = nextLine(in);
		return s != null && s.trim().equals("<" + sTag + ">");
	}

	// the value of <Tag>value</Tag> on the next line that is not blank (null when that line is
	// another tag); the lines of a value spanning lines are joined with "\n"
	public String readTagged(BufferedReader in, String sTag)
	{
		String s = nextLine(in);
		String sEnd = "</" + sTag + ">";
		if (s == null || !s.startsWith("<" + sTag + ">"))
			return null;
		s = s.substring(sTag.length() + 2);
		StringBuilder sb = new StringBuilder();
		try
		{
			while (s != null && !s.contains(sEnd))
			{
				sb.append(s).append('\n');
				s = in.readLine();
			}
		} catch (IOException e)
		{
			s = null;
		}
		if (s != null)
			sb.append(s, 0, s.indexOf(sEnd));
		return sb.toString();
	}

	// reads up to and including the line </Tag>
	public void endTag(BufferedReader in, String sTag)
	{
		String s;
		while ((s = nextLine(in)) != null && !s.trim().equals("</" + sTag + ">"))
			;
	}
}
