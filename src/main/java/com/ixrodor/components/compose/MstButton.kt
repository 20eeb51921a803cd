/*
 * Defines the app's Compose button family. Each public wrapper builds an MstButtonStyle (default,
 * outlined, secondary, danger or grey), sets its ButtonDimension size and a text size of 12, 14 or
 * 16, sometimes recolours the border for the disabled state, and then hands everything to
 * MstComposeButton. MstComposeButton alone draws the button: it sizes it, picks OutlinedButton or
 * Button, and passes label and icon to the matching content composable. Several wrappers cross
 * their parameters, so the one named loading or flag becomes MstComposeButton's enabled and the
 * one named enabled becomes its flag, which adds fillMaxWidth. Styles are mutable and are fully
 * set before MstComposeButton reads them.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.ixrodor.app.R
import com.ixrodor.utils.isNotNull

/**
 * MST Buttons is a collection of buttons designed for different uses, such as primary actions,
 * secondary actions or danger actions.
 *
 */

@Composable
fun MstButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = false,
    flag: Boolean = true,
    style: IconDrawableStyle? = null
) {
    // size is a pair that MstComposeButton reads as width (first) and height (second) in dp.
    val dimension = ButtonDimension.MEDIUM.size
    val buttonStyle = MstButtonStyle(textSize = 14, dimension = dimension)

    // Here flag, not enabled, decides whether the button is enabled. When it is off, the border
    // takes the disabled fill colour, so border and disabled container are the same colour.
    if (!flag) {
        buttonStyle.strokeColor = buttonStyle.backgroundColorDisabled
    }

    // The two flags cross over: flag goes to enabled and enabled goes to flag. So passing enabled
    // = true only appends fillMaxWidth and does not enable anything.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = buttonStyle,
        enabled = flag,
        icon = style,
        flag = enabled
    )
}

@Composable
fun MstLargeButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    style: IconDrawableStyle? = null
) {
    val dimension = ButtonDimension.LARGE.size
    val buttonStyle = MstButtonStyle(dimension = dimension, textSize = 16)

    // Order matters. strokeColor copies backgroundColorDisabled before that field is replaced, so
    // the border keeps the style's default disabled fill while the container uses
    // primaryButtonDisabled. Swapping the two lines would give them the same colour.
    if (!enabled) {
        buttonStyle.strokeColor = buttonStyle.backgroundColorDisabled
        buttonStyle.backgroundColorDisabled = R.color.primaryButtonDisabled
        buttonStyle.textColorDisabled = R.color.white
    }

    // Unlike the medium and small variants, the parameters map directly: enabled to enabled and
    // loading to flag.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = buttonStyle,
        enabled = enabled,
        icon = style,
        flag = loading,
        type = TextType.LARGE_TEXT
    )
}

@Composable
fun MstSmallButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    text: String,
    onClick: () -> Unit,
    loading: Boolean = true,
    style: IconDrawableStyle? = null
) {
    val dimension = ButtonDimension.SMALL.size
    val buttonStyle = MstButtonStyle(dimension = dimension, textSize = 12)

    // loading (default true) decides enablement here and drives the disabled border colour.
    if (!loading) {
        buttonStyle.strokeColor = buttonStyle.backgroundColorDisabled
    }

    // enabled (default false) only becomes flag, the fillMaxWidth switch.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = buttonStyle,
        enabled = loading,
        icon = style,
        flag = enabled,
        type = TextType.SMALL_TEXT
    )
}

@Composable
fun MstOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = false,
    loading: Boolean = true,
    style: IconDrawableStyle? = null,
    buttonStyle: MstButtonStyle? = null
) {

    // A passed style is the caller's own object, so the dimension, text size and possibly stroke
    // set below are written into that instance. Without one, a new outlined style is created.
    val newStyle = if (buttonStyle.isNotNull()) buttonStyle!! else createOutlinedStyle()
    val dimension = ButtonDimension.MEDIUM.size
    newStyle.dimension = dimension
    newStyle.textSize = 14
    // When the button is disabled, the border takes textColorDisabled. For createOutlinedStyle
    // that is silver500, so the border matches the greyed text.
    if (!loading) {
        newStyle.strokeColor = newStyle.textColorDisabled
    }
    // loading enables the button, and enabled becomes flag for fillMaxWidth.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = newStyle,
        enabled = loading,
        outlined = true,
        icon = style,
        flag = enabled
    )
}

@Composable
fun MstLargeOutlinedButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    text: String,
    onClick: () -> Unit,
    loading: Boolean = true,
    style: IconDrawableStyle? = null
) {

    // A new style on every call, so the size and stroke changes below touch only this button.
    val newStyle = createOutlinedStyle()
    val dimension = ButtonDimension.LARGE.size
    newStyle.dimension = dimension
    newStyle.textSize = 16
    if (!loading) {
        newStyle.strokeColor = newStyle.textColorDisabled
    }
    // Same mapping as MstOutlinedButton, with LARGE_TEXT as the type.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = newStyle,
        enabled = loading,
        outlined = true,
        icon = style,
        flag = enabled,
        type = TextType.LARGE_TEXT
    )
}

@Composable
fun MstSmallOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = false,
    loading: Boolean = true,
    style: IconDrawableStyle? = null
) {

    // The small outlined variant follows the same steps with SMALL size and text size 12.
    val newStyle = createOutlinedStyle()
    val dimension = ButtonDimension.SMALL.size
    newStyle.dimension = dimension
    newStyle.textSize = 12
    if (!loading) {
        newStyle.strokeColor = newStyle.textColorDisabled
    }
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = newStyle,
        enabled = loading,
        outlined = true,
        icon = style,
        flag = enabled,
        type = TextType.SMALL_TEXT
    )
}

@Composable
fun MstSecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = false,
    flag: Boolean = true,
    style: IconDrawableStyle? = null
) {
    // Secondary wrappers never change strokeColor, so a disabled button shows its dimmedDivider
    // fill inside a blueButtonBackground border.
    val newStyle = createSecondaryStyle()
    val dimension = ButtonDimension.MEDIUM.size
    newStyle.dimension = dimension
    newStyle.textSize = 14
    // Crossed flags as in MstButton: flag enables the button, and enabled only adds fillMaxWidth.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = newStyle,
        enabled = flag,
        outlined = false,
        icon = style,
        flag = enabled
    )
}

@Composable
fun MstLargeSecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    style: IconDrawableStyle? = null
) {
    val newStyle = createSecondaryStyle()
    val dimension = ButtonDimension.LARGE.size
    newStyle.dimension = dimension
    newStyle.textSize = 16
    // Direct mapping as in MstLargeButton: enabled enables the button, and loading adds
    // fillMaxWidth.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = newStyle,
        enabled = enabled,
        outlined = false,
        icon = style,
        flag = loading,
        type = TextType.LARGE_TEXT
    )
}

@Composable
fun MstSmallSecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
    onClick: () -> Unit,
    loading: Boolean = true,
    style: IconDrawableStyle? = null
) {
    val newStyle = createSecondaryStyle()
    val dimension = ButtonDimension.SMALL.size
    newStyle.dimension = dimension
    newStyle.textSize = 12
    // loading (default true) enables the button, and enabled (default false) becomes flag.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = newStyle,
        enabled = loading,
        outlined = false,
        icon = style,
        flag = enabled,
        type = TextType.SMALL_TEXT
    )
}

/**
 * Small secondary button that adds an item. Its style is the secondary one at the small size.
 * isLeadingIconRequired is kept for callers; MstComposeButton draws no icon without a style.
 */
@Composable
fun MstAddButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    isLeadingIconRequired: Boolean = true
) {
    val style = createSecondaryStyle()
    style.dimension = ButtonDimension.SMALL.size
    style.textSize = 12
    // flag keeps its default false, so no fillMaxWidth is added. SMALL_TEXT_SEMI_BOLD is the only
    // place this text type is chosen.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = style,
        enabled = enabled,
        icon = null,
        type = TextType.SMALL_TEXT_SEMI_BOLD
    )
}

/**
 * The small button once its item is added: grey fill, border and text in every state.
 */
@Composable
fun MstAddedButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    isLeadingIconRequired: Boolean = true,
    iconDrawableStyle: IconDrawableStyle? = null
) {
    // The first five colours are positional, so their roles follow the parameter order of the
    // MstButtonStyle constructor. Only strokeColor is named.
    val style = MstButtonStyle(
        R.color.dimmedDivider,
        R.color.dimmedDivider,
        R.color.dimmedDivider,
        R.color.grayestAlt,
        R.color.grayestAlt,
        strokeColor = R.color.dimmedDivider
    )
    style.dimension = ButtonDimension.SMALL.size
    style.textSize = 12
    // flag and type keep their defaults, false and REGULAR_TEXT.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = style,
        enabled = enabled,
        icon = iconDrawableStyle
    )
}

@Composable
fun MstDangerButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    loading: Boolean = true,
    style: IconDrawableStyle? = IconDrawableStyle(icon = R.drawable.ic_white_trash)
) {
    // Fill and border share danger, so the border blends into the enabled fill. When disabled, the
    // fill becomes dangerDisabled while the border stays danger.
    val newStyle = MstButtonStyle(
        backgroundColor = R.color.danger,
        backgroundColorPressed = R.color.danger,
        backgroundColorDisabled = R.color.dangerDisabled,
        textColor = R.color.white,
        textColorDisabled = R.color.white,
        strokeColor = R.color.danger
    )
    val dimension = ButtonDimension.MEDIUM.size
    newStyle.dimension = dimension
    newStyle.textSize = 14

    // loading enables the button and enabled adds fillMaxWidth. LARGE_TEXT is used although the
    // size is MEDIUM.
    MstComposeButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = newStyle,
        enabled = loading,
        outlined = false,
        icon = style,
        flag = enabled,
        type = TextType.LARGE_TEXT
    )
}

@Composable
fun MstComposeButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    style: MstButtonStyle = MstButtonStyle(),
    enabled: Boolean = true,
    outlined: Boolean = false,
    icon: IconDrawableStyle? = null,
    flag: Boolean = false,
    type: TextType = TextType.REGULAR_TEXT
) {

    // This modifier goes to the inner button, built from style.dimension as width by height in dp.
    // The caller's modifier is applied to the surrounding Box instead.
    var buttonModifier = Modifier.size(style.dimension.first.dp, style.dimension.second.dp)

    // flag chains fillMaxWidth after the fixed size modifier.
    if (flag) {
        buttonModifier = buttonModifier.fillMaxWidth()
    }

    // Padding or alignment passed by callers wraps the Box, outside the button's own size.
    Box(modifier) {
        if (outlined) {
            // The outlined container is white whatever style.backgroundColor holds. The disabled
            // container is left to the library default of outlinedButtonColors.
            val buttonColors = ButtonDefaults.outlinedButtonColors(
                containerColor = colorResource(R.color.white)
            )
            // Both branches draw a border of style.strokeWidth in style.strokeColor. The wrappers'
            // disabled-state recolouring works only through this stroke.
            val stroke: BorderStroke =
                BorderStroke(style.strokeWidth.dp, color = colorResource(style.strokeColor))
            OutlinedButton(
                modifier = buttonModifier,
                onClick = onClick,
                border = stroke,
                colors = buttonColors,
                enabled = enabled
            ) {
                MstOutlinedButtonContent(enabled, style, icon, text)
            }
        } else {
            val stroke: BorderStroke =
                BorderStroke(style.strokeWidth.dp, color = colorResource(style.strokeColor))
            // Filled buttons also use outlinedButtonColors, overriding only the normal and
            // disabled container colours from the style.
            val buttonColors = ButtonDefaults.outlinedButtonColors(
                containerColor = colorResource(style.backgroundColor),
                disabledContainerColor = colorResource(style.backgroundColorDisabled)
            )
            Button(
                modifier = buttonModifier,
                onClick = onClick,
                colors = buttonColors,
                border = stroke,
                enabled = enabled
            ) {
                // Only this branch receives type, so a TextType chosen by a wrapper affects filled
                // buttons alone.
                MstElevatedButtonContent(enabled, style, icon, text, type)
            }
        }
    }
}

/**
 * Returns a new style on each call, which the outlined wrappers then resize. Its textColorDisabled
 * doubles as their disabled border colour.
 */
fun createOutlinedStyle(): MstButtonStyle {

    return MstButtonStyle(
        backgroundColor = R.color.white,
        backgroundColorPressed = R.color.white,
        backgroundColorDisabled = R.color.white,
        textColor = R.color.primary,
        textColorDisabled = R.color.silver500,
        strokeColor = R.color.primary
    )
}

/**
 * Returns a new style on each call. The border colour equals the enabled fill, so an enabled
 * secondary button shows no visible outline.
 */
fun createSecondaryStyle(): MstButtonStyle {

    return MstButtonStyle(
        backgroundColor = R.color.blueButtonBackground,
        backgroundColorPressed = R.color.blueButtonPressedBackground,
        backgroundColorDisabled = R.color.dimmedDivider,
        textColor = R.color.secondary,
        textColorDisabled = R.color.silver500,
        strokeColor = R.color.blueButtonBackground
    )
}
