/*
 * Renders an "Add new Section" placeholder: a box padded by 4dp and filling its space, outlined by
 * a dashed rounded rectangle drawn behind its content, with a left-aligned row holding a plus icon
 * and two fixed texts. One secondary color tints the outline, the icon and both texts. Nothing
 * here is clickable, so any action has to come through the passed modifier.
 */
package com.ixrodor.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrodor.app.R

@Composable
fun AddNewTestpaperSection(modifier: Modifier){

    // The dash pattern is 10px on and 10px off, starting at phase 0; the lengths are pixels rather
    // than dp, so dashes look smaller on denser screens.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f,10f),0f)
    // Passing this Stroke as the style makes drawRoundRect outline the box with a 3px line instead
    // of filling it.
    val stroke = Stroke(width = 3f,pathEffect = pathEffect)
    // colorResource only works in composition, so the color is read here and captured by the
    // drawBehind lambda, which is not composable.
    val tintColor = colorResource(id = R.color.secondary)
    Box(
        modifier = modifier
            .padding(4.dp)
            .fillMaxSize()
            .drawBehind {
                // The 4dp radius is converted at draw time with the DrawScope density, for example
                // 12px at density 3.
                val cornerRadius = 4.dp.toPx()
                drawRoundRect(
                    color = tintColor,
                    cornerRadius = CornerRadius(cornerRadius,cornerRadius),
                    style = stroke
                )
            },
        contentAlignment = Alignment.Center
    ){
        Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically){
            Image(
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = "add",
                modifier = Modifier
                    .size(32.dp),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(tintColor)
            )
            Text(
                text = "Add new Section",
                modifier = Modifier.padding(horizontal = 10.dp),
                color = tintColor,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 24.sp
                ),
                textAlign = TextAlign.Center
            )
            Text(
                text = "(2 remaining)",
                modifier = Modifier.padding(vertical = 4.dp),
                color = tintColor,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 24.sp
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
