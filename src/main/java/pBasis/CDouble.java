/*
 * A mutable double holder. vAnhaengen adds to the stored value, so repeated calls sum their
 * arguments.
 */
package pBasis;

// veraenderbare Gleitkommazahl
public class CDouble implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;
	private double d;

	public CDouble(double d)
	{
		this.d = d;
	}

	public double dWert()
	{
		return d;
	}

	// addiert d zum Wert
	public void vAnhaengen(double d)
	{
		this.d += d;
	}
}
