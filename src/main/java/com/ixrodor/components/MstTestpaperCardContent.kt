/*
 * Sample test paper card built from fixed text and images, kept as composable lambdas in an object
 * so a screen can place them without passing any state. sampleCard stacks three parts in one
 * Column: a header row, a centred subject icon, and a block of four text lines. The header row
 * puts draftBadge inside a tinted Card on one side and an overflow icon on the other. Every value
 * is hard-coded, so nothing changes between recompositions except the async image's load state.
 */
package com.ixrodor.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.ixrodor.app.R

/**
 * Only sampleCard is meant to be called from outside; draftBadge is the badge it places inside its
 * Card.
 */
object MstTestpaperCardContent {

    // "Draft" badge shown inside the card header
    @JvmField
    val draftBadge: @Composable () -> Unit = {
        Text(
            "Draft",
            modifier = Modifier.padding(4.dp),
            color = Color(android.graphics.Color.parseColor("#985DEC")),
            style = TextStyle(fontSize = 12.sp)
        )
    }

    // Sample test paper card content
    @JvmField
    val sampleCard: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(horizontal = 4.dp)) {
            // The 8dp padding wraps the whole header, and the Row inside spans that padded width.
            Box(modifier = Modifier.padding(8.dp)) {
                // SpaceBetween with only two children pushes the badge Card to the start edge and
                // the icon to the end edge, both centred vertically.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The badge content is draftBadge, read when this lambda runs. parseColor throws
                    // IllegalArgumentException on a malformed hex string.
                    Card(
                        backgroundColor = Color(android.graphics.Color.parseColor("#F0E8FC")),
                        content = draftBadge
                    )
                    // The drawable is read from the app's R resources, and "more" is the label
                    // accessibility services read for it.
                    Image(painter = painterResource(R.drawable.ic_more), contentDescription = "more")
                }
            }
            // This Column exists only to centre the icon horizontally within the card's width.
            Column(
                modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Coil's painter fetches the image in the background and is remembered across
                // recompositions, and the fixed 48x48dp size keeps that space the same before,
                // during and after loading.
                Image(
                    painter = rememberAsyncImagePainter("https://assets.example/images/AllSubjectIcons_Economics_d1901bff-abd2-4c7a-af57-12786849ecc0_34933_.png"),
                    contentDescription = "",
                    modifier = Modifier.width(48.dp).height(48.dp)
                )
            }
            // spacedBy puts 2dp between each pair of the four lines, and no space before the first
            // or after the last.
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // maxLines = 1 cuts longer text to a single line.
                Text(
                    "Normal Test Paper",
                    color = Color.Gray,
                    maxLines = 1,
                    style = TextStyle(fontSize = 12.sp)
                )
                // The title is the only line at 16sp and may take up to two lines.
                Text(
                    "Practice Set 1 Exam First Term",
                    color = Color.Black,
                    maxLines = 2,
                    style = TextStyle(fontSize = 16.sp)
                )
                Text(
                    "IGCSE Physics 0625",
                    color = Color.Gray,
                    maxLines = 1,
                    style = TextStyle(fontSize = 12.sp)
                )
                // The date has no maxLines limit, so a longer string would wrap.
                Text(
                    "March 4, 2020",
                    color = Color.Gray,
                    style = TextStyle(fontSize = 12.sp)
                )
            }
        }
    }
}
