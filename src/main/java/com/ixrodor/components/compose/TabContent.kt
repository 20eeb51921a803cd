/*
 * Builds the body of one pager tab as a semibold text. Clicking the text scrolls the pager to that
 * tab's index. The text is colored primary while its page is current and grayLightest otherwise.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.google.accompanist.pager.PagerState
import com.ixrodor.app.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a content lambda instead of emitting UI, so TabsContent can pass it as Tab content. The
 * click shows no indication and uses a remembered interaction source.
 */
fun TabContent(
    pagerState: PagerState,
    index: Int,
    text: String,
    scope: CoroutineScope
): @Composable ColumnScope.() -> Unit = {
    MstText(
        modifier = Modifier
            .padding(vertical = dimensionResource(id = R.dimen.padding))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    scope.launch {
                        // scrollToPage suspends, so it runs in the caller's scope. It jumps to the
                        // page without animating.
                        pagerState.scrollToPage(index)
                    }
                }
            ),
        text = text,
        type = TextType.REGULAR_TEXT_SEMI_BOLD,
        colorRes = if (pagerState.currentPage == index) R.color.primary else R.color.grayLightest,
    )
}
