package MH.AeroTools.Util;

import MH.JavaFoil.GlobalSettings;

import java.awt.TextField;
import java.text.NumberFormat;

/**
 * A text field; the numeric forms clamp setValue to their bounds and show the number in the
 * locale's format with at least their decimals and up to 4 fraction digits.
 */
public class MHTextField extends TextField
{
	private double m_dMin;
	private double m_dMax;
	private int m_nDecimals;

	public MHTextField(String sText, int nColumns)
	{
		super(sText, nColumns);
	}

	public MHTextField(int nValue, int nMin, int nMax)
	{
		this(nValue, nMin, nMax, 0);
	}

	public MHTextField(double dValue, double dMin, double dMax, int nDecimals)
	{
		super(6);
		m_nDecimals = nDecimals;
		setBounds(dMin, dMax);
		setValue(dValue);
	}

	// serves int values too (widened)
	public void setValue(double dValue)
	{
		NumberFormat theFormat = NumberFormat.getInstance(GlobalSettings.theLocale);
		theFormat.setGroupingUsed(false);
		theFormat.setMinimumFractionDigits(m_nDecimals);
		theFormat.setMaximumFractionDigits(Math.max(m_nDecimals, 4));
		setText(theFormat.format(Math.max(m_dMin, Math.min(m_dMax, dValue))));
	}

	public void setBounds(double dMin, double dMax)
	{
		m_dMin = dMin;
		m_dMax = dMax;
	}
}
