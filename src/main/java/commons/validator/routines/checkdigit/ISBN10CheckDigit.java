/*
 * Supplies ISBN-10 weighting for the modulus-11 check in ModulusCheckDigit.
 */
package commons.validator.routines.checkdigit;

public final class ISBN10CheckDigit extends ModulusCheckDigit {
    
    public static final ISBN10CheckDigit b = new ISBN10CheckDigit();
    
    public ISBN10CheckDigit() {
        super(11);
    }
    
    @Override
    public final int b(char character, int leftPos, int rightPos) throws CheckDigitException {
        // X counts as 10 only in the rightmost place; anywhere else it fails the digit-only rule
        // of the base class.
        if (rightPos == 1 && character == 'X') {
            return 10;
        }
        return super.b(character, leftPos, rightPos);
    }
    
    @Override
    public final int c(int charValue, int  leftPos) {
        // Weight is the position from the right: the check digit weighs 1 and the first of ten
        // characters weighs 10.
        return charValue * leftPos;
    }

}
