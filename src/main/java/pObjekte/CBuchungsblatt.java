/*
 * Copies the BBK and BLT values from the analysis object into public fields, each as oValue
 * returns it.
 */
package pObjekte;

import pBasis.CString;

// AX_Buchungsblatt
public class CBuchungsblatt extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oBBK, oBLT;                     // Buchungsblattkennzeichen, Blattart

	public CBuchungsblatt(CAnalyseObjekt o)
	{
		super(o);
		oBBK = o.oValue("BBK");
		oBLT = o.oValue("BLT");
	}
}
