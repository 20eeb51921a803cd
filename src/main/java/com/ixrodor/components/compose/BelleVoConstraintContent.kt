/*
 * Lays out a report screen inside a ConstraintLayout scope that the caller supplies. It places a
 * logo centred at the top and a title block under it. Below those sits a shaded info panel, with
 * user details on the left and score and quiz time on the right, and then a bulleted
 * question-and-answer list. The constructor captures the scope, margins, report detail and
 * Context, and invoke() must be called from composition. Each child hangs from the bottom of the
 * one before it, and logoTopMargin doubles as the vertical gap between blocks and as padding
 * inside the panel.
 */
package com.ixrodor.components.compose

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.ivy.report.helper.BelleVoDetailPojo
import com.ixrodor.utils.InteractionDateTimeUtil

/**
 * Margins arrive as plain Float values and are turned into dp at each use, so callers pass numbers
 * already meant as density-independent pixels.
 */
class BelleVoConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val function: () -> Unit,
    private val logoTopMargin: Float,
    private val contentBottomPadding: Float,
    private val infoStartMargin: Float,
    private val detail: BelleVoDetailPojo,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        // Clears references and constraints left from an earlier pass, so each recomposition
        // starts with a fresh set rather than adding to the old one.
        scope.reset()
        // Destructuring takes exactly the four references used below: logo, title, info panel and
        // bullet list.
        val (logo, title, info, content) = scope.createRefs()
        with(scope) {
            Image(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(logo) {
                        // Linking both start and end to the parent centres the fixed 70 by 51 dp
                        // logo horizontally.
                        top.linkTo(parent.top, margin = logoTopMargin.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .width(70.dp)
                    .height(51.dp)
            )
            Column(
                modifier = Modifier
                    .constrainAs(title) {
                        start.linkTo(logo.start)
                        end.linkTo(logo.end)
                        // The title hangs from the logo's bottom and the info panel from the
                        // title's bottom, with the same margin; the title is bounded by the
                        // logo's start and end, not the
                        // parent's.
                        top.linkTo(logo.bottom, margin = logoTopMargin.dp)
                    }
            ) {
                // Kotlin's toString on a null receiver gives the text "null", so a missing detail
                // or title shows as that word instead of an empty line.
                MstText(
                    text = detail.diagnosticReportDetail?.videoTitle.toString(),
                    gravity = TextAlign.Start
                )
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(id = R.dimen.padding05)
                    )
                )
                // Subject and chapter names are passed straight into the localized format string,
                // including when they are null.
                MstText(
                    text = context.getLocalizedFormattedString(
                        R.string.chapterSubject,
                        detail.diagnosticReportDetail?.subjectName,
                        detail.diagnosticReportDetail?.chapterName
                    ),
                    color = R.color.grayLight,
                    gravity = TextAlign.Start,
                    type = TextType.SMALL_TEXT
                )
            }
            // Background and padding come before constrainAs, so the shaded rectangle covers the
            // padding as well as the children.
            Row(
                modifier = Modifier
                    .background(
                        colorResource(R.color.rippleOutlineButton),
                        shape = RectangleShape
                    )
                    .padding(vertical = contentBottomPadding.dp, horizontal = logoTopMargin.dp)
                    .constrainAs(info) {
                        // The panel's left edge is offset from the logo's start, not the parent's,
                        // while its right edge reaches the parent's end.
                        start.linkTo(logo.start, margin = infoStartMargin.dp)
                        top.linkTo(title.bottom, margin = logoTopMargin.dp)
                        end.linkTo(parent.end)
                        // fillToConstraints makes the panel exactly as wide as the span between
                        // those two anchors, whatever its content.
                        width = Dimension.fillToConstraints
                    }
            ) {
                // The details column is capped at 40 percent of the screen width; on a 360 dp
                // screen that is 144 dp, and longer names wrap inside it.
                Column(
                    modifier = Modifier.widthIn(
                        max = with(LocalConfiguration.current) {
                            (screenWidthDp * 0.4).dp
                        }
                    )
                ) {
                    MstText(
                        text = detail.diagnosticReportDetail?.userName.toString(),
                        type = TextType.REGULAR_TEXT_SEMI_BOLD
                    )
                    // Padding on an empty Spacer adds 2 dp above and below, which leaves a 4 dp
                    // gap between lines.
                    Spacer(modifier = Modifier.padding(vertical = 2.dp))
                    MstText(
                        text = detail.diagnosticReportDetail?.schoolName.toString(),
                        type = TextType.SMALL_TEXT
                    )
                    Spacer(modifier = Modifier.padding(vertical = 2.dp))
                    MstText(
                        text = detail.diagnosticReportDetail?.className.toString(),
                        type = TextType.SMALL_TEXT
                    )
                    Spacer(modifier = Modifier.padding(vertical = 2.dp))
                    // The raw interaction date string goes to the shared formatter with the
                    // "fullDateTime" style key, and a null date reaches it as the text "null".
                    MstText(
                        text = InteractionDateTimeUtil.formatDateByStyle(
                            detail.diagnosticReportDetail?.latestInteractionDate.toString(),
                            "fullDateTime"
                        ),
                        type = TextType.SMALL_TEXT
                    )
                }
                // Filling the rest of the row and aligning to End pushes the score and time
                // figures against the panel's right edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.End
                ) {
                    Column(
                        Modifier
                            .padding(vertical = logoTopMargin.dp)
                            .align(Alignment.End)
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.End
                        ) {
                            // Builds the score as obtained over total, for example 7 and 10 become
                            // "7/10"; a null count appears as "null" on its side of the slash.
                            MstText(
                                text = "${detail.diagnosticReportDetail?.obtainedCorrectAnswerCount}/${detail.diagnosticReportDetail?.totalCorrectAnswerCount}",
                                gravity = TextAlign.End,
                                type = TextType.TITLE3
                            )
                            Spacer(modifier = Modifier.padding(vertical = 2.dp))
                            MstText(
                                text = context.getLocalizedString(R.string.myScore, null),
                                gravity = TextAlign.End,
                                type = TextType.SMALL_TEXT
                            )
                        }
                        Spacer(
                            modifier = Modifier.height(
                                dimensionResource(id = R.dimen.padding)
                            )
                        )
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.End
                        ) {
                            // The formatter's output gets a literal " min" suffix, so the unit
                            // text is never localized.
                            MstText(
                                text = InteractionDateTimeUtil.formatMinutesSeconds(detail.diagnosticReportDetail?.quizTime) + " min",
                                gravity = TextAlign.End,
                                type = TextType.TITLE3
                            )
                            Spacer(modifier = Modifier.padding(vertical = 2.dp))
                            MstText(
                                text = context.getLocalizedString(R.string.myQuizTime, null),
                                gravity = TextAlign.End,
                                type = TextType.SMALL_TEXT
                            )
                        }
                    }
                }
            }
            // This column starts infoStartMargin in from the panel's start, which puts it twice
            // that distance from the logo's start. It ends 20 dp inside the panel's right edge.
            Column(
                modifier = Modifier
                    .constrainAs(content) {
                        start.linkTo(info.start, margin = infoStartMargin.dp)
                        end.linkTo(info.end, margin = 20.dp)
                        top.linkTo(info.bottom, margin = logoTopMargin.dp)
                    }
            ) {
                // A null detail or null question list falls back to an empty list, so bulletItems
                // always receives a list and draws no bullets in that case.
                bulletItems((detail.diagnosticReportDetail?.qAndADetail) ?: listOf())
                // The trailing spacer leaves a bottom gap equal to the inter-block margin after
                // the last bullet.
                Spacer(
                    modifier = Modifier.height(logoTopMargin.dp)
                )
            }
        }
    }

}
