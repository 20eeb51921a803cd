/*
 * Turns formula markup in text into images. extractDelimited cuts delimited segments out of a
 * string into a list and leaves a replacement in each place. replaceFormulasWithImages walks
 * marker occurrences in a SpannableStringBuilder and pairs the n-th marker with the n-th list
 * entry. It renders that entry with JLatexMath and lays the bitmap over the marker as an
 * ImageSpan.
 */
package com.ixrodor.ivy.ivyQuiz.helper.html

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.ixrodor.ivy.utils.isNotNullValue
import ru.noties.jlatexmath.JLatexMathDrawable

class TextViewHelper {
    companion object{
        val formulaBitmaps = ArrayList<Any?>()
        val formulaPositions = ArrayList<Any?>()
        val formulaSpans = ArrayList<Any?>()
        val formulaCache = ArrayList<Any?>()
        val formulaKeys = ArrayList<Any?>()
        val formulaValues = ArrayList<Any?>()
        val formulaBuffers = ArrayList<Any?>()
        var counter = 0
        val formulaTexts = ArrayList<String>()

        // Moves each delimited segment into list, puts replacement in its place and
        // returns the remaining text with a length value taken from the last segment.
        fun extractDelimited(
            input: String?,
            delimiter: String,
            replacement: String,
            list: ArrayList<String?>,
        ): Pair<String?,Int> {
            var textLength = 0
            var updatedText = input
            while(updatedText != null && updatedText.contains(delimiter)) {
                val index = updatedText.indexOf(delimiter)
                val startIndex = index
                // For delimiter "$" and "a$x+y$b": index is 1, and the closing "$" is 3 characters
                // into the substring from 2. So endIndex is 1+3+2 = 6, the segment is "$x+y$" and
                // textLength is 5-3 = 2.
                val endIndex = index + updatedText.substring(index + 1).indexOf(delimiter) + 2
                textLength = (updatedText.substring(startIndex, endIndex).length) - 3
                list.add(updatedText.substring(startIndex, endIndex))
                // Only this occurrence is swapped, so repeated segments are listed once each;
                // a replacement containing the delimiter would never end the loop.
                updatedText = updatedText!!.replaceRange(startIndex, endIndex, replacement)
            }
            // textLength reflects only the last segment found. It stays 0 when input is null or
            // holds no delimiter.
            return Pair(updatedText, textLength)
        }

        fun replaceFormulasWithImages(
            changeText: SpannableStringBuilder,
            view: View,
            formulaTexts: ArrayList<String>,
            character: String
        ): SpannableStringBuilder {
            // i walks the list in step with the markers, so the list needs at least one entry per
            // marker, in text order. The parameter shadows the companion list of the same name.
            var i = 0
            // Each pass replaces the first remaining marker, so the loop ends once all of them are
            // gone.
            while (changeText.contains(character)) {
                val formula = formulaTexts[i]
                ++i

                val bitmap = try {
                    // The first and last characters are dropped as delimiters, so "$x+y$" renders
                    // x+y.
                    val formulaID =
                        formulaTexts[i - 1].substring(1, formulaTexts[i - 1].length - 1)

                    val fixedFormula =formulaID
                        .replace("\\omega", "Omega")
                        .replace("\\lamda", "Lambda")

                    JLatexMathDrawable.builder(fixedFormula)
                        .textSize(45f)
                        .padding(8)
                        .align(JLatexMathDrawable.ALIGN_CENTER)
                        .build()
                        .toBitmap()
                } catch (e: Exception) {
                    // On any failure an empty formula is rendered instead, so a bad entry still
                    // consumes its marker.
                    JLatexMathDrawable.builder("")
                        .textSize(45f)
                        .padding(8)
                        .align(JLatexMathDrawable.ALIGN_CENTER)
                        .build()
                        .toBitmap()
                }
                val start = changeText.indexOf(character)

                // The marker is taken to be three characters long and becomes one space, which the
                // span covers. For "|N|" the character just before it also becomes a newline,
                // which needs start ≥ 1.
                if (character == "|N|") {
                    changeText.replace(start - 1, start, "\n")
                    changeText.replace(start, start + 3," ")
                } else {
                    changeText.replace(start, start + 3, " ")
                }

                // When the bitmap check fails, the raw formula is appended at the end of the text
                // instead.
                if (isNotNullValue(bitmap)) {
                    changeText.setSpan(
                        ImageSpan(view.context, bitmap),
                        start,
                        start + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else {
                    changeText.append(formula)
                }
            }
            return changeText
        }

        interface OnItemsAdded{
        }
    }
}
