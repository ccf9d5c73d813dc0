/*
 * Builds a symmetric wedge airfoil: straight ramps rise from the leading edge to a crest and fall
 * to the trailing edge. An optional circular arc of the given radius rounds the crest. The
 * constructor fills m_X/m_Y with the upper surface running from x=1 to x=0, mirrors it onto the
 * lower surface, and then sets the display name through makeName.
 */
package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

import java.text.NumberFormat;
import java.util.Vector;

public class Wedge extends AirfoilShape
{
	public Wedge()
	{
		m_TypeName = GlobalSettings.getLocalString("P_WEDGE");
		m_Comment = GlobalSettings.getLocalString("C_WEDGE");
		m_parameters = null;
	}

	// symmetrical wedge with given thickness, thickness location and radius rounding the crest
	public Wedge(int PointCount, double Thickness, double ThicknessLocation, double Radius)
	{
		this();
		double dX;
		double dY;
		double xCenter = 0;
		double yCenter = 0;
		double xLower = ThicknessLocation;
		double xUpper = ThicknessLocation;
		double SplinePointCount;

		// Forces an odd point count so that one point sits on the leading edge, e.g. 100 or 101
		// both become 50 + 1 + 50 = 101.
		PointCount = PointCount / 2 + 1 + PointCount / 2;
		allocatePoints(PointCount);

		// With no radius, xLower and xUpper stay at ThicknessLocation, so every x falls into one
		// of the two ramps and the arc branch is never taken. Otherwise the arc center and the two
		// points where it meets the ramps are solved in closed form.
		if (Radius > 0.0)
		{
			double tt = Thickness * Thickness + 4.0 * ThicknessLocation * ThicknessLocation;
			xCenter = (-(Math.sqrt(tt) + Math.sqrt(tt - 8.0 * ThicknessLocation + 4.0))
					/ Thickness * ThicknessLocation + Math.sqrt(tt)
					/ Thickness)
					* Radius + ThicknessLocation;
			yCenter = (-Math.sqrt(tt) / 2.0 - Math.sqrt(tt - 8.0 * ThicknessLocation + 4.0) / 2.0) * Radius
					+ Thickness / 2.0;
			xLower = xCenter - (Thickness * Radius) / Math.sqrt(tt);
			xUpper = xCenter + (Thickness * Radius) / Math.sqrt(tt - 8.0 * ThicknessLocation + 4.0);
		}

		SplinePointCount = (PointCount - 1) / 2;

		// Cosine spacing bunches points toward both ends; for 101 points SplinePointCount is 50,
		// nCount runs 0..50, and x goes from 1 down to 0.
		for (int nCount = 0; nCount < (PointCount + 1) / 2; nCount++)
		{
			double dPhi = nCount * Math.PI / (SplinePointCount);
			dX = 0.5 * (1 + Math.cos(dPhi));
			if (dX <= xLower)
			{
				// The front ramp reaches Thickness/2 at x = ThicknessLocation.
				dY = dX * Thickness / (2.0 * ThicknessLocation);
			} else if (dX > xUpper)
			{
				// The rear ramp falls from Thickness/2 at ThicknessLocation to 0 at x = 1.
				dY = 0.5 * Thickness - (dX - ThicknessLocation) * Thickness / (2.0 * (1.0 - ThicknessLocation));
			} else
			{
				// upper side
				dY = yCenter + Math.sqrt(Radius * Radius - Math.pow(dX - xCenter, 2.0));
			}
			// Index nCount holds the upper point and PointCount-1-nCount its lower mirror; for 101
			// points, nCount 50 maps both to index 50 at x=0, y=0.
			m_X[nCount] = dX;
			m_X[PointCount - 1 - nCount] = dX;
			m_Y[nCount] = dY;
			m_Y[PointCount - 1 - nCount] = -dY;
		}

		makeName(Thickness, ThicknessLocation, Radius);
	}

	private void makeName(double Thickness, double ThicknessLocation, double Radius)
	{
		String sThickness;
		String sThicknessLocation;
		String sRadius;

		NumberFormat theFormat = NumberFormat.getInstance(GlobalSettings.theLocale);
		theFormat.setGroupingUsed(false);

		// Values are rounded to whole percent, e.g. 0.1, 0.4, 0.05 give "... 10% @ 40% R=5%".
		sThickness = theFormat.format(Math.round(100.0 * Thickness));
		sThicknessLocation = theFormat.format(Math.round(100.0 * ThicknessLocation));
		m_sName = GlobalSettings.getLocalString("P_WEDGE") + " " + sThickness + "% @ " + sThicknessLocation + "%";
		if (Radius > 0.0)
		{
			sRadius = theFormat.format(Math.round(100.0 * Radius));
			m_sName = m_sName + " R=" + sRadius + "%";
		}
	}

	@Override
	public Vector<AirfoilParameter> getParameters()
	{
		// Built once and cached in m_parameters, which the constructors reset to null.
		if (m_parameters == null)
		{
			m_parameters = new Vector<AirfoilParameter>();
			addParameter(new DoubleParameter(GlobalSettings.getLocalString("THK"), "%", 10.0, 1.0, 99.0, 0.5));
			addParameter(new DoubleParameter(GlobalSettings.getLocalString("XTHK"), "%", 40.0, 1.0, 99.0, 1.0));
			addParameter(new DoubleParameter(GlobalSettings.getLocalString("RADIUS"), "%", 5.0, 0.0, 99.0, 0.5));
		}
		return m_parameters;
	}

}
