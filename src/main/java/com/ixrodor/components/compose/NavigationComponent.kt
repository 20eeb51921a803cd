/*
 * Draws a header row with a back icon at the top start, an optional centred label beside it, a
 * caller-supplied content box at the end, and an optional full-width divider under the icon.
 * Tapping the icon calls onClick with true and shows no ripple, because the indication is null.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixrodor.app.R
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty

@Composable
fun NavigationComponent(
  label: String? = null,
  content: @Composable () -> Unit = {},
  iconResId: Int = R.drawable.ic_compose_back,
  showDivider: Boolean = true,
  onClick: (Boolean) -> Unit
) {
  ConstraintLayout {
    // All four references are created on every composition, even when the title or divider is
    // skipped.
    val (backButton, title, container, divider) = createRefs()
    // remember keeps one interaction source across recompositions instead of making a new one each
    // time.
    val source = remember { MutableInteractionSource() }
    Image(
      painter = painterResource(iconResId),
      contentDescription = stringResource(id = R.string.cdBackButton),
      modifier = Modifier
        .clickable(indication = null, interactionSource = source, onClick = {
          onClick(true)
        })
        .constrainAs(backButton) {
          start.linkTo(parent.start, 25.dp)
          top.linkTo(parent.top, 30.dp)
        }
        .width(14.dp)
        .height(14.dp)
    )
    // This check on label is what the next line's label!! relies on, and an empty label draws no
    // text.
    if (isNotNullAndNotEmpty(label)) {
      Text(
        text = label!!,
        modifier = Modifier.constrainAs(title) {
          // Linking the label to both the icon's end and the container's start centres it in the
          // gap between them.
          start.linkTo(backButton.end, 12.dp)
          end.linkTo(container.start, 12.dp)
          top.linkTo(backButton.top)
          bottom.linkTo(backButton.bottom)
          // wrapContent lets the label take its text's width rather than stretching across the
          // gap.
          width = Dimension.wrapContent
        },
        textAlign = TextAlign.Center,
        color = colorResource(id = R.color.blackAlt),
        fontWeight = FontWeight.SemiBold,
      )
    }
    val startMargin = dimensionResource(id = R.dimen.padding3)
    val topMargin = dimensionResource(id = R.dimen.padding1025)
    // The content box hangs from the parent's top-end corner, with margins read from dimension
    // resources.
    Box(modifier = Modifier.constrainAs(container) {
      end.linkTo(parent.end, margin = startMargin)
      top.linkTo(parent.top, topMargin)
      bottom.linkTo(parent.bottom)
    }, contentAlignment = Alignment.TopStart) {
      content()
    }
    if (showDivider) {
      // The divider sits 18dp below the icon, so it follows the icon's position rather than the
      // content box's height.
      Divider(modifier = Modifier.constrainAs(divider) {
        top.linkTo(backButton.bottom, 18.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
      })
    }
  }
}
