/*
 * Builds a tabbed pager: a lazy column whose sticky header is a tab row and whose single item is a
 * horizontal pager with one page per map entry. Tab titles are the map keys in iteration order,
 * and page i shows the composable stored under title i. The pager state decides which tab is
 * selected: clicking a tab scrolls the pager, and the indicator, selection flags and text colors
 * follow its current page.
 */
@file:JvmName("ViewPagerKt")

package com.ixrodor.components.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ixrodor.app.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun MstViewPager(
    modifier: Modifier,
    tabs: Map<String, @Composable () -> Unit>,
    scrollable: Boolean = false,
) {
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    val inactiveTabColor = colorResource(id = R.color.grayestAlt)
    val activeTabColor = colorResource(id = R.color.primary)
    // Tab i and page i both come from position i in this list, so tabs and pages stay paired only
    // while the map keeps its iteration order.
    val items = tabs.keys.toMutableList()

    LazyColumn(modifier = modifier) {
        // The sticky header keeps the tab row pinned at the top while the column scrolls under it.
        stickyHeader {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth(1f),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                        color = activeTabColor
                    )
                },
            ) {
                // Setters of every tab's selection state, used to deselect all tabs on click
                val selectionSetters = ArrayList<(Boolean) -> Unit>()
                items.forEachIndexed { index, title ->
                    val (isSelected, setSelected) = remember {
                        // Without a key, remember keeps only this first value, so the effect below
                        // must refresh it whenever the page changes.
                        mutableStateOf(pagerState.currentPage == index)
                    }
                    val (tabTextColor, setTabTextColor) = remember {
                        mutableStateOf(inactiveTabColor)
                    }
                    // The list starts empty and indices arrive in order, so each setter is
                    // appended and lands at its tab's index.
                    selectionSetters.add(index, setSelected)

                    // Keep this tab's selection in step with the page the pager shows, including
                    // pages reached by swiping.
                    LaunchedEffect(pagerState.currentPage) {
                        setSelected(pagerState.currentPage == index)
                    }

                    LaunchedEffect(isSelected) {
                        // The color follows the selection flag, so it updates one effect run after
                        // the flag changes.
                        setTabTextColor(if (isSelected) activeTabColor else inactiveTabColor)
                    }
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch {
                                // The scroll is a suspending animation, so it runs in the
                                // remembered scope; the indicator moves as currentPage updates.
                                pagerState.animateScrollToPage(index)
                            }
                            selectionSetters.map { it(false) }
                            setSelected(true)
                        },
                        text = {
                            Text(
                                text = title,
                                color = tabTextColor
                            )
                        },
                    )
                }
            }
        }

        item {
            // The page count equals the number of titles, so every page index maps to a key in the
            // list.
            HorizontalPager(
                count = tabs.size,
                state = pagerState
            ) { page ->
                tabs[items[page]]?.invoke()
            }
        }
    }
}
