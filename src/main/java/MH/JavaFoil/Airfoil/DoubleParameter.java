package MH.JavaFoil.Airfoil;

/**
 * A real-valued airfoil parameter with its default, bounds and spinner step.
 */
public class DoubleParameter extends AirfoilParameter
{
	protected double m_dValue;
	protected double m_dMin;
	protected double m_dMax;
	protected double m_dStep;

	public DoubleParameter(String sName, String sUnit, double dValue, double dMin, double dMax, double dStep)
	{
		super(sName, sUnit);
		m_dValue = dValue;
		m_dMin = dMin;
		m_dMax = dMax;
		m_dStep = dStep;
	}
}
