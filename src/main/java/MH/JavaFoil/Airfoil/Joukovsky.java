package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** Joukowsky section: a circle through the critical point w = 1 mapped by z = w + 1 / w. */
public class Joukovsky extends AirfoilShape
{
	private double m_Eps;
	private double m_H;

	// the circle's centre (-m_Eps, m_H) is corrected until the section is t thick with camber f
	public Joukovsky(int PointCount, double Thickness, double Camber)
	{
		m_TypeName = GlobalSettings.getLocalString("P_JOUKOVSKY");
		m_Comment = GlobalSettings.getLocalString("C_JOUKOVSKY");
		for (int nIter = 0; nIter < 50; nIter++)
		{
			map(1001);
			double[] dTC = measure();
			if (Math.abs(dTC[0] - Thickness) + Math.abs(dTC[1] - Camber) < 1e-6)
				break;
			// t is nearly 1.3 m_Eps and f half m_H
			m_Eps += (Thickness - dTC[0]) / 1.3;
			m_H += 2.0 * (Camber - dTC[1]);
		}
		map(PointCount);
		m_sName = m_TypeName + " " + percent(Thickness) + " f=" + percent(Camber);
	}

	// the mapped point of the circle at the angle Alpha about its centre
	private double[] point(double Alpha)
	{
		double dU = -m_Eps + Math.hypot(1.0 + m_Eps, m_H) * Math.cos(Alpha);
		double dV = m_H + Math.hypot(1.0 + m_Eps, m_H) * Math.sin(Alpha);
		double dQ = dU * dU + dV * dV;
		return new double[] { dU + dU / dQ, dV - dV / dQ };
	}

	// the trailing edge from w = 1, the leading edge (smallest x) from a ternary search; the upper
	// side takes equal angle steps up to it, the lower side from it; chord scaled to 0..1
	private void map(int PointCount)
	{
		PointCount = PointCount / 2 + 1 + PointCount / 2;
		allocatePoints(PointCount);
		int nHalf = PointCount / 2;
		double dTE = Math.atan2(-m_H, 1.0 + m_Eps);
		double dA = dTE + 0.5 * Math.PI;
		double dB = dTE + 1.5 * Math.PI;
		for (int nIter = 0; nIter < 60; nIter++)
		{
			if (point((2.0 * dA + dB) / 3.0)[0] < point((dA + 2.0 * dB) / 3.0)[0])
				dB = (dA + 2.0 * dB) / 3.0;
			else
				dA = (2.0 * dA + dB) / 3.0;
		}
		double dXLE = point(dA)[0];
		for (int i = 0; i <= nHalf; i++)
		{
			double[] dUpper = point(dTE + (dA - dTE) * i / nHalf);
			double[] dLower = point(dA + (dTE + 2.0 * Math.PI - dA) * i / nHalf);
			m_X[i] = (dUpper[0] - dXLE) / (2.0 - dXLE);
			m_Y[i] = dUpper[1] / (2.0 - dXLE);
			m_X[nHalf + i] = (dLower[0] - dXLE) / (2.0 - dXLE);
			m_Y[nHalf + i] = dLower[1] / (2.0 - dXLE);
		}
	}

	// largest vertical thickness and the camber of largest size, the lower side interpolated at
	// the upper side's stations
	private double[] measure()
	{
		int nHalf = m_X.length / 2;
		int j = m_X.length - 1;
		double[] dTC = new double[2];
		for (int i = 0; i <= nHalf; i++)
		{
			while (j > nHalf + 1 && m_X[j - 1] > m_X[i])
				j--;
			double dLower = m_Y[j - 1] + (m_Y[j] - m_Y[j - 1]) * (m_X[i] - m_X[j - 1]) / (m_X[j] - m_X[j - 1]);
			dTC[0] = Math.max(dTC[0], m_Y[i] - dLower);
			if (Math.abs(m_Y[i] + dLower) > Math.abs(2.0 * dTC[1]))
				dTC[1] = 0.5 * (m_Y[i] + dLower);
		}
		return dTC;
	}
}
