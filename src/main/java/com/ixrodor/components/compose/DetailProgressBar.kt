/*
 * Draws a horizontal progress bar followed by its percentage, with a rounded "progress/max" count
 * centred beneath it and an optional label beneath that. DetailProgressBar lays out the three
 * parts in a ConstraintLayout, linking each lower piece to the bottom of the one above. It hands
 * the bar itself to MSTLinearProgressIndicator. When progressValue is given, both functions use it
 * as a whole percentage in place of progress and max, for the bar fill as well as the percentage
 * text.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixrodor.app.R
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import kotlin.math.roundToInt

@Composable
fun DetailProgressBar(
    max: Float,
    progress: Float,
    label: String? = null,
    progressValue: Int? = null,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier) {
        val (content, descriptionText, labelText) = createRefs()
        // Dimension resources are read as raw dp numbers and turned back into dp where used. One
        // value can serve several roles; for example, padding is both the bar height and the
        // spacer width.
        val cornerRadius = dimensionResource(R.dimen.padding05).value
        val topSpace = dimensionResource(R.dimen.padding075).value
        val bottomSpace = dimensionResource(R.dimen.padding).value

        Row(
            modifier = Modifier
                .constrainAs(content) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MSTLinearProgressIndicator(
                progress = progress,
                max = max,
                progressValue = progressValue,
                cornerRadius = cornerRadius,
                height = bottomSpace,
                topSpace = topSpace
            )
            Spacer(modifier = Modifier.width(bottomSpace.dp))
            // For example, with progressValue null, progress 2 and max 3 give 66.67, shown as
            // "67%". With max 0 the text shows "0%" instead of dividing.
            val percentage = if (progressValue.isNotNull()) progressValue!!
            else if (max == 0f) 0
            else ((progress / max) * 100).roundToInt()
            MstText(
                text = "$percentage%"
            )
        }
        // Each number is rounded on its own, so progress 2.6 with max 10 reads "3/10".
        MstText(
            modifier = Modifier
                .constrainAs(descriptionText) {
                    top.linkTo(content.bottom, topSpace.dp)
                    start.linkTo(content.start)
                    end.linkTo(content.end)
                },
            text = "${progress.roundToInt()}/${max.roundToInt()}",
            textAlign = TextAlign.Center,
            type = TextType.LARGE_TEXT_SEMI_BOLD
        )
        // The label is composed only when label is non-null and passes isNotNullOrEmpty; otherwise
        // nothing sits under the count.
        if (label?.isNotNullOrEmpty() == true) {
            MstText(
                modifier = Modifier
                    .constrainAs(labelText) {
                        top.linkTo(descriptionText.bottom, cornerRadius.dp)
                        start.linkTo(content.start)
                        end.linkTo(content.end)
                    },
                text = label
            )
        }
    }
}

@Composable
fun MSTLinearProgressIndicator(
    progressValue: Int?,
    progress: Float,
    max: Float,
    cornerRadius: Float,
    topSpace: Float,
    height: Float,
) {
    // The padding adds topSpace above the bar, and then height and clip shape it into a rounded
    // strip of that thickness.
    LinearProgressIndicator(
        // An explicit progressValue is a percentage; otherwise the fraction is progress / max
        progress = if (progressValue.isNotNull()) {
            // For example, a progressValue of 45 fills 0.45 of the track.
            progressValue!!.toFloat() / 100
        } else progress / max,
        modifier = Modifier
            .padding(top = topSpace.dp)
            .height(height.dp)
            .clip(RoundedCornerShape(cornerRadius.dp)),
        color = colorResource(R.color.testpaperDot),
        backgroundColor = colorResource(R.color.progressBarGray),
    )
}
