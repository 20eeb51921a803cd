package com.ixrodor.components.compose

import androidx.annotation.ColorRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.ixrodor.app.R

/**
 * Render text based on M2T design system.
 *
 * @param modifier          Modifier for this composable.
 * @param text              The text to be rendered.
 * @param colorRes             Color of text.
 * @param fontStyle         The typeface variant to use when drawing the letters (e.g., italic).
 * @param maxLines          The maximum number of lines for the text to span, wrapping if necessary.
 * @param textAlign         Text alignment according to the layout direction.
 * @param type              Text style type based on design system.
 * @param annotatedText     Styled text rendered instead of [text] when it is not null or empty.
 * @param onTextLayout      Callback that is executed when a new text layout is computed.
 *
 */
@Composable
fun MstText(modifier: Modifier = Modifier,
            text: String = "",
            @ColorRes colorRes: Int = R.color.blackAlt,
            fontStyle: FontStyle = FontStyle.Normal,
            maxLines: Int = Int.MAX_VALUE,
            textAlign: TextAlign = TextAlign.Start,
            type: TextType = TextType.REGULAR_TEXT,
            annotatedText: AnnotatedString? = null,
            onTextLayout: (TextLayoutResult) -> Unit = {}) {

    // AnnotatedString is a CharSequence, so an empty annotatedText also falls back to plain text.
    // Both branches pass the same styling, so switching inputs never changes the look.
    if (annotatedText.isNullOrEmpty()) {
        Text(text = text,
                modifier = modifier,
                color = colorResource(colorRes),
                fontSize = fontSizeFor(type).sp,
                fontStyle = fontStyle,
                fontWeight = fontWeightFor(type),
                fontFamily = fontFamilyFor(type),
                textAlign = textAlign,
                lineHeight = lineHeightFor(type).sp,
                maxLines = maxLines,
                onTextLayout =  onTextLayout)
    } else {
        // Styles set in annotatedText's spans take precedence over these parameters within their
        // ranges.
        Text(text = annotatedText,
                modifier = modifier,
                color = colorResource(colorRes),
                fontSize = fontSizeFor(type).sp,
                fontStyle = fontStyle,
                fontWeight = fontWeightFor(type),
                fontFamily = fontFamilyFor(type),
                textAlign = textAlign,
                lineHeight = lineHeightFor(type).sp,
                maxLines = maxLines,
                onTextLayout =  onTextLayout)
    }

}

/**
 * This when has no else, so a new TextType fails to compile here until it gets a size. The
 * functions below use else and would quietly give it a default.
 */
fun fontSizeFor(type: TextType): Int =
    when (type) {
        TextType.LARGE_TITLE -> 32
        TextType.TITLE1 -> 24
        TextType.TITLE2 -> 20
        TextType.TITLE3 -> 16
        TextType.HEADLINE -> 14
        TextType.EXTRA_LARGE_TEXT -> 18
        TextType.LARGE_TEXT_BOLD -> 16
        TextType.LARGE_TEXT_SEMI_BOLD -> 16
        TextType.LARGE_TEXT -> 16
        TextType.REGULAR_TEXT_BOLD -> 14
        TextType.REGULAR_TEXT_SEMI_BOLD -> 14
        TextType.REGULAR_TEXT -> 14
        TextType.SMALL_TEXT_BOLD -> 12
        TextType.SMALL_TEXT_SEMI_BOLD -> 12
        TextType.SMALL_TEXT -> 12
    }

/**
 * TITLE3 and HEADLINE are not listed and take 18. TITLE3 thus gets a 16sp font on an 18sp line.
 */
fun lineHeightFor(type: TextType): Int =
    when (type) {
        TextType.LARGE_TITLE -> 40
        TextType.TITLE1, TextType.TITLE2 -> 32
        TextType.EXTRA_LARGE_TEXT, TextType.LARGE_TEXT_BOLD, TextType.LARGE_TEXT_SEMI_BOLD, TextType.LARGE_TEXT -> 24
        TextType.REGULAR_TEXT_BOLD, TextType.REGULAR_TEXT_SEMI_BOLD, TextType.REGULAR_TEXT -> 20
        TextType.SMALL_TEXT_BOLD, TextType.SMALL_TEXT_SEMI_BOLD, TextType.SMALL_TEXT -> 16
        else -> 18
    }

/**
 * Keep these groups identical to fontWeightFor so each font file is paired with its matching
 * weight.
 */
fun fontFamilyFor(textType: TextType): FontFamily =
    when (textType) {
        TextType.HEADLINE, TextType.LARGE_TITLE, TextType.TITLE1,
        TextType.REGULAR_TEXT_BOLD, TextType.SMALL_TEXT_BOLD, TextType.LARGE_TEXT_BOLD -> FontFamily(Font(R.font.proximanovabold))
        TextType.TITLE2, TextType.TITLE3,
        TextType.REGULAR_TEXT_SEMI_BOLD, TextType.SMALL_TEXT_SEMI_BOLD, TextType.LARGE_TEXT_SEMI_BOLD -> FontFamily(Font(R.font.proximanovasemibold))
        else -> FontFamily(Font(R.font.proximanovaregular))
    }

/**
 * Mirrors the groups in fontFamilyFor. Anything unlisted gets Normal with the regular font.
 */
fun fontWeightFor(type: TextType): FontWeight =
    when (type) {
        TextType.HEADLINE, TextType.LARGE_TITLE,
        TextType.TITLE1, TextType.REGULAR_TEXT_BOLD,
        TextType.SMALL_TEXT_BOLD, TextType.LARGE_TEXT_BOLD -> FontWeight.Bold
        TextType.TITLE2, TextType.TITLE3,
        TextType.REGULAR_TEXT_SEMI_BOLD, TextType.SMALL_TEXT_SEMI_BOLD, TextType.LARGE_TEXT_SEMI_BOLD -> FontWeight.SemiBold
        else -> FontWeight.Normal
    }

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun MstTextPreview() {
    // Shows one type only. Other types need their own preview calls.
    MstText(text = "ASD", type = TextType.LARGE_TITLE)
}
