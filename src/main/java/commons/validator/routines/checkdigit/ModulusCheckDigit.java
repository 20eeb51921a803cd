/*
 * Validates a code by summing a weighted value per character and testing that sum against modulus
 * a. Subclasses supply the weight through c and may widen which characters count by overriding b.
 * Method a walks the code once, asks b for each value and c for its weight, and turns any
 * CheckDigitException into false.
 */
package commons.validator.routines.checkdigit;

import java.io.Serializable;

public abstract class ModulusCheckDigit implements CheckDigit, Serializable {

    /**
     * Divisor the weighted sum must divide evenly, fixed per subclass at construction.
     */
    public final int a;

    public ModulusCheckDigit(int modulus) {
        this.a = modulus;
    }

    /**
     * Only decimal digits map to a value here; any other character throws, which a reports as
     * false.
     */
    public int b(char character, int leftPos, int rightPos) throws CheckDigitException {
        if (Character.isDigit(character)) {
            return Character.getNumericValue(character);
        }
        throw new CheckDigitException("Invalid Character[" + leftPos + "] = '" + character + "'");
    }

    public abstract int c(int charValue, int  leftPos);

    @Override
    public final boolean a(String code) {
        
        // An empty code is rejected before any weighting.
        if (code.length() == 0) {
            return false;
        }
        
        try {
            int sum = 0;
            for (int i = 0; i < code.length(); i++) {
                int leftPos  = i + 1;
                int rightPos = code.length() - i;
                int charValue = b(code.charAt(i), leftPos, rightPos);
                // c is given the position from the right, despite its parameter name.
                sum += c(charValue, rightPos);
            }
            // A zero sum, as from a code of only zeros, would divide evenly, so it is rejected
            // here.
            if (sum == 0) {
                throw new CheckDigitException("Invalid code, sum is zero");
            }
            return (sum % a == 0);
        } catch (CheckDigitException e) {
            return false;
        }
    }

}
