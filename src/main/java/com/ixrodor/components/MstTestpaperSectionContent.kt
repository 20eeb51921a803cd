/*
 * Sample test paper section editor, built as a composable lambda with hard-coded labels. A Box
 * layers its children from the same top-left corner: a centred icon, a start-aligned row of two
 * icons, and a column of four labelled text fields. The column is pushed down with 36dp of top
 * padding. One remembered String, starting as "Section 1", feeds the heading and every field. An
 * edit in any field goes through setText, triggers recomposition, and shows the new text in the
 * heading and all four fields at once.
 */
package com.ixrodor.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrodor.app.R

object MstTestpaperSectionContent {

    // Sample test paper section with its question type fields
    @JvmField
    val sampleSection: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(horizontal = 4.dp, vertical = 10.dp).fillMaxWidth()) {
            // Box does not stack its children vertically, so this Column and the Row below both
            // begin 8dp from the top and overlap.
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(R.drawable.ic_more), contentDescription = "more")
            }
            // The two icons sit side by side from the start edge, and their end padding of 4dp and
            // 10dp sets the gaps after each one.
            Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Image(
                    painter = painterResource(R.drawable.ic_more),
                    contentDescription = "more",
                    modifier = Modifier.padding(end = 4.dp)
                )
                Image(
                    painter = painterResource(R.drawable.ic_more),
                    contentDescription = "more",
                    modifier = Modifier.padding(end = 10.dp)
                )
            }
            // The padding applies in order, 36dp on top and then 10dp on each side, so the fields
            // start lower than both icon layers.
            Column(modifier = Modifier.padding(top = 36.dp).padding(horizontal = 10.dp).fillMaxWidth()) {
                // All fields share the same text state
                val (text, setText) = remember { mutableStateOf("Section 1") }
                // The heading reads the same state as the fields, so it shows whatever was typed
                // last.
                Text(text)
                Column(modifier = Modifier.padding(top = 4.dp)) {
                    Text("Type of Question*", style = TextStyle(fontSize = 12.sp))
                    // The field only shows what the state holds. Without setText in onValueChange,
                    // typed characters would be dropped. defaultMinSize sets a 48dp minimum height
                    // and leaves the width to fillMaxWidth.
                    OutlinedTextField(
                        value = text,
                        onValueChange = { setText(it) },
                        modifier = Modifier.defaultMinSize(0.dp, 48.dp).fillMaxWidth()
                    )
                }
                // This second copy shows the same state, so it always matches the first field.
                Column(modifier = Modifier.padding(top = 4.dp)) {
                    Text("Type of Question*", style = TextStyle(fontSize = 12.sp))
                    OutlinedTextField(
                        value = text,
                        onValueChange = { setText(it) },
                        modifier = Modifier.defaultMinSize(0.dp, 48.dp).fillMaxWidth()
                    )
                }
                Column(modifier = Modifier.padding(top = 4.dp)) {
                    Text("Type of Question*", style = TextStyle(fontSize = 12.sp))
                    OutlinedTextField(
                        value = text,
                        onValueChange = { setText(it) },
                        modifier = Modifier.defaultMinSize(0.dp, 48.dp).fillMaxWidth()
                    )
                }
                // The last of four identical fields, all bound to the one text value.
                Column(modifier = Modifier.padding(top = 4.dp)) {
                    Text("Type of Question*", style = TextStyle(fontSize = 12.sp))
                    OutlinedTextField(
                        value = text,
                        onValueChange = { setText(it) },
                        modifier = Modifier.defaultMinSize(0.dp, 48.dp).fillMaxWidth()
                    )
                }
            }
        }
    }
}
