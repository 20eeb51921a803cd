/*
 * Draws a fixed-height tile for starting a new test paper: a dashed, rounded outline painted
 * behind a centered column with a tinted plus icon, a two-line label and a caption line. The
 * outline, icon and label all use the secondary color resource, while the caption uses the caption
 * color. The caller's modifier is extended rather than replaced, so its own settings apply first.
 */
package com.ixrodor.components

import android.graphics.DashPathEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrodor.app.R

@Composable
fun MstGenerateNewTestPaper(
    modifier: Modifier,
) {
    val secondaryColor = colorResource(id = R.color.secondary)
    // Stroke width and dash lengths are in raw pixels, not dp: 3px lines with 10px dashes and 10px
    // gaps from phase 0, so the dashes look denser on high-density screens.
    val strokeStyle = Stroke(
        width = 3f,
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f).toComposePathEffect()
    )
    Box(
        modifier = modifier
            .padding(4.dp)
            .fillMaxWidth()
            .size(250.dp, 200.dp)
            .drawBehind {
                // Converted here because toPx needs the draw scope's density; the outline follows
                // the padded bounds since drawBehind comes after padding.
                val cornerRadius = 4.dp.toPx()
                drawRoundRect(
                    color = secondaryColor, style = strokeStyle, cornerRadius = CornerRadius(
                        x = cornerRadius,
                        y = cornerRadius
                    )
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = "add",
                modifier = Modifier.size(32.dp).fillMaxWidth(),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.secondary), blendMode = BlendMode.SrcIn)
            )

            Text(
                text = "Generate New\nTestpaper",
                color = colorResource(id = R.color.secondary),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 14.sp, lineHeight = 24.sp)
            )

            Text(
                text = "2 remaining",
                color = colorResource(id = R.color.caption),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 4.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 14.sp, lineHeight = 24.sp)
            )
        }

    }
}
