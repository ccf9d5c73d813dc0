package MH.JavaFoil;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

/**
 * Settings and helpers shared by all cards: the user interface language, its strings, the number
 * formats of scripts and files, and the page header and footer of printouts.
 */
public class GlobalSettings
{
	public static Locale theLocale = Locale.getDefault();
	public static Color CommandBarColor = new Color(200, 210, 230);
	public static final String sLineTerminator = "\n";
	public static final String sClipboardLineTerminator = System.lineSeparator();
	public static final String sFileEncoding = "UTF-8";
	public static final String sArgSeparator = ", ";

	private static final String sBundleName = "MH.JavaFoil.JavaFoil";

	// the bundle of theLocale alone: English is the base bundle, whatever the JVM's default
	private static ResourceBundle getBundle()
	{
		return ResourceBundle.getBundle(sBundleName, theLocale,
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}

	// the text for the key in the current language; a missing key gives the key itself
	public static String getLocalString(String sKey)
	{
		ResourceBundle theBundle = getBundle();
		return theBundle.containsKey(sKey) ? theBundle.getString(sKey) : sKey;
	}

	// relabels every Label, Checkbox and button whose name is a key ("KEY") or a key with a
	// colon after the text (":KEY")
	public static void setGUILocale(Container theContainer)
	{
		ResourceBundle theBundle = getBundle();
		for (Component theComponent : theContainer.getComponents())
		{
			String sName = theComponent.getName();
			String sKey = sName.startsWith(":") ? sName.substring(1) : sName;
			if (theBundle.containsKey(sKey))
			{
				String sText = theBundle.getString(sKey) + (sName.startsWith(":") ? ":" : "");
				if (theComponent instanceof Label)
					((Label) theComponent).setText(sText);
				else if (theComponent instanceof Checkbox)
					((Checkbox) theComponent).setLabel(sText);
				else if (theComponent instanceof Button)
					((Button) theComponent).setLabel(sText);
			}
			if (theComponent instanceof Container)
				setGUILocale((Container) theComponent);
		}
	}

	public static int parseWithDefault(String s, NumberFormat theFormat, int nDefault)
	{
		try
		{
			return theFormat.parse(s.trim()).intValue();
		} catch (ParseException e)
		{
			return nDefault;
		}
	}

	public static double parseWithDefault(String s, NumberFormat theFormat, double dDefault)
	{
		try
		{
			return theFormat.parse(s.trim()).doubleValue();
		} catch (ParseException e)
		{
			return dDefault;
		}
	}

	// bToLocale: the text with the current locale's decimal character; else with '.'
	public static String CheckDecimalCharacter(String s, boolean bToLocale)
	{
		char cDecimal = DecimalFormatSymbols.getInstance(theLocale).getDecimalSeparator();
		if (bToLocale && cDecimal == ',')
			return s.replace('.', ',');
		return s.replace(',', '.');
	}

	public static String StripQuotes(String s)
	{
		s = s.trim();
		if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\""))
			s = s.substring(1, s.length() - 1);
		return s;
	}

	public static String javaScriptifyPath(String sPath)
	{
		return sPath.replace('\\', '/');
	}

	// a number in the locale's format written with '.', as a script reads it; text that is no
	// number stays as it is
	public static String doubleStringToScript(String s)
	{
		NumberFormat theFormat = NumberFormat.getInstance(theLocale);
		theFormat.setGroupingUsed(false);
		try
		{
			return Double.toString(theFormat.parse(s.trim()).doubleValue());
		} catch (ParseException e)
		{
			return s;
		}
	}

	// draws the title and the date at the top of the page; returns the y below them
	public static int PrintHeader(Graphics g, Dimension thePage, int x, int y, String sTitle)
	{
		g.setColor(Color.black);
		g.setFont(new Font("SansSerif", Font.BOLD, 14));
		FontMetrics fm = g.getFontMetrics();
		g.drawString(sTitle, x, y);
		String sDate = DateFormat.getDateInstance(DateFormat.LONG, theLocale).format(new Date());
		g.drawString(sDate, thePage.width - 50 - fm.stringWidth(sDate), y);
		y += fm.getHeight();
		g.drawLine(50, y - fm.getAscent() / 2, thePage.width - 50, y - fm.getAscent() / 2);
		return y + fm.getHeight();
	}

	public static void PrintFooter(Graphics g, Dimension thePage)
	{
		g.setColor(Color.black);
		g.setFont(new Font("SansSerif", Font.PLAIN, 8));
		int y = thePage.height - 30;
		g.drawLine(50, y, thePage.width - 50, y);
		g.drawString(getLocalString("GEOMETRY"), 50, y + g.getFontMetrics().getHeight());
	}

	public static Preferences getPreferences()
	{
		return Preferences.userNodeForPackage(GlobalSettings.class);
	}
}
