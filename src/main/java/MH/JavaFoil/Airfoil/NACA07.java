/*
 * Lays the four-digit half thickness on the a = 0.7 mean line and its slope through buildSection,
 * then names the section from the rounded thickness percent and design lift.
 */
package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

import java.text.NumberFormat;

/** Four-digit NACA thickness on the a = 0.7 mean line of design lift CL. */
public class NACA07 extends AirfoilShape
{
	public NACA07(int PointCount, double Thickness, double CL)
	{
		m_TypeName = GlobalSettings.getLocalString("P_NACA_07");
		m_Comment = GlobalSettings.getLocalString("C_NACA07");
		buildSection(PointCount, x -> NACA4.thickness(x, Thickness), x -> NACA6.aLine(x, CL, 0.7),
				x -> NACA6.aLineSlope(x, CL, 0.7));
		NumberFormat theFormat = NumberFormat.getInstance(GlobalSettings.theLocale);
		// Thickness 0.12 gives the digits 0012; a and cl follow the locale's number format.
		m_sName = String.format("NACA 00%02d a=%s cl=%s", Math.round(100.0 * Thickness), theFormat.format(0.7),
				theFormat.format(CL));
	}
}
