/*
 * Drops, from each edit, every character that is not a letter or digit before it reaches the
 * field.
 */
package filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only letters and digits of the typed text.
 */
class OtpInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            if (Character.isLetterOrDigit(source[i])) kept.append(source[i])
        }
        // Returning null accepts the edit unchanged; pasting "12-34" instead yields "1234".
        return if (kept.length == end - start) null else kept
    }
}
