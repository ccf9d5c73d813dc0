package MH.JavaFoil.Airfoil;

import MH.AeroTools.Airfoils.Spline;
import MH.JavaFoil.GlobalSettings;

/**
 * NACA 6- and 6A-series section: tabulated basic thickness form on the a mean line (6A: the a = 0.8
 * modified line); also holds the a mean line that NACA07 and NACA16 use.
 */
public class NACA6 extends AirfoilShape
{
	// sqrt of the stations 0, 0.5, 0.75, 1.25, 2.5, 5, 7.5, 10, 15, ... 100 % of the tables
	private static final double[] theU = new double[26];
	// half thickness [% chord] of the 10 % thick 63- to 67-, then 63A- to 65A-forms at those stations;
	// the 64-form behind 40 % and the 66-form are scaled from the 6 % forms, the 67-form extrapolated
	private static final double[][] theTable = {
		{ 0, .829, 1.004, 1.275, 1.756, 2.44, 2.95, 3.362, 3.994, 4.445, 4.753, 4.938, 5, 4.938, 4.766, 4.496, 4.14, 3.715, 3.234, 2.712, 2.166, 1.618, 1.088, .604, .214, 0 },
		{ 0, .804, .969, 1.225, 1.688, 2.327, 2.805, 3.199, 3.813, 4.272, 4.606, 4.837, 4.968, 4.995, 4.856, 4.602, 4.254, 3.837, 3.36, 2.837, 2.289, 1.728, 1.179, .671, .245, 0 },
		{ 0, .772, .932, 1.169, 1.574, 2.177, 2.647, 3.04, 3.666, 4.143, 4.503, 4.76, 4.924, 4.996, 4.963, 4.812, 4.53, 4.146, 3.682, 3.156, 2.584, 1.987, 1.385, .81, .306, 0 },
		{ 0, .742, .893, 1.122, 1.505, 2.084, 2.535, 2.915, 3.53, 4.003, 4.367, 4.64, 4.834, 4.958, 5, 4.957, 4.814, 4.564, 4.185, 3.705, 3.124, 2.469, 1.766, 1.058, .398, 0 },
		{ 0, .697, .836, 1.053, 1.407, 1.952, 2.375, 2.734, 3.327, 3.785, 4.146, 4.429, 4.65, 4.821, 4.937, 5, 4.996, 4.882, 4.595, 4.17, 3.591, 2.892, 2.104, 1.281, .48, 0 },
		{ 0, .816, .983, 1.25, 1.737, 2.412, 2.917, 3.324, 3.95, 4.4, 4.714, 4.913, 4.995, 4.968, 4.837, 4.613, 4.311, 3.943, 3.517, 3.044, 2.545, 2.04, 1.535, 1.03, .525, .021 },
		{ 0, .804, .969, 1.225, 1.688, 2.327, 2.805, 3.199, 3.813, 4.272, 4.606, 4.837, 4.968, 4.995, 4.894, 4.684, 4.388, 4.021, 3.597, 3.127, 2.623, 2.103, 1.582, 1.062, .541, .021 },
		{ 0, .765, .928, 1.162, 1.572, 2.182, 2.65, 3.04, 3.658, 4.127, 4.483, 4.742, 4.912, 4.995, 4.983, 4.863, 4.632, 4.304, 3.899, 3.432, 2.912, 2.352, 1.771, 1.188, .604, .021 } };

	static
	{
		double[] dX = { 0, 0.5, 0.75, 1.25, 2.5, 5, 7.5 };
		for (int i = 0; i < 26; i++)
			theU[i] = Math.sqrt(0.01 * (i < 7 ? dX[i] : 5 * (i - 5)));
	}

	public NACA6(int PointCount, double Thickness, double ThicknessLocation, double CL, double a, boolean bAMod)
	{
		m_TypeName = GlobalSettings.getLocalString("P_NACA_6");
		m_Comment = GlobalSettings.getLocalString("C_NACA6");
		long nSeries = Math.max(3, Math.min(bAMod ? 5 : 7, Math.round(10.0 * ThicknessLocation)));
		// the spline runs in sqrt(x) so that the nose stays round
		Spline theForm = new Spline(theU, theTable[(int) nSeries + (bAMod ? 2 : -3)]);
		buildSection(PointCount, x -> 0.1 * Thickness * theForm.value(Math.sqrt(x)),
				x -> bAMod ? modLine(x, CL, false) : aLine(x, CL, a),
				x -> bAMod ? modLine(x, CL, true) : aLineSlope(x, CL, a));
		m_sName = String.format("NACA 6%d%s%d%02d", nSeries, bAMod ? "A" : "-", Math.round(10.0 * CL),
				Math.round(100.0 * Thickness));
	}

	// x ln|x|, 0 at x = 0
	private static double xln(double x)
	{
		return x == 0.0 ? 0.0 : x * Math.log(Math.abs(x));
	}

	// the constants { g, h } of the a line
	private static double[] gh(double a)
	{
		double g = -(a * (0.5 * xln(a) - 0.25 * a) + 0.25) / (1.0 - a);
		return new double[] { g, 0.5 * xln(1.0 - a) - 0.25 * (1.0 - a) + g };
	}

	// NACA a mean line of ideal lift coefficient CL: uniform load ahead of a, falling linearly to
	// nothing at the trailing edge; a = 1 gives the uniform-load line
	public static double aLine(double x, double CL, double a)
	{
		if (a > 0.9999)
			return -CL / (4.0 * Math.PI) * (xln(1.0 - x) + xln(x));
		double[] G = gh(a);
		return CL / (2.0 * Math.PI * (a + 1.0)) * ((0.5 * (a - x) * xln(a - x) - 0.5 * (1.0 - x) * xln(1.0 - x)
				+ 0.25 * ((1.0 - x) * (1.0 - x) - (a - x) * (a - x))) / (1.0 - a) - xln(x) + G[0] - G[1] * x);
	}

	// slope of aLine, kept finite at both ends
	public static double aLineSlope(double x, double CL, double a)
	{
		x = Math.min(Math.max(x, 1e-12), 1.0 - 1e-12);
		if (a > 0.9999)
			return CL / (4.0 * Math.PI) * Math.log((1.0 - x) / x);
		return CL / (2.0 * Math.PI * (a + 1.0)) * ((xln(1.0 - x) - xln(a - x)) / (1.0 - a) - Math.log(x) - 1.0
				- gh(a)[1]);
	}

	// a = 0.8 (modified) line of the 6A-series: straight behind 0.87 along the tangent there, turned
	// about the leading edge so that it ends at (1, 0); its ordinate or, with bSlope, its slope
	private static double modLine(double x, double CL, boolean bSlope)
	{
		double dS = aLineSlope(0.87, CL, 0.8);
		double dY = aLine(0.87, CL, 0.8);
		double dEnd = dY + 0.13 * dS;
		if (bSlope)
			return (x < 0.87 ? aLineSlope(x, CL, 0.8) : dS) - dEnd;
		return (x < 0.87 ? aLine(x, CL, 0.8) : dY + (x - 0.87) * dS) - dEnd * x;
	}
}
