/*
 * Renders a report screen in Compose. BelleVoCompose shows a pager with a diagnostic-report page,
 * plus an answer-overview page and a tab row when question-and-answer data exists; otherwise it
 * shows one page and no tabs. The tab row and pager share one pager state, so the highlighted tab
 * follows the current page, and tapping a tab animates the pager through a remembered coroutine
 * scope. Page content comes from BelleVoPagerContent, which returns a function called with the
 * pager scope and page index. BulletItems and BelleVoAnswersTable are helper composables for HTML
 * bullet lists and per-question correct or incorrect rows.
 */
package com.ixrodor.components.compose

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.ivy.report.helper.BelleVoDetailPojo
import com.ixrodor.features.dashboard.subject.ivy.report.helper.BelleVoQuestionAnswerPojo
import com.ixrodor.utils.fromHtml
import kotlinx.coroutines.launch

/**
 * Emits one row per string, in list order, each with a small accent circle followed by the text.
 */
@Composable
fun BulletItems(items: List<String>) {
    items.map {
        Row {
            // Inside this factory lambda, it is the Context that AndroidView passes in, not the
            // list item.
            AndroidView(
                {
                    ImageView(it).apply {
                        setImageResource(R.drawable.ic_circle_accent)
                    }
                },
                modifier = Modifier
                    .size(dimensionResource(R.dimen.padding1025))
                    .padding(top = dimensionResource(R.dimen.padding05))
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding)))
            // Here it is the item string again. Empty paragraph tags are stripped before parsing,
            // so "<p></p>Tip" is passed on as "Tip", and the parsed result is turned into a plain
            // string.
            MstText(text = fromHtml(it.replace("<p></p>", "")).toString())
        }
    }
}

/**
 * Lists each answered question as a row with a correctness icon and a localized question label,
 * separated by dividers.
 */
@Composable
fun BelleVoAnswersTable(modifier: Modifier, context: Context, list: List<BelleVoQuestionAnswerPojo>?) {
    Column(
        modifier = modifier
            .padding(vertical = dimensionResource(R.dimen.padding2))
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null list leaves only the padded, empty column.
        list?.map {
            Column(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding05))
            ) {
                Row(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding2),
                        vertical = dimensionResource(R.dimen.padding)
                    )
                ) {
                    // The check is against true, so an isCorrect of null gets the red close icon
                    // just as false does.
                    Image(
                        painter = painterResource(id = if ((it.isCorrect == true)) R.drawable.ic_checked else R.drawable.ic_red_close),
                        contentDescription = "",
                        modifier = Modifier.size(dimensionResource(R.dimen.padding3))
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding2)))
                    // The questionX string is formatted with the question number.
                    MstText(
                        text = context.getLocalizedFormattedString(R.string.questionX, it.questionNumber),
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
                // Adds vertical space between the row and the divider.
                Spacer(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding05)))
                Divider(modifier = Modifier.fillMaxWidth(1f), color = colorResource(R.color.divider))
            }
        }
    }
}

/**
 * Ties the tab row and pager to one pager state so that selection and scrolling stay in step.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun BelleVoCompose(context: Context, reportDetail: BelleVoDetailPojo) {
    val padding1 = dimensionResource(id = R.dimen.padding)
    val padding2 = dimensionResource(id = R.dimen.padding2)
    val padding3 = dimensionResource(id = R.dimen.padding3)

    // Starts at index 1, the position of the answer-overview title in tabTitles.
    val pagerState = rememberPagerState(initialPage = 1)
    val coroutineScope = rememberCoroutineScope()
    Column(horizontalAlignment = Alignment.Start) {
        // True for a null or empty list. It decides both whether the tab row appears and how many
        // pages the pager has.
        val isAnswerCardEmpty = reportDetail.qAndADetail.isNullOrEmpty()
        val tabTitles = listOf(
            context.getLocalizedString(R.string.diagnosticReport, null),
            context.getLocalizedString(R.string.answerOverview, null)
        )
        // The tab row is only shown when there is an answer overview page
        if (isAnswerCardEmpty.not()) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = colorResource(R.color.white),
                contentColor = colorResource(R.color.primary),
                indicator = { tabPositions ->
                    with(TabRowDefaults) {
                        // Draws a 2dp bar under the current tab. Padding comes before background,
                        // so the coloured bar is inset horizontally from the tab edges.
                        Box(
                            Modifier
                                .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                                .height(2.dp)
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.padding)))
                                .padding(horizontal = dimensionResource(R.dimen.padding305))
                                .background(colorResource(R.color.primary))
                        )
                    }
                },
                tabs = {
                    tabTitles.forEachIndexed { index, title ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToPage suspends, so it runs in the remembered
                                    // scope rather than directly in the click handler.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            text = { Text(text = title) }
                        )
                    }
                }
            )
        }
        // Page 0 is always the diagnostic report, and page 1 exists only when answer data is
        // present.
        HorizontalPager(
            count = if (isAnswerCardEmpty) 1 else 2,
            state = pagerState
        ) {
            // BelleVoPagerContent returns a function, which is invoked here with this pager scope
            // and the current page index.
            BelleVoPagerContent(padding2, padding1, padding3, reportDetail, context)(this, it)
        }
    }
}
