package MH.AeroTools.Airfoils;

/**
 * A point or vector of the plane in double precision.
 */
public class DoublePoint
{
	public double dX;
	public double dY;

	public DoublePoint(double dX, double dY)
	{
		this.dX = dX;
		this.dY = dY;
	}

	// subtracts p in place
	public void subtract(DoublePoint p)
	{
		dX -= p.dX;
		dY -= p.dY;
	}

	public double getLength()
	{
		return Math.sqrt(dX * dX + dY * dY);
	}
}
