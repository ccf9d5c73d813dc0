package MH.AeroTools.Airfoils;

import java.util.ArrayList;
import java.util.List;

/**
 * Natural cubic spline y(t) through the given knots: on segment i, y = a[i] + b[i] s + c[i] s^2 +
 * d[i] s^3 with s = t - t[i]. Serves ReSpline and the IGES spline entity.
 */
public class Spline
{
	public final double[] t;
	public final double[] a;
	public final double[] b;
	public final double[] c;
	public final double[] d;

	public Spline(double[] t, double[] y)
	{
		int n = t.length - 1;
		this.t = t;
		a = y.clone();
		b = new double[n + 1];
		c = new double[n + 1];
		d = new double[n + 1];
		// tridiagonal system for the second derivative halves c[1..n-1], c[0] = c[n] = 0
		double[] dDiag = new double[n + 1];
		double[] dRhs = new double[n + 1];
		for (int i = 1; i < n; i++)
		{
			double h0 = t[i] - t[i - 1];
			double h1 = t[i + 1] - t[i];
			dDiag[i] = 2.0 * (h0 + h1);
			dRhs[i] = 3.0 * ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0);
			if (i > 1)
			{
				double dFactor = h0 / dDiag[i - 1];
				dDiag[i] -= dFactor * h0;
				dRhs[i] -= dFactor * dRhs[i - 1];
			}
		}
		for (int i = n - 1; i > 0; i--)
			c[i] = (dRhs[i] - (t[i + 1] - t[i]) * c[i + 1]) / dDiag[i];
		for (int i = 0; i < n; i++)
		{
			double h = t[i + 1] - t[i];
			b[i] = (y[i + 1] - y[i]) / h - h * (2.0 * c[i] + c[i + 1]) / 3.0;
			d[i] = (c[i + 1] - c[i]) / (3.0 * h);
		}
		b[n] = b[n - 1] + 2.0 * c[n - 1] * (t[n] - t[n - 1]) + 3.0 * d[n - 1] * Math.pow(t[n] - t[n - 1], 2.0);
	}

	public double value(double dT)
	{
		int i = 0;
		while (i < t.length - 2 && dT > t[i + 1])
			i++;
		double s = dT - t[i];
		return a[i] + s * (b[i] + s * (c[i] + s * d[i]));
	}

	// the splines x(t) and y(t) through the points, t the chord length along them; a point
	// repeating the one before is left out
	public static Spline[] throughPoints(DoublePoint[] thePoints)
	{
		List<double[]> theKnots = new ArrayList<double[]>();
		double dLength = 0.0;
		for (DoublePoint p : thePoints)
		{
			if (!theKnots.isEmpty())
			{
				double[] theLast = theKnots.get(theKnots.size() - 1);
				DoublePoint theStep = new DoublePoint(p.dX - theLast[1], p.dY - theLast[2]);
				if (theStep.getLength() == 0.0)
					continue;
				dLength += theStep.getLength();
			}
			theKnots.add(new double[] { dLength, p.dX, p.dY });
		}
		double[][] theColumns = new double[3][theKnots.size()];
		for (int i = 0; i < theKnots.size(); i++)
		{
			for (int k = 0; k < 3; k++)
				theColumns[k][i] = theKnots.get(i)[k];
		}
		return new Spline[] { new Spline(theColumns[0], theColumns[1]), new Spline(theColumns[0], theColumns[2]) };
	}
}
