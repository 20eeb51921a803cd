/*
 * Renders a single-line outlined search field whose text the caller owns. Each keystroke is sent
 * to onValueChange, and the field shows only the searchBarValue that is passed back in.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.ixrodor.app.R

@Composable
fun MSTLeadingIconSearchBar(
    searchBarValue: String,
    onValueChange: (String) -> Unit,
    content: @Composable (() -> Unit)? = null,
    placeholder : String? = "",
    modifier : Modifier
) {

    // Focused and unfocused states use the same container color, so the fill does not change when
    // focus changes.
    val textFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = colorResource(id = R.color.whiteAlt),
        unfocusedContainerColor = colorResource(id = R.color.whiteAlt)
    )

    // A null placeholder falls back to an empty string. The optional content becomes the leading
    // icon, and null shows no icon.
    OutlinedTextField(
        value = searchBarValue,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = {
            MstText(
                text = placeholder?:"",
                modifier = Modifier.padding(top = 4.dp),
                colorRes = R.color.blackAlt,
                type = TextType.SMALL_TEXT
            )
        },
        singleLine = true,
        colors = textFieldColors,
        leadingIcon = content
    )
}
