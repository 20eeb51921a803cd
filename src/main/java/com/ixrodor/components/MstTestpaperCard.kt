package com.ixrodor.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * This function creates a card view for a testpaper
 */
@Composable
fun MstTestpaperCard() {
    // fillMaxWidth comes first, so the 250.dp width is coerced to the full available width and
    // only the 200.dp height takes effect. The content is the sample card held in
    // MstTestpaperCardContent.
    Card(
        modifier = Modifier
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .fillMaxWidth()
            .size(width = 250.dp, height = 200.dp),
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#F1F2F4"))),
        content = MstTestpaperCardContent.sampleCard
    )
}
