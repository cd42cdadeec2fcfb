/*
 * A mutable boolean holder, usable as an output parameter that a called method switches to true
 * with vTrue.
 */
package pBasis;

// veraenderbarer Wahrheitswert (auch Ausgabeparameter)
public class CBoolean implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;
	private boolean b;

	public CBoolean(boolean b)
	{
		this.b = b;
	}

	public void vTrue()
	{
		b = true;
	}

	public boolean bIstTrue()
	{
		return b;
	}

	public boolean bIstFalse()
	{
		return !b;
	}
}
