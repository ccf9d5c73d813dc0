package MH.JavaFoil.Airfoil;

/**
 * A named input of an airfoil type, with the unit it is given in.
 */
public abstract class AirfoilParameter
{
	protected String m_sName;
	protected String m_sUnit;

	protected AirfoilParameter(String sName, String sUnit)
	{
		m_sName = sName;
		m_sUnit = sUnit;
	}
}
