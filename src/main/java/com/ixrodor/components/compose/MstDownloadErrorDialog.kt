/*
 * Shows a dismissible error dialog through MstCustomDialog: a white rounded card laid out with
 * ConstraintLayout, holding a close icon, a title, a message and one button. The dismiss request,
 * the cross icon and the button all call the same onDismissed callback, so the caller decides when
 * the dialog goes away. Null title, message or button text is shown as an empty string.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixrodor.app.R

/**
 * The caller must stop composing this dialog inside onDismissed, since nothing here hides it by
 * itself.
 */
@Composable
fun MstDownloadErrorDialog(title: String?, message: String?, buttonText: String?, onDismissed: () -> Unit) {
    // padding2 sets the corner radius, the icon size and the vertical gaps, while padding205 sets
    // the margins from the card edges.
    val padding2 = dimensionResource(id = R.dimen.padding2)
    val padding205 = dimensionResource(id = R.dimen.padding205)
    MstCustomDialog(
        onDismissRequest = onDismissed,
        content = {
        Card(
            shape = RoundedCornerShape(padding2),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white))
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth(1f)
            ) {
                // Five references come from createRefs, one for each child constrained below.
                val (
                    configDialogIcon,
                    configDialogText,
                    configDialogTv,
                    configDialogButton,
                    bottomSpacer
                ) = createRefs()

                // The icon's click has indication set to null, so it shows no ripple. The
                // interaction source is remembered so it survives recomposition.
                Image(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onDismissed()
                        }
                        .size(padding2)
                        .constrainAs(configDialogIcon) {
                            // The icon is pinned to the top-end corner, and the title is linked to
                            // its start edge.
                            top.linkTo(parent.top, margin = padding205)
                            end.linkTo(parent.end, margin = padding205)
                        },
                    painter = painterResource(id = R.drawable.ic_cross),
                    contentDescription = ""
                )

                MstText(
                    modifier = Modifier.constrainAs(configDialogText) {
                        top.linkTo(parent.top, margin = padding205)
                        start.linkTo(parent.start, margin = padding205)
                        // The title ends at the icon's start and uses fillToConstraints, so a long
                        // title wraps before the cross instead of running under it.
                        end.linkTo(configDialogIcon.start, margin = padding205)
                        width = Dimension.fillToConstraints
                    },
                    text = title.orEmpty(),
                    type = TextType.TITLE2
                )

                MstText(
                    modifier = Modifier.constrainAs(configDialogTv) {
                        // The message sits padding2 below the title and spans the full card width,
                        // apart from the edge margins.
                        top.linkTo(configDialogText.bottom, margin = padding2)
                        start.linkTo(parent.start, margin = padding205)
                        end.linkTo(parent.end, margin = padding205)
                        width = Dimension.fillToConstraints
                    },
                    text = message.orEmpty()
                )

                // The row has no width set, so it wraps its content; with both sides linked, it is
                // centred between the margins.
                Row(
                    modifier = Modifier
                        .constrainAs(configDialogButton) {
                            top.linkTo(configDialogTv.bottom, margin = padding2)
                            start.linkTo(parent.start, margin = padding205)
                            end.linkTo(parent.end, margin = padding205)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    MstButton(
                        text = buttonText.orEmpty(),
                        onClick = {
                            onDismissed()
                        }
                    )
                }

                // The spacer is linked only by its top margin, which stretches the wrap-content
                // layout so the button gets padding2 of space below it.
                Spacer(
                    modifier = Modifier
                        .constrainAs(bottomSpacer) {
                            top.linkTo(configDialogButton.bottom, margin = padding2)
                        }
                )
            }
        }
    })
}
