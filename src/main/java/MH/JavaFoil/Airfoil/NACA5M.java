package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** Five-digit NACA section on the reflexed mean line (no moment about c/4), four-digit thickness. */
public class NACA5M extends AirfoilShape
{
	// r and k1 (for CL = 0.3) at the camber locations 0.10, 0.15, 0.20, 0.25
	private static final double[][] theTable = { { 0.13, 0.217, 0.318, 0.441 }, { 51.99, 15.793, 6.52, 3.191 } };

	public NACA5M(int PointCount, double Thickness, double CL, double CamberLocation)
	{
		m_TypeName = GlobalSettings.getLocalString("P_NACA_5M");
		m_Comment = GlobalSettings.getLocalString("C_NACA5M");
		// the table's ends hold the line outside 10 .. 25 %
		double dLocation = Math.min(Math.max(CamberLocation, 0.1), 0.25);
		double dF = 20.0 * dLocation - 2.0;
		int i = Math.min((int) dF, 2);
		dF -= i;
		double r = theTable[0][i] + dF * (theTable[0][i + 1] - theTable[0][i]);
		double k = (theTable[1][i] + dF * (theTable[1][i + 1] - theTable[1][i])) * CL / 1.8; // k1 / 6
		double k21 = (3.0 * Math.pow(r - dLocation, 2.0) - r * r * r) / Math.pow(1.0 - r, 3.0);
		double b = k21 * Math.pow(1.0 - r, 3.0) + r * r * r;
		buildSection(PointCount, x -> NACA4.thickness(x, Thickness),
				x -> k * ((x < r ? 1.0 : k21) * Math.pow(x - r, 3.0) - b * x + r * r * r),
				x -> k * (3.0 * (x < r ? 1.0 : k21) * (x - r) * (x - r) - b));
		m_sName = String.format("NACA %d%d1%02d", Math.round(CL / 0.15), Math.round(20.0 * CamberLocation),
				Math.round(100.0 * Thickness));
	}
}
