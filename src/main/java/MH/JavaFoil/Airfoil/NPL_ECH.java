package MH.JavaFoil.Airfoil;

/** NPL ECH: an NPL EQH section with a cubic tail, zero slope at the trailing edge. */
public class NPL_ECH extends NPL_EQH
{
	public NPL_ECH(int PointCount, double Thickness, double ThicknessLocation, double Camber,
			double CamberLocation, boolean bMod)
	{
		super(PointCount, Thickness, ThicknessLocation, Camber, CamberLocation, bMod, true);
	}
}
