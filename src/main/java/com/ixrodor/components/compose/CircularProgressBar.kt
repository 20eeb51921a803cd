/*
 * Shows a circular progress indicator in the app's primary color, centered both ways inside a row.
 * By default the row fills the space it is given, and the 20 dp padding always sits around the
 * indicator itself.
 */
package com.ixrodor.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressBar(
    modifier: Modifier = Modifier,
    fillSize: Boolean = true
) {
    // With fillSize false, the caller's modifier is used as given; otherwise it first passes
    // through fillMaxSize.
    Row(
        modifier = if (fillSize) modifier.fillMaxSize() else modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // The padding uses a new Modifier, so the caller's modifier never reaches the indicator.
        androidx.compose.material.CircularProgressIndicator(
            modifier = Modifier
                .padding(20.dp),
            color = androidx.compose.ui.res.colorResource(id = com.ixrodor.app.R.color.primary)
        )
    }
}

/**
 * Renders with the defaults, so the preview shows the fill-size layout.
 */
@Preview(showBackground = true)
@Composable
fun CircularProgressBarPreview() {
    CircularProgressBar()
}
