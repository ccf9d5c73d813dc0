package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

import java.text.NumberFormat;

/** Van de Vooren section: the unit circle mapped to a profile with a finite trailing edge angle. */
public class VanDeVooren extends AirfoilShape
{
	// t thick with the trailing edge angle Angle (degrees); the thickness parameter is bisected
	// (the angle makes the section at least some percent thick: thinner asks build that least
	// thickness, and the name states the thickness built)
	public VanDeVooren(int PointCount, double Thickness, double Angle)
	{
		m_TypeName = GlobalSettings.getLocalString("P_VDVOOREN");
		m_Comment = GlobalSettings.getLocalString("C_VDVOOREN");
		double k = 2.0 - Angle / 180.0;
		double dLow = 0.0;
		double dHigh = 1.0;
		double dThickness = 0.0;
		for (int nIter = 0; nIter < 50; nIter++)
		{
			map(1001, k, 0.5 * (dLow + dHigh));
			dThickness = 0.0;
			for (double dY : m_Y)
				dThickness = Math.max(dThickness, 2.0 * dY);
			if (dThickness < Thickness)
				dLow = 0.5 * (dLow + dHigh);
			else
				dHigh = 0.5 * (dLow + dHigh);
		}
		map(PointCount, k, 0.5 * (dLow + dHigh));
		NumberFormat theFormat = NumberFormat.getInstance(GlobalSettings.theLocale);
		m_sName = m_TypeName + " " + percent(dThickness) + " " + theFormat.format(Math.round(Angle)) + "°";
	}

	// image of the unit circle w = exp(i theta) under z = (w - 1)^k / (w - Epsilon)^(k - 1): the
	// trailing edge at z = 0 from theta = 0, the leading edge from theta = pi; chord scaled to 0..1
	private void map(int PointCount, double k, double Epsilon)
	{
		PointCount = PointCount / 2 + 1 + PointCount / 2;
		allocatePoints(PointCount);
		int nHalf = PointCount / 2;
		double dChord = Math.pow(2.0, k) / Math.pow(1.0 + Epsilon, k - 1.0);
		for (int i = 0; i <= nHalf; i++)
		{
			double dCos = Math.cos(i * Math.PI / nHalf);
			double dSin = Math.sin(i * Math.PI / nHalf);
			double dR = Math.pow((dCos - 1.0) * (dCos - 1.0) + dSin * dSin, 0.5 * k)
					/ Math.pow((dCos - Epsilon) * (dCos - Epsilon) + dSin * dSin, 0.5 * (k - 1.0)) / dChord;
			double dArg = k * Math.atan2(dSin, dCos - 1.0) - (k - 1.0) * Math.atan2(dSin, dCos - Epsilon);
			m_X[i] = 1.0 + dR * Math.cos(dArg);
			m_X[PointCount - 1 - i] = m_X[i];
			m_Y[i] = Math.abs(dR * Math.sin(dArg));
			m_Y[PointCount - 1 - i] = -m_Y[i];
		}
	}
}
