/*
 * BR_Verfahren object with no fields of its own; all values come from CObjekt.
 */
package pObjekte;

// BR_Verfahren
public class CVerfahren extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CVerfahren(CAnalyseObjekt o)
	{
		super(o);
	}
}
