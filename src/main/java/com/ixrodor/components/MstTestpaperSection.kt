package com.ixrodor.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.ixrodor.app.R

/*This function return a section in testpaper screen*/
@Composable
fun MstTestpaperSection() {
    // Zero elevation removes the shadow, so only the translucent background marks the section.
    // The content is the sample section held in MstTestpaperSectionContent.
    Card(
        modifier = Modifier.padding(vertical = 4.dp),
        backgroundColor = colorResource(id = R.color.blueTransparent),
        elevation = 0.dp,
        content = MstTestpaperSectionContent.sampleSection
    )
}
