package com.ixrodor.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixrodor.ivy.utils.isNotNullValue

/**
 * For adding an icon on any side of the child composable
 * @param [firstIconRes] To add an icon above the child composable
 * @param [secondIconRes] To add an icon on left side of the child composable
 * @param [thirdIconRes] To add an icon beneath the child composable
 * @param [fourthIconRes] To add an icon on right side of the child composable
 * @param [fifthIconRes] To select color tint for icons
 * @param [iconSize] To modify the size for icons
 * @param [modifier] Modifier for the surrounding layout
 * @param [content] For child views
 */

@Composable
fun MstDrawableWrapper(
    modifier: Modifier = Modifier,
    firstIconRes: Int? = null,
    secondIconRes: Int? = null,
    thirdIconRes: Int? = null,
    fourthIconRes: Int? = null,
    fifthIconRes: Int? = null,
    iconSize: Dp? = null,
    content: @Composable () -> Unit,
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // Ref names do not match sides: icon2 is the top icon, icon1 the left, icon3 the bottom
        // and icon4 the right, matching first, second, third and fourth icon resources.
        val (icon1, icon2, icon3, icon4, box) = createRefs()
        Box(modifier = Modifier.constrainAs(box) {
            // Each box edge links to the neighbouring icon only when that icon is composed;
            // otherwise it links to the parent edge, so the box reaches that side.
            start.linkTo(if (secondIconRes != null) icon1.end else parent.start)
            end.linkTo(if (fourthIconRes != null) icon4.start else parent.end)
            top.linkTo(if (firstIconRes != null) icon2.bottom else parent.top)
            bottom.linkTo(if (thirdIconRes != null) icon3.top else parent.bottom)
        }) {
            content()
        }
        // Defaults to 18 dp when no size is given. The 8 dp padding below sits inside this size,
        // so 18 dp leaves 10 dp for the drawn icon.
        val height = if (isNotNullValue(iconSize)) iconSize!!.value else 18f
        // For top icon
        if (firstIconRes != null) {
            // fifthIconRes is read as a color resource and tints every icon; when it is null,
            // icons keep their own colors.
            Image(
                painter = painterResource(id = firstIconRes),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon2) {
                        // For anchoring with parent for setting in top side
                        top.linkTo(parent.top)
                        // The top and bottom icons are centred on the box's width, not the
                        // parent's, so they stay over the content when side icons shift it.
                        start.linkTo(box.start)
                        end.linkTo(box.end)
                    }
                    .size(height.dp)
                    .padding(bottom = 8.dp),
                colorFilter = if (fifthIconRes != null) ColorFilter.tint(colorResource(fifthIconRes)) else null
            )
        }
        // For left icon
        if (secondIconRes != null) {
            Image(
                painter = painterResource(id = secondIconRes),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon1) {
                        // For anchoring with parent for setting in left side
                        top.linkTo(box.top)
                        // The side icons are centred on the box's height, so they line up with the
                        // content between the top and bottom icons.
                        bottom.linkTo(box.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(height.dp)
                    .padding(end = 8.dp),
                colorFilter = if (fifthIconRes != null) ColorFilter.tint(colorResource(fifthIconRes)) else null
            )
        }

        // For bottom icon
        if (thirdIconRes != null) {
            Image(
                painter = painterResource(id = thirdIconRes),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon3) {
                        // For anchoring with parent for setting in bottom side
                        bottom.linkTo(parent.bottom)
                        start.linkTo(box.start)
                        end.linkTo(box.end)
                    }
                    .size(height.dp)
                    .padding(top = 8.dp),
                colorFilter = if (fifthIconRes != null) ColorFilter.tint(colorResource(fifthIconRes)) else null
            )
        }
        // For right icon
        if (fourthIconRes != null) {
            Image(
                painter = painterResource(id = fourthIconRes),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon4) {
                        // For anchoring with parent for setting in right side
                        top.linkTo(box.top)
                        bottom.linkTo(box.bottom)
                        end.linkTo(parent.end)
                    }
                    .size(height.dp)
                    .padding(start = 8.dp),
                colorFilter = if (fifthIconRes != null) ColorFilter.tint(colorResource(fifthIconRes)) else null
            )
        }
    }
}
