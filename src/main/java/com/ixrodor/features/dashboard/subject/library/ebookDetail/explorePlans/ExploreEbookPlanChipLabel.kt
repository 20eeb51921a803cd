/*
 * Draws a fixed "MOST POPULAR" label in white with horizontal padding, as a RowScope extension so
 * it can only be called from inside a Row.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.explorePlans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.ixrodor.app.R

@Composable
fun RowScope.ExploreEbookPlanChipLabel() {
    Text(
        text = "MOST POPULAR",
        modifier = Modifier.padding(horizontal = 8.dp),
        color = colorResource(R.color.white)
    )
}
