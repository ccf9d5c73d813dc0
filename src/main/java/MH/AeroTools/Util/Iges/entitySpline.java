package MH.AeroTools.Util.Iges;

import MH.AeroTools.Airfoils.DoublePoint;
import MH.AeroTools.Airfoils.Spline;

import java.util.ArrayList;
import java.util.List;

/**
 * IGES entity 112, a planar parametric cubic spline through the given points, parametrised by
 * the chord length between them.
 */
public class entitySpline
{
	private final Spline m_X;
	private final Spline m_Y;

	public entitySpline(DoublePoint[] thePoints)
	{
		Spline[] theSpline = Spline.throughPoints(thePoints);
		m_X = theSpline[0];
		m_Y = theSpline[1];
	}

	int getType()
	{
		return 112;
	}

	// the parameter data: cubic, C2, planar, the breakpoints, each segment's x, y and z
	// coefficients, and the end point with its derivatives
	List<String> getParameters()
	{
		List<String> theParameters = new ArrayList<String>();
		int n = m_X.t.length - 1;
		for (int i : new int[] { getType(), 3, 2, 2, n })
			theParameters.add(Integer.toString(i));
		for (double t : m_X.t)
			theParameters.add(Double.toString(t));
		for (int i = 0; i < n; i++)
		{
			for (Spline s : new Spline[] { m_X, m_Y })
			{
				for (double d : new double[] { s.a[i], s.b[i], s.c[i], s.d[i] })
					theParameters.add(Double.toString(d));
			}
			for (int k = 0; k < 4; k++)
				theParameters.add("0.0");
		}
		for (Spline s : new Spline[] { m_X, m_Y })
		{
			for (double d : new double[] { s.a[n], s.b[n], 0.0, s.d[n - 1] })
				theParameters.add(Double.toString(d));
		}
		for (int k = 0; k < 4; k++)
			theParameters.add("0.0");
		return theParameters;
	}
}
