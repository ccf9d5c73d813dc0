package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

/** TsAGI B: flat-bottomed section built on the four-digit thickness form. */
public class TsAGIB extends AirfoilShape
{
	// t thick at 30 %: the lower side rises ahead of 30 % and is flat behind, the upper side lies
	// 2 yt above it; both are laid off vertically from the line midway between them
	public TsAGIB(int PointCount, double Thickness)
	{
		m_TypeName = GlobalSettings.getLocalString("P_TSAGI_B");
		m_Comment = GlobalSettings.getLocalString("C_TSAGIB");
		buildSection(PointCount, x -> NACA4.thickness(x, Thickness),
				x -> NACA4.thickness(x, Thickness) * (x < 0.3 ? 1.0 - 0.25 * Math.pow(1.0 - x / 0.3, 2.0) : 1.0),
				x -> 0.0);
		m_sName = m_TypeName + " " + percent(Thickness);
	}
}
