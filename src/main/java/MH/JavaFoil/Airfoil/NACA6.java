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
	// half thickness [% chord] at those stations of the 63-010, 63-021, 64-010, ... 66-021, 67,1-012,
	// 67,1-015, then 63A010, 63A015, ... 65A015 forms: two rows each, the thinner and the thicker
	private static final double[][] theTable = {
		{ 0, .8285, 1.004, 1.2739, 1.7548, 2.4396, 2.9513, 3.3619, 3.9941, 4.4454, 4.7529, 4.9374, 5.0003, 4.9414, 4.7682, 4.4959, 4.1401, 3.7158, 3.2357, 2.7131, 2.1659, 1.6146, 1.0841, .6047, .216, 0 },
		{ 0, 1.5829, 1.943, 2.5116, 3.5525, 5.0615, 6.181, 7.0744, 8.441, 9.4059, 10.0493, 10.4129, 10.4911, 10.2906, 9.8438, 9.1921, 8.3775, 7.4333, 6.389, 5.2835, 4.1572, 3.0531, 2.0217, 1.1116, .3924, 0 },
		{ 0, .8165, .988, 1.2474, 1.6991, 2.3406, 2.8246, 3.2186, 3.84, 4.3004, 4.6346, 4.857, 4.9766, 4.98, 4.8409, 4.5834, 4.2365, 3.8181, 3.3429, 2.8252, 2.2788, 1.7211, 1.1754, .671, .247, 0 },
		{ 0, 1.6399, 1.9839, 2.5113, 3.4617, 4.8572, 5.9094, 6.7645, 8.1078, 9.0971, 9.8068, 10.2669, 10.4903, 10.4155, 10.0198, 9.395, 8.5971, 7.6648, 6.6334, 5.5351, 4.4025, 3.2762, 2.2043, 1.2386, .4474, 0 },
		{ 0, .7697, .9278, 1.1616, 1.5747, 2.1794, 2.6491, 3.0418, 3.6681, 4.1435, 4.502, 4.7605, 4.9247, 4.9981, 4.9631, 4.8089, 4.5309, 4.1471, 3.6823, 3.1537, 2.5828, 1.985, 1.3834, .8064, .301, 0 },
		{ 0, 1.4909, 1.8058, 2.2805, 3.1551, 4.4755, 5.498, 6.3493, 7.7005, 8.7216, 9.488, 10.0344, 10.374, 10.5025, 10.3711, 9.9609, 9.2823, 8.3992, 7.3699, 6.2331, 5.0374, 3.8165, 2.6181, 1.5056, .5655, 0 },
		{ 0, .7583, .9116, 1.136, 1.515, 2.0846, 2.5364, 2.9146, 3.5301, 4.0003, 4.3635, 4.6374, 4.8314, 4.9513, 4.9983, 4.9712, 4.8649, 4.6636, 4.3111, 3.792, 3.1768, 2.4922, 1.7699, 1.0561, .4084, 0 },
		{ 0, 1.5086, 1.8051, 2.2457, 3.0294, 4.2624, 5.2389, 6.0529, 7.3726, 8.3773, 9.1527, 9.7361, 10.1487, 10.4025, 10.4976, 10.4297, 10.1809, 9.6829, 8.7908, 7.5948, 6.2451, 4.7886, 3.3208, 1.9235, .7166, 0 },
		{ 0, .9504, 1.1372, 1.4355, 1.9412, 2.6174, 3.1377, 3.5617, 4.2379, 4.7606, 5.1698, 5.4878, 5.7271, 5.8891, 5.9804, 5.9972, 5.9368, 5.786, 5.5292, 5.1376, 4.5357, 3.6903, 2.7246, 1.6745, .6565, 0 },
		{ 0, 1.1649, 1.3922, 1.7626, 2.394, 3.2443, 3.8995, 4.4329, 5.2829, 5.9398, 6.4539, 6.8539, 7.155, 7.3593, 7.475, 7.4969, 7.4214, 7.2309, 6.9052, 6.4023, 5.6213, 4.5401, 3.3271, 2.021, .788, 0 },
		{ 0, .8245, .9925, 1.2577, 1.7425, 2.4184, 2.9228, 3.329, 3.9537, 4.4025, 4.7162, 4.9154, 4.9963, 4.9683, 4.8355, 4.6109, 4.3073, 3.9371, 3.5109, 3.0403, 2.5423, 2.0387, 1.5347, 1.0302, .5233, 0 },
		{ 0, 1.1754, 1.4221, 1.8228, 2.5657, 3.6018, 4.3723, 4.9912, 5.9404, 6.6197, 7.0924, 7.3867, 7.4983, 7.4417, 7.2244, 6.8703, 6.3998, 5.832, 5.1845, 4.4772, 3.7376, 2.9946, 2.2529, 1.5083, .773, 0 },
		{ 0, .8148, .9803, 1.2351, 1.6938, 2.3307, 2.8075, 3.201, 3.8152, 4.2731, 4.6073, 4.8361, 4.9672, 4.9946, 4.892, 4.6822, 4.3855, 4.0198, 3.5954, 3.1228, 2.6192, 2.101, 1.5817, 1.062, .5393, 0 },
		{ 0, 1.1586, 1.4015, 1.7844, 2.4845, 3.4601, 4.1883, 4.7882, 5.7223, 6.4174, 6.9224, 7.2668, 7.4597, 7.4852, 7.31, 6.9761, 6.5154, 5.9546, 5.3091, 4.5981, 3.8476, 3.0824, 2.3189, 1.5532, .7951, 0 },
		{ 0, .7753, .9368, 1.1923, 1.6303, 2.1872, 2.6525, 3.0429, 3.6607, 4.1288, 4.4834, 4.7413, 4.9114, 4.9938, 4.9816, 4.8618, 4.6306, 4.301, 3.8966, 3.4298, 2.9104, 2.3518, 1.7714, 1.1893, .6033, 0 },
		{ 0, 1.0979, 1.3375, 1.7256, 2.3921, 3.2399, 3.9501, 4.5444, 5.4826, 6.1922, 6.7291, 7.1185, 7.3738, 7.4938, 7.4655, 7.2686, 6.9009, 6.3898, 5.7712, 5.0631, 4.2819, 3.4477, 2.592, 1.7352, .8854, 0 } };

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
		// the two rows of the form, thickness dT1 and dT2: linear in the thickness between them, the
		// nearer one scaled outside
		int nRow = 2 * ((int) nSeries + (bAMod ? 2 : -3));
		double dT1 = nSeries == 7 ? 0.12 : 0.1;
		double dT2 = bAMod || nSeries == 7 ? 0.15 : 0.21;
		double dT = Math.max(dT1, Math.min(dT2, Thickness));
		double dF = (dT - dT1) / (dT2 - dT1);
		double[] dY = new double[26];
		for (int i = 0; i < 26; i++)
			dY[i] = 0.01 * Thickness / dT * ((1.0 - dF) * theTable[nRow][i] + dF * theTable[nRow + 1][i]);
		// the spline runs in sqrt(x) so that the nose stays round
		Spline theForm = new Spline(theU, dY);
		buildSection(PointCount, x -> theForm.value(Math.sqrt(x)),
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

	// a = 0.8 (modified) line of the 6A-series: the a = 0.8 line times 0.97948 ahead of 0.87, the
	// straight line 0.24521 CL (1 - x) behind; its ordinate or, with bSlope, its slope
	private static double modLine(double x, double CL, boolean bSlope)
	{
		if (x >= 0.87)
			return 0.24521 * CL * (bSlope ? -1.0 : 1.0 - x);
		return 0.97948 * (bSlope ? aLineSlope(x, CL, 0.8) : aLine(x, CL, 0.8));
	}
}
