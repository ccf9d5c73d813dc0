package MH.AeroTools.Airfoils;

/**
 * One closed or open outline of an airfoil: points from the trailing edge over the upper side
 * round the leading edge and back along the lower side.
 */
public class AirfoilElement
{
	public DoublePoint[] Points;
	public int PointCount;

	public AirfoilElement(DoublePoint[] thePoints)
	{
		Points = thePoints;
		PointCount = thePoints.length;
	}

	public AirfoilElement(AirfoilElement theElement)
	{
		Points = new DoublePoint[theElement.PointCount];
		for (int i = 0; i < Points.length; i++)
			Points[i] = new DoublePoint(theElement.Points[i].dX, theElement.Points[i].dY);
		PointCount = Points.length;
	}

	public void Scale(DoublePoint theFactor)
	{
		for (DoublePoint p : Points)
		{
			p.dX *= theFactor.dX;
			p.dY *= theFactor.dY;
		}
	}

	public void Translate(DoublePoint theShift)
	{
		for (DoublePoint p : Points)
		{
			p.dX += theShift.dX;
			p.dY += theShift.dY;
		}
	}

	// the mean of upper and lower side at the upper side's stations, from the leading edge back
	public DoublePoint[] getCamberLine()
	{
		int nLE = 0;
		for (int i = 1; i < PointCount; i++)
		{
			if (Points[i].dX < Points[nLE].dX)
				nLE = i;
		}
		DoublePoint[] theCamber = new DoublePoint[nLE + 1];
		int j = nLE;
		for (int i = nLE; i >= 0; i--)
		{
			double dX = Points[i].dX;
			// the lower side runs from the leading edge back: find its segment around dX
			while (j < PointCount - 2 && Points[j + 1].dX < dX)
				j++;
			double dY = Points[j].dY;
			if (j < PointCount - 1 && Points[j + 1].dX != Points[j].dX)
			{
				double f = Math.max(0.0, Math.min(1.0, (dX - Points[j].dX) / (Points[j + 1].dX - Points[j].dX)));
				dY += f * (Points[j + 1].dY - Points[j].dY);
			}
			theCamber[nLE - i] = new DoublePoint(dX, 0.5 * (Points[i].dY + dY));
		}
		return theCamber;
	}
}
