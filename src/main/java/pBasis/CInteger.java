/*
 * A mutable int holder used as a counter or result value; the default constructor starts at zero.
 */
package pBasis;

// veraenderbare ganze Zahl
public class CInteger implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;
	private int i;

	public CInteger()
	{
	}

	public CInteger(int i)
	{
		this.i = i;
	}

	// gerundet (Prozentanteile)
	public CInteger(double d)
	{
		// Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2. The long result is then
		// cast to int.
		i = (int) Math.round(d);
	}

	public int iWert()
	{
		return i;
	}

	public void vSetzen(int i)
	{
		this.i = i;
	}

	public void vSetzenNull()
	{
		i = 0;
	}

	public void vHochzaehlen()
	{
		i++;
	}

	public boolean bIstGleich(int j)
	{
		return i == j;
	}

	public CString oString()
	{
		return new CString(i);
	}
}
