/*
 * Fills its space with a vertical gradient and centres an outlined button on a horizontal divider
 * that spans the full width. The caller owns the expanded state: this composable only picks the
 * arrow icon from it and passes clicks to the callback.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.ixrodor.app.R

@Composable
fun LearnMore(
    modifier: Modifier,
    text : String?,
    expanded : Boolean,
    buttonClick : () -> Unit
)
{
    // The colours run top to bottom, from white at the top edge to whiteGradientTop at the bottom.
    val gradient = Brush.verticalGradient(
        listOf(
            colorResource(id = R.color.white),
            colorResource(id = R.color.whiteGradientTop)
        )
    )
    ConstraintLayout(
        modifier
            .drawBehind {
                // drawBehind paints before the children, so the divider and button appear over the
                // gradient.
                drawRect(brush = gradient)
            }
            .fillMaxSize()
    ) {
        val (line, content) = createRefs()
        HorizontalDivider(
            Modifier.constrainAs(line){
                // Linking top and bottom to the button's edges centres the line vertically on the
                // button, so the line looks like it passes behind it.
                top.linkTo(content.top)
                bottom.linkTo(content.bottom)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
            },
            color = colorResource(id = R.color.dimmedDivider)
        )
        // Clicking does not flip this icon; it changes only when the caller passes a new expanded
        // value.
        val iconRes = if(expanded){
            R.drawable.ic_arrow_up_green
        }else R.drawable.ic_arrow_down_green
        // A null text reaches the button as an empty string.
        MstSmallOutlinedButton(
            modifier = Modifier
                .constrainAs(content) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .padding(vertical = 4.dp),
            style = IconDrawableStyle(icon = iconRes, size = 20),
            text = text.orEmpty(),
            onClick = {
                buttonClick()
            }
        )
    }
}
