/*
 * Builds a symmetric double wedge: a front ramp up to ThicknessLocation1, a flat top at half
 * thickness, and a rear ramp down from ThicknessLocation2. Each corner can be rounded by its own
 * circle. The constructor computes both circles, then samples x with cosine spacing. For each x it
 * picks the ramp, arc or flat piece, writes it to m_X/m_Y and mirrors it for the lower side.
 */
package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

import java.text.NumberFormat;
import java.util.Vector;

public class WedgeDouble extends AirfoilShape
{
	public WedgeDouble()
	{
		m_TypeName = GlobalSettings.getLocalString("P_WEDGEDOUBLE");
		m_Comment = GlobalSettings.getLocalString("C_WEDGEDOUBLE");
		m_parameters = null;
	}

	// double wedge with given thickness, two thickness locations and a rounding radius at each
	public WedgeDouble(int PointCount, double Thickness, double ThicknessLocation1, double Radius1,
			double ThicknessLocation2, double Radius2)
	{
		this();
		double dX;
		double dY;
		double xCenter1 = 0;
		double yCenter1 = 0;
		// These defaults make a zero Radius2 harmless: the rear arc branch is then reached only at
		// x = ThicknessLocation2, where it yields Thickness/2.
		double xCenter2 = ThicknessLocation2;
		double yCenter2 = 0.5 * Thickness;
		double xLinear1 = ThicknessLocation1;
		double xLinear2 = ThicknessLocation2;
		double SplinePointCount;

		// Forces an odd count so one point lands on the leading edge, e.g. 100 becomes 101.
		PointCount = PointCount / 2 + 1 + PointCount / 2;
		allocatePoints(PointCount);

		// Calculate the curve characteristics
		if (Radius1 > 0.0)
		{
			double tmp = Math.sqrt(Thickness * Thickness + 4.0 * ThicknessLocation1 * ThicknessLocation1);
			// Each circle's center sits Radius below the flat top, so the arc touches y =
			// Thickness/2 at its center's x. xLinear is where the arc meets the ramp. E.g.
			// Thickness 0.1, ThicknessLocation1 0.3, Radius1 0.05 gives tmp ≈ 0.6083, xCenter1 ≈
			// 0.3041 and xLinear1 ≈ 0.2959.
			xCenter1 = ThicknessLocation1 + (tmp - 2.0 * ThicknessLocation1) / (Thickness) * Radius1;
			yCenter1 = Thickness * 0.5 - Radius1;
			xLinear1 = xCenter1 - (Radius1 * Thickness) / (tmp);
		}

		if (Radius2 > 0.0)
		{
			// This mirrors the front case, measured from the trailing edge using 1 -
			// ThicknessLocation2.
			double tmp = Math.sqrt(Thickness * Thickness + 4.0 * Math.pow((1.0 - ThicknessLocation2), 2.0));
			xCenter2 = ThicknessLocation2 - (tmp - 2.0 * (1.0 - ThicknessLocation2)) / (Thickness) * Radius2;
			yCenter2 = Thickness * 0.5 - Radius2;
			xLinear2 = xCenter2 + (Radius2 * Thickness) / (tmp);
		}

		SplinePointCount = (PointCount - 1) / 2;
		for (int nCount = 0; nCount < (PointCount + 1) / 2; nCount++)
		{
			double dPhi = nCount * Math.PI / (SplinePointCount);
			dX = 0.5 * (1 + Math.cos(dPhi));
			// The ramps are tested first and the arcs next. Only x between the two circle centers
			// reaches the flat top. With Radius1 zero, xCenter1 stays 0, so the front arc test
			// never matches.
			if (dX <= xLinear1)
			{
				dY = dX * Thickness / (2.0 * ThicknessLocation1);
			} else if (dX > xLinear2)
			{
				// This falls linearly from Thickness/2 at ThicknessLocation2 to 0 at x = 1.
				dY = 0.5 * Thickness - 0.5 * Thickness * (dX - ThicknessLocation2) / (1.0 - ThicknessLocation2);
			} else if (dX <= xCenter1)
			{
				dY = yCenter1 + Math.sqrt(Radius1 * Radius1 - Math.pow(dX - xCenter1, 2.0));
			} else if (dX >= xCenter2)
			{
				dY = yCenter2 + Math.sqrt(Radius2 * Radius2 - Math.pow(dX - xCenter2, 2.0));
			} else
			{
				dY = 0.5 * Thickness;
			}

			// The upper point goes to index nCount and its negated copy to the mirrored lower
			// index.
			m_X[nCount] = dX;
			m_X[PointCount - 1 - nCount] = dX;
			m_Y[nCount] = dY;
			m_Y[PointCount - 1 - nCount] = -dY;
		}

		// The name reports only the thickness, the first location and the first radius.
		makeName(Thickness, ThicknessLocation1, Radius1);
	}

	private void makeName(double Thickness, double ThicknessLocation, double Radius)
	{
		String sThickness;
		String sThicknessLocation;
		String sRadius;

		NumberFormat theFormat = NumberFormat.getInstance(GlobalSettings.theLocale);
		theFormat.setGroupingUsed(false);

		sThickness = theFormat.format(Math.round(100.0 * Thickness));
		sThicknessLocation = theFormat.format(Math.round(100.0 * ThicknessLocation));
		m_sName = GlobalSettings.getLocalString("P_WEDGEDOUBLE") + " " + sThickness + "% @ " + sThicknessLocation + "%";
		if (Radius > 0.0)
		{
			sRadius = theFormat.format(Math.round(100.0 * Radius));
			m_sName = m_sName + " R=" + sRadius + "%";
		}
	}

	@Override
	public Vector<AirfoilParameter> getParameters()
	{
		if (m_parameters == null)
		{
			// Five entries are created: thickness, then a location and radius pair repeated with
			// the same labels.
			m_parameters = new Vector<AirfoilParameter>();
			addParameter(new DoubleParameter(GlobalSettings.getLocalString("THK"), "%", 10.0, 1.0, 99.0, 0.5));
			addParameter(new DoubleParameter(GlobalSettings.getLocalString("XTHK"), "%", 40.0, 1.0, 99.0, 1.0));
			addParameter(new DoubleParameter(GlobalSettings.getLocalString("RADIUS"), "%", 5.0, 0.0, 99.0, 0.5));
			addParameter(new DoubleParameter(GlobalSettings.getLocalString("XTHK"), "%", 40.0, 1.0, 99.0, 1.0));
			addParameter(new DoubleParameter(GlobalSettings.getLocalString("RADIUS"), "%", 5.0, 0.0, 99.0, 0.5));
		}
		return m_parameters;
	}

}
