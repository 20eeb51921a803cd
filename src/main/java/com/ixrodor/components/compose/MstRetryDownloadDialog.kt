/*
 * Shows a dialog inside MstCustomDialog that asks the user whether to download an ebook again or
 * delete it. A white rounded Card holds a ConstraintLayout that stacks a close icon, a title, a
 * description built from the ebook name, and then either a progress indicator or a row of two
 * buttons. The showProgress flag picks which of those two is composed, and a trailing spacer links
 * to whichever one is present. User choices go out only through the onRetryDownload and onClose
 * callbacks; the dialog keeps no state of its own.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString

/**
 * onRetryDownload gets true when Download is tapped and false when Delete is tapped; context is
 * only used to format the localized description with ebookName.
 */
@Composable
fun MstRetryDownloadDialog(
    context: Context,
    ebookName: String,
    showProgress: Boolean = false,
    onRetryDownload: (Boolean) -> Unit,
    onClose: () -> Unit
) {

    // cornerSize serves two roles: it is the card's corner radius and also the width and height of
    // the close icon.
    val cornerSize = dimensionResource(R.dimen.padding2)
    val p2 = dimensionResource(R.dimen.padding205)
    val p3 = dimensionResource(R.dimen.padding3)
    val p5 = dimensionResource(R.dimen.padding5)
    val p05 = dimensionResource(R.dimen.padding05)

    MstCustomDialog(
        content = {
            Card(
                shape = RoundedCornerShape(cornerSize),
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white))
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Every reference is created whether or not its composable is shown, so later
                    // constraints can name refProgressBar or refButtons without checking which
                    // branch ran.
                    val (refCross, refTitle, refDesc, refButtons, refSpacer) = createRefs()
                    val refProgressBar = createRef()

                    // The close icon has indication = null, so a tap shows no ripple; the
                    // interaction source is remembered so the same instance survives
                    // recomposition.
                    Image(
                        painter = painterResource(R.drawable.ic_cross),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onClose() }
                            )
                            .size(cornerSize)
                            .constrainAs(refCross) {
                                top.linkTo(parent.top, margin = p2)
                                end.linkTo(parent.end, margin = p2)
                            }
                    )

                    // The title ends at the cross's start and uses fillToConstraints, so its width
                    // is the space between the left edge and the icon; long titles wrap instead of
                    // running under the icon.
                    MstText(
                        modifier = Modifier.constrainAs(refTitle) {
                            top.linkTo(parent.top, margin = p2)
                            end.linkTo(refCross.start, margin = p2)
                            start.linkTo(parent.start, margin = p2)
                            width = Dimension.fillToConstraints
                        },
                        text = stringResource(R.string.reDownloadEBook),
                        type = TextType.TITLE2
                    )

                    // The description uses the same horizontal bounds as the title and sits p3
                    // below it, so the two text blocks stay left-aligned and the same width.
                    MstText(
                        modifier = Modifier.constrainAs(refDesc) {
                            top.linkTo(refTitle.bottom, margin = p3)
                            end.linkTo(refCross.start, margin = p2)
                            start.linkTo(parent.start, margin = p2)
                            width = Dimension.fillToConstraints
                        },
                        text = context.getLocalizedFormattedString(
                            R.string.reDownloadEbookDescription,
                            ebookName
                        ),
                        colorRes = R.color.gray700,
                        type = TextType.REGULAR_TEXT
                    )

                    // Only one of these two branches is composed at a time; both are placed p5
                    // below the description, so switching showProgress swaps the content in the
                    // same position.
                    if (showProgress) {
                        CircularProgressBar(
                            modifier = Modifier
                                .constrainAs(refProgressBar) {
                                    top.linkTo(refDesc.bottom, margin = p5)
                                    start.linkTo(parent.start, margin = p2)
                                    end.linkTo(parent.end, margin = p2)
                                }
                        )
                    } else {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(refButtons) {
                                    top.linkTo(refDesc.bottom, margin = p5)
                                    start.linkTo(parent.start, margin = p2)
                                    end.linkTo(parent.end, margin = p2)
                                },
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Delete reports false to the caller, which is the only way this
                            // dialog signals removal.
                            MstDangerButton(
                                modifier = Modifier.padding(horizontal = p05),
                                text = stringResource(R.string.deleteEbook),
                                onClick = { onRetryDownload(false) }
                            )

                            // Download reports true to the same callback, so the caller tells the
                            // two actions apart only by the Boolean.
                            MstButton(
                                modifier = Modifier.padding(horizontal = p05),
                                text = stringResource(R.string.download),
                                onClick = { onRetryDownload(true) }
                            )
                        }
                    }

                    // The layout wraps its content's height, so this p3-tall spacer gives the card
                    // its bottom margin below the last visible element.
                    Spacer(
                        modifier = Modifier
                            .constrainAs(refSpacer) {
                                // For example, with showProgress = true the spacer links under
                                // refProgressBar; with false it links under refButtons, matching
                                // the branch composed above.
                                top.linkTo(if (showProgress) refProgressBar.bottom else refButtons.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .height(p3)
                    )


                }
            }
        }
    )
}
