/*
 * Draws a bordered, segmented row of tabs from a list of titles and reports which one is picked.
 * The selected index lives in local state and is passed to onTabSelect by a launched effect. Each
 * tab also keeps its own selected flag and colors. A click sets the index, clears every tab's flag
 * through a list of setters, then sets its own, and a per-tab effect recolors the tab from that
 * flag. The transparent indicator leaves the fill as the only visible mark of selection.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ixrodor.app.R

/**
 * A composable function that displays a tab layout with customizable properties.
 *
 * @param tabsTitle The list of titles for each tab.
 * @param onTabSelect A function to handle tab selection events.
 * @param tabHeight The height of each tab. Default value is 32.dp.
 */
@Composable
fun TabLayout(
    tabsTitle: List<String>,
    onTabSelect: (Int) -> Unit,
    tabHeight: Dp = 32.dp
) {
    // Starts at 0, so the first tab is selected and reported before any click.
    var selectedIndex by remember {
        mutableStateOf(0)
    }
    // The index shown by the row, kept within the current titles.
    val shownIndex = selectedIndex.coerceAtMost(tabsTitle.lastIndex).coerceAtLeast(0)

    // Keyed on the index, so it reports 0 once on entry and then only on a change; clicking the
    // already selected tab reports nothing.
    LaunchedEffect(selectedIndex) {
        onTabSelect(selectedIndex)
    }

    val outlineColor = colorResource(id = R.color.primary)
    Column(
        modifier = Modifier.padding(horizontal = 20.dp)
    ) {
        // The indicator is offset to the shown tab, but its transparent color keeps it invisible.
        TabRow(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, outlineColor, RoundedCornerShape(8.dp)),
            selectedTabIndex = shownIndex,
            indicator = { tabPositions ->
                // The indicator follows the position of the selected tab
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[shownIndex]),
                    color = Color.Transparent
                )
            }
        ) {
            // Rebuilt on each composition; tabs append in index order, so position i holds tab i's
            // setter and a click can reach every tab.
            val tabSelectedSetters = mutableListOf<(Boolean) -> Unit>()
            tabsTitle.forEachIndexed { index, title ->
                val selected = remember { mutableStateOf(selectedIndex == index) }
                val backgroundColor = remember { mutableStateOf(Color.White) }
                val contentColor = remember { mutableStateOf(outlineColor) }
                
                // Add the selection setter to our list
                tabSelectedSetters.add(index) { newValue -> selected.value = newValue }

                // Runs on entry and whenever the flag flips: selected tabs get a primary fill with
                // white text, others a white fill with primary text.
                LaunchedEffect(key1 = selected.value) {
                    if (selected.value) {
                        backgroundColor.value = outlineColor
                        contentColor.value = Color.White
                    } else {
                        backgroundColor.value = Color.White
                        contentColor.value = outlineColor
                    }
                }
                
                // Define pluralityShape based on tab position
                val pluralitySize = 8.dp
                val defaultShape = MaterialTheme.shapes.small
                // Only outer corners are rounded to match the 8.dp border; with three titles,
                // index 0 rounds its start corners, index 2 its end corners and index 1 none,
                // while a single title matches the first branch and rounds only its start.
                val pluralityShape = when (index) {
                    0 -> { // First tab
                        defaultShape.copy(
                            topStart = CornerSize(pluralitySize),
                            topEnd = CornerSize(0.dp),
                            bottomEnd = CornerSize(0.dp),
                            bottomStart = CornerSize(pluralitySize)
                        )
                    }
                    tabsTitle.size - 1 -> { // Last tab
                        defaultShape.copy(
                            topStart = CornerSize(0.dp),
                            topEnd = CornerSize(pluralitySize),
                            bottomEnd = CornerSize(pluralitySize),
                            bottomStart = CornerSize(0.dp)
                        )
                    }
                    else -> { // Middle tabs
                        defaultShape.copy(
                            topStart = CornerSize(0.dp),
                            topEnd = CornerSize(0.dp),
                            bottomEnd = CornerSize(0.dp),
                            bottomStart = CornerSize(0.dp)
                        )
                    }
                }
                // The click writes the shared index before resetting the flags, leaving only this
                // tab in the selected colors.
                Tab(
                    selected = selectedIndex == index,
                    onClick = {
                        selectedIndex = index

                        // Deselect every tab, then select this one
                        tabSelectedSetters.forEach { it(false) }
                        selected.value = true
                    },
                    modifier = Modifier.height(tabHeight)
                        .background(backgroundColor.value, pluralityShape)
                        .drawBehind {
                        // The last tab skips the divider beside the border; the others draw a
                        // 4-pixel line along their right edge.
                        if (index != tabsTitle.size - 1) {
                            drawLine(
                                color = outlineColor,
                                start = Offset(size.width, 0f),
                                end = Offset(size.width, size.height),
                                strokeWidth = 4f
                            )
                        }
                    },
                    text = {
                        Text(
                            text = title,
                            color = contentColor.value
                        )
                    }
                )
            }
        }
    }
}

/**
 * Renders three sample titles with a callback that ignores the index.
 */
@Composable
@Preview
fun TabLayoutPreview(){
    TabLayout(
        tabsTitle = listOf("1 Month", "6 Months", "12 Months"),
        onTabSelect = {}
    )
}
