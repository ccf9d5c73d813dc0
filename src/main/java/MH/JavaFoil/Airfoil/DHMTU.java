package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/**
 * DHMTU section: each side y = a0 sqrt(x) + a1 x + ... + a4 x^4, the upper one through its crest
 * (xU, hU), the lower one through its crest (xL1, hL1) and the point (xL2, hL2).
 */
public class DHMTU extends AirfoilShape
{
	// heights are y values; delb the upper trailing edge slope (downwards), K the nose radius
	// factor
	public DHMTU(int PointCount, double hU, double xU, double hL1, double xL1, double hL2, double xL2,
			double delb, double K)
	{
		m_TypeName = GlobalSettings.getLocalString("P_DHMTU");
		double[] dPowers = { 0.5, 1, 2, 3, 4 };
		double a0 = Math.sqrt(2.0 * K * hU * hU / xU);
		Polynomial theUpper = new Polynomial(dPowers, a0, xU, 0, hU, xU, 1, 0, 1, 0, 0, 1, 1, -delb);
		Polynomial theLower = new Polynomial(dPowers, -a0, xL1, 0, hL1, xL1, 1, 0, xL2, 0, hL2, 1, 0, 0);
		// half their distance laid off vertically about their mean gives each side as it is
		buildSection(PointCount, x -> (theUpper.value(x) - theLower.value(x)) / 2.0,
				x -> (theUpper.value(x) + theLower.value(x)) / 2.0, x -> 0);
		m_sName = m_TypeName + " " + percent(hU) + " @ " + percent(xU);
	}
}
