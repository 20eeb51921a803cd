/*
 * Supplies EAN-13 weights for the modulus-10 check in ModulusCheckDigit.
 */
package commons.validator.routines.checkdigit;

public final class EAN13CheckDigit extends ModulusCheckDigit {

    public static final EAN13CheckDigit b = new EAN13CheckDigit();
    public static final int[] c = {3, 1};
    
    public EAN13CheckDigit() {
        super(10);
    }
    
    @Override
    public final int c(int charValue, int  leftPos) {
        // Receives the position from the right, so odd positions, the check digit among them,
        // weigh 1 and even ones weigh 3.
        return charValue * c[(leftPos % 2)];
    }
    
}
