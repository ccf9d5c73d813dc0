package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

import java.text.NumberFormat;
import java.util.Vector;
import java.util.function.DoubleUnaryOperator;

/**
 * A parametric airfoil section: its points run from the trailing edge over the upper side round
 * the leading edge and back along the lower side, chord 0..1.
 */
public abstract class AirfoilShape
{
	protected String m_TypeName;
	protected String m_Comment;
	protected String m_sName;
	protected double[] m_X;
	protected double[] m_Y;
	protected Vector<AirfoilParameter> m_parameters;

	protected void allocatePoints(int PointCount)
	{
		m_X = new double[PointCount];
		m_Y = new double[PointCount];
	}

	// Lays the half thickness yt off normal to the camber line yc of slope dyc at Wedge's cosine
	// spaced stations, in Wedge's point order (odd count, trailing edge upper side first).
	protected void buildSection(int PointCount, DoubleUnaryOperator yt, DoubleUnaryOperator yc,
			DoubleUnaryOperator dyc)
	{
		PointCount = PointCount / 2 + 1 + PointCount / 2;
		allocatePoints(PointCount);
		int nHalf = (PointCount - 1) / 2;
		for (int nCount = 0; nCount <= nHalf; nCount++)
		{
			double dX = 0.5 * (1 + Math.cos(nCount * Math.PI / nHalf));
			double dT = yt.applyAsDouble(dX);
			double dC = yc.applyAsDouble(dX);
			double dTheta = Math.atan(dyc.applyAsDouble(dX));
			m_X[nCount] = dX - dT * Math.sin(dTheta);
			m_Y[nCount] = dC + dT * Math.cos(dTheta);
			m_X[PointCount - 1 - nCount] = dX + dT * Math.sin(dTheta);
			m_Y[PointCount - 1 - nCount] = dC - dT * Math.cos(dTheta);
		}
	}

	protected void addParameter(AirfoilParameter theParameter)
	{
		m_parameters.add(theParameter);
	}

	public Vector<AirfoilParameter> getParameters()
	{
		return m_parameters;
	}

	public int getPointCount()
	{
		return m_X.length;
	}

	public double[] getX()
	{
		return m_X;
	}

	public double[] getY()
	{
		return m_Y;
	}

	public String getName()
	{
		return m_sName;
	}

	// closes the trailing edge gap by a correction of x and y growing linearly from nothing at the
	// leading edge (smallest x), so that both end points meet halfway
	public void closeShape()
	{
		int nLast = m_X.length - 1;
		int nLE = 0;
		for (int i = 1; i <= nLast; i++)
		{
			if (m_X[i] < m_X[nLE])
				nLE = i;
		}
		double dHalfGapX = 0.5 * (m_X[0] - m_X[nLast]);
		double dHalfGap = 0.5 * (m_Y[0] - m_Y[nLast]);
		double dUpper = m_X[0] - m_X[nLE];
		double dLower = m_X[nLast] - m_X[nLE];
		for (int i = 0; i <= nLast; i++)
		{
			double dF = i < nLE ? -(m_X[i] - m_X[nLE]) / dUpper : (m_X[i] - m_X[nLE]) / dLower;
			m_X[i] += dHalfGapX * dF;
			m_Y[i] += dHalfGap * dF;
		}
	}

	// a fraction of the chord as whole percent in the locale's number format, for the names
	protected static String percent(double dValue)
	{
		NumberFormat theFormat = NumberFormat.getInstance(GlobalSettings.theLocale);
		theFormat.setGroupingUsed(false);
		return theFormat.format(Math.round(100.0 * dValue)) + "%";
	}
}
