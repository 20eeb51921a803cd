/*
 * Shows a download-progress card inside MstCustomDialog with a close cross, a localized heading,
 * the download's title, a progress bar with a percentage label and a cancel button. The caller
 * owns the progress value and recomposes with a new one, and this code only converts it for
 * display. Tapping the cross calls onConfirm, while the cancel button first clears a remembered
 * local flag and then calls onCancelled. Children are stacked with ConstraintLayout links from the
 * top edge down to a trailing spacer that sets the bottom margin.
 */
package com.ixrodor.components.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString

/**
 * Progress is read as a whole percentage from 0 to 100, because it is divided by 100 for the bar
 * and shown as is in the label.
 */
@Composable
fun MstDownloadProgressDialog(
    context: Context?,
    progress: Int = 0,
    downloadTitle: String,
    onConfirm: () -> Unit = {},
    onCancelled: () -> Unit
) {
    val rowPadding = dimensionResource(id = R.dimen.padding2)
    val shortPadding = dimensionResource(id = R.dimen.padding075)
    val tallPadding = dimensionResource(id = R.dimen.padding3)
    val smallPadding = dimensionResource(id = R.dimen.padding05)
    val edgePadding = dimensionResource(id = R.dimen.padding205)
    val buttonTopPadding = dimensionResource(id = R.dimen.padding5)
    MstCustomDialog(content = {
        Card(
            shape = RoundedCornerShape(rowPadding),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.white)
            )
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth(1f)
            ) {
                // toFloat runs before the division so that 45 gives 0.45f rather than the integer
                // result 0. Values outside 0..100 are not clamped here.
                val progressFraction = progress.toFloat() / 100
                // The seven references are destructured in order, one for each constrained child
                // below.
                val (cross, title, label, btnRef, progressRef, percent, spacer) = createRefs()
                val cancelDownload = getLocalizedString(context, R.string.cancelDownload, null)
                // For a progress of 45, the label reads "45 %".
                val downloadPercent = "$progress %"

                // The cross is pinned to the top-end corner. With indication set to null, a tap
                // shows no ripple.
                Image(
                    painter = painterResource(com.ixrodor.app.R.drawable.ic_cross),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The cross reports through onConfirm, not onCancelled, and the
                            // default for onConfirm does nothing.
                            onConfirm.invoke()
                        }
                        .size(dimensionResource(R.dimen.padding2))
                        .constrainAs(cross) {
                            top.linkTo(parent.top, edgePadding)
                            end.linkTo(parent.end, edgePadding)
                        }
                )

                MstText(
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top, edgePadding)
                        // The title ends at the cross's start so a long heading does not run under
                        // the icon. fillToConstraints makes it fill the space between its anchors,
                        // so the text wraps there.
                        end.linkTo(cross.start, edgePadding)
                        start.linkTo(parent.start, edgePadding)
                        width = Dimension.fillToConstraints
                    },
                    text = getLocalizedString(context, R.string.downloading, null),
                    type = TextType.TITLE2
                )
                MstText(
                    modifier = Modifier.constrainAs(label) {
                        // The download title sits just under the heading and uses the same
                        // horizontal bounds.
                        top.linkTo(title.bottom, shortPadding)
                        end.linkTo(cross.start, edgePadding)
                        start.linkTo(parent.start, edgePadding)
                        width = Dimension.fillToConstraints
                    },
                    text = downloadTitle,
                    colorRes = R.color.gray700,
                    type = TextType.REGULAR_TEXT_SEMI_BOLD
                )
                LinearProgressIndicator(
                    progress = progressFraction,
                    color = colorResource(R.color.success),
                    trackColor = colorResource(R.color.gray400),
                    modifier = Modifier.constrainAs(progressRef) {
                        // The bar spans the full inner width below the label, without the cross's
                        // indent.
                        top.linkTo(label.bottom, rowPadding)
                        start.linkTo(parent.start, edgePadding)
                        end.linkTo(parent.end, edgePadding)
                        width = Dimension.fillToConstraints
                    }
                )

                MstText(
                    modifier = Modifier.constrainAs(percent) {
                        // The percentage is right-aligned just under the bar.
                        top.linkTo(progressRef.bottom, smallPadding)
                        end.linkTo(parent.end, edgePadding)
                    },
                    text = downloadPercent,
                    colorRes = R.color.gray700,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .constrainAs(btnRef) {
                            // The row is linked to the bar's bottom rather than to the percentage
                            // text. The larger top padding keeps it clear of that text.
                            top.linkTo(progressRef.bottom, buttonTopPadding)
                            start.linkTo(parent.start, edgePadding)
                            end.linkTo(parent.end, edgePadding)
                        },
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Disabled once the user asks to cancel
                    val (showDialog, setShowDialog) = remember { mutableStateOf(true) }
                    // The flag starts true and is passed as the last argument. It is set false
                    // before onCancelled runs, and remember keeps it across recompositions while
                    // this row stays composed.
                    MstOutlinedButton(
                        modifier = Modifier.padding(horizontal = rowPadding),
                        text = cancelDownload,
                        onClick = {
                            setShowDialog(false)
                            onCancelled.invoke()
                        },
                        true,
                        showDialog
                    )
                }

                // The spacer is anchored below the button row and adds tallPadding as the bottom
                // margin, because no other child is linked to the layout's bottom.
                Spacer(
                    modifier = Modifier
                        .constrainAs(spacer) {
                            top.linkTo(btnRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .height(tallPadding)
                )
            }
        }
    })
}
