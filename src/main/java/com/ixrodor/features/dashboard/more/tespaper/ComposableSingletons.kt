/*
 * Defines two shared composable lambdas: a grid item that draws one MstTestpaperCard per index
 * without reading the index, and a button label "Generate Testpaper".
 */
package com.ixrodor.features.dashboard.more.tespaper

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.ixrodor.components.MstTestpaperCard
import com.ixrodor.components.compose.MstText

val gridItemContent: @Composable LazyGridItemScope.(index: Int) -> kotlin.Unit = { index: Int -> MstTestpaperCard() }

val generateTestpaperButton: @Composable () -> Unit = { MstText(text = "Generate Testpaper") }
