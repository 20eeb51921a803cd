/*
 * Emits one Material Tab per title. Each tab is selected when its list position equals the pager's
 * current page, and TabContent supplies its body.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.google.accompanist.pager.PagerState
import com.ixrodor.app.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The mapIndexed result is a list of Unit because each Tab call emits UI. A tab's index is its
 * position in tabs.
 */
@Composable
fun TabsContent(
    tabs: List<String>,
    pagerState: PagerState,
    scope: CoroutineScope
) = tabs.mapIndexed { index, text ->
    Tab(
        modifier = Modifier
            .padding(vertical = dimensionResource(id = R.dimen.padding)),
        selected = pagerState.currentPage == index,
        onClick = {
            scope.launch {
                // Both this tab click and the inner text click scroll to the same index.
                pagerState.scrollToPage(index)
            }
        },
        content = TabContent(pagerState, index, text, scope)
    )
}
