/*
 * Holds an attribute type name, copied into a new CString, and a like flag; toString returns the
 * name.
 */
package altaTor;

import pBasis.CString;

class CAttributartSK {
    CString           oArt;
    boolean           bLike;

    CAttributartSK(CString sArt, boolean bLike) {
        oArt = new CString(sArt);
        this.bLike = bLike;
    }

    @Override
    public String toString() {
        return oArt.oString();
    }
}
