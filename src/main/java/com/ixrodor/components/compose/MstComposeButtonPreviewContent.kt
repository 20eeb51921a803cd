/*
 * Draws a fixed showcase of the button variants: a column of three rows, each with a large, a
 * medium and a small button from one family (filled, then outlined, then secondary). Buttons
 * differ in enabled, loading, flag and icon style, so several states appear side by side. No state
 * is held, so each recomposition draws the same layout.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixrodor.app.R

@Composable
fun MstComposeButtonPreviewContent() {
    // Stacks the rows from the top and centers each one horizontally, so rows of different widths
    // share one center line.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            MstLargeButton(
                text = "Large",
                onClick = MstComposeButtonPreviewCallback11,
                enabled = false
            )

            // Only button in this row with an icon style; it gives the left-arrow drawable without
            // a padding argument.
            MstButton(
                style = IconDrawableStyle(
                    icon = R.drawable.ic_arrow_left
                ),
                text = "Hello",
                onClick = MstComposeButtonPreviewCallback12,
                flag = true
            )

            MstSmallButton(
                text = "Small",
                onClick = MstComposeButtonPreviewCallback13,
                loading = false
            )
        }

        // A 20 dp gap follows each row, and the third one pads the bottom of the column after the
        // last row.
        Spacer(modifier = Modifier.height(20.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MstLargeOutlinedButton(
                text = "Large",
                onClick = MstComposeButtonPreviewCallback14,
                loading = false
            )

            MstOutlinedButton(
                text = "Medium",
                onClick = MstComposeButtonPreviewCallback15,
                loading = false
            )

            // Pairs an icon padded by 20 with loading set to true, so one cell shows the icon and
            // loading case together.
            MstSmallOutlinedButton(
                style = IconDrawableStyle(
                    icon = R.drawable.ic_arrow_right,
                    padding = 20
                ),
                text = "Small",
                onClick = MstComposeButtonPreviewCallback16,
                loading = true
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            MstLargeSecondaryButton(
                text = "Large",
                onClick = MstComposeButtonPreviewCallback17,
                enabled = true
            )
            // These two handlers are shared singleton objects whose invoke does nothing, so
            // tapping either button has no effect.
            MstSecondaryButton(
                text = "Medium",
                onClick = MstComposeButtonPreviewLambda1_3_2.instance,
                flag = false
            )

            MstSmallSecondaryButton(
                text = "Small",
                onClick = MstComposeButtonPreviewLambda1_3_3.instance,
                loading = false,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
    }
}
