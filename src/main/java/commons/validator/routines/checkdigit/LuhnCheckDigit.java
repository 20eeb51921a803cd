/*
 * Supplies Luhn weights for the modulus-10 check in ModulusCheckDigit.
 */
package commons.validator.routines.checkdigit;

public final class LuhnCheckDigit extends ModulusCheckDigit {
    
    public static final LuhnCheckDigit b = new LuhnCheckDigit();

    public static final int[] c = {2, 1};
    
    public LuhnCheckDigit() {
        super(10);
    }
    
    @Override
    public final int c(int charValue, int  leftPos) {
        // The position arrives counted from the right: odd positions weigh 1 and even ones weigh
        // 2.
        int weight = c[(leftPos % 2)];
        int weightedValue = charValue * weight;
        // A doubled value above 9 loses 9, which adds its digits: 7 doubles to 14 and yields 5.
        return (weightedValue > 9) ? (weightedValue - 9) : weightedValue;
    }
    
}
