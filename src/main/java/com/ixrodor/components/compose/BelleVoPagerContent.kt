/*
 * Renders one page of a pager of a BelleVo detail, choosing a layout by page index. Both layouts
 * put the detail's question-and-answer table in a vertically scrolling ConstraintLayout, using
 * margins fixed at construction. The first page pins the table on all four sides. Every other page
 * pins it only at the top and adds a spacer below it, and draws neither when there are no answers.
 */
package com.ixrodor.components.compose

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.ixrodor.features.dashboard.subject.ivy.report.helper.BelleVoDetailPojo
import com.ixrodor.utils.isNotEmpty

@OptIn(ExperimentalPagerApi::class)
internal class BelleVoPagerContent(
    private val logoTopMargin: Dp,
    private val contentBottomPadding: Dp,
    private val infoStartMargin: Dp,
    private val detail: BelleVoDetailPojo,
    private val context: Context,
) {
    /**
     * Index 0 gets the first layout and any other index the second, so in a three-page pager pages
     * 1 and 2 look the same.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        if (index == 0) {
            Ivy1PageLayout()
        } else {
            Ivy2PageLayout()
        }
    }

    @Composable
    private fun Ivy1PageLayout() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            // run on the outer instance brings its margins, context and detail into scope inside
            // the ConstraintLayout scope.
            this@BelleVoPagerContent.run {
                val answerTable = createRef()

                val modifier = Modifier
                    .constrainAs(answerTable) {
                        top.linkTo(parent.top, logoTopMargin)
                        // The start inset adds both margins, so 16.dp and 8.dp give 24.dp, while
                        // the end uses only logoTopMargin.
                        start.linkTo(parent.start, logoTopMargin + infoStartMargin)
                        end.linkTo(parent.end, logoTopMargin)
                        // The bottom link keeps contentBottomPadding between the table and the end
                        // of the scrolling content.
                        bottom.linkTo(parent.bottom, contentBottomPadding)
                    }
                BelleVoAnswersTable(modifier, context, detail.qAndADetail)
            }
        }
    }

    @Composable
    private fun Ivy2PageLayout() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            this@BelleVoPagerContent.run {
                val (answerTable, footer) = createRefs()

                // The table and its bottom spacer are only laid out when there are answers to show
                if (isNotEmpty(detail.qAndADetail)) {
                    val modifier = Modifier
                        .constrainAs(answerTable) {
                            top.linkTo(parent.top, logoTopMargin)
                            start.linkTo(parent.start, logoTopMargin)
                            end.linkTo(parent.end, logoTopMargin)
                        }
                    BelleVoAnswersTable(modifier, context, detail.qAndADetail)
                    // The spacer is logoTopMargin square and sits between the table and the parent
                    // bottom, so the space under the table matches the space above it.
                    Spacer(
                        modifier = Modifier
                            .size(logoTopMargin)
                            .constrainAs(footer) {
                                top.linkTo(answerTable.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            }
                    )
                }
            }
        }
    }
}
