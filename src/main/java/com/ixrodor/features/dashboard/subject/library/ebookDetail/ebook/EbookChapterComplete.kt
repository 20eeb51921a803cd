/*
 * Shows the screen for a finished ebook chapter: a localized completion message, then two stacked
 * buttons to go to the next chapter or back. The composable keeps no state of its own and passes
 * each callback straight to its button, so the caller decides what navigation happens.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.ixrodor.app.R
import com.ixrodor.components.compose.MstLargeButton
import com.ixrodor.components.compose.MstLargeOutlinedButton
import com.ixrodor.components.compose.MstText
import com.ixrodor.extensions.getLocalizedString

/**
 * The Context is used only to look up the three localized strings through getLocalizedString, and
 * they are looked up again on every recomposition.
 */
@Composable
fun EbookChapterComplete(
    context : Context,
    onNextButtonClick: () -> Unit,
    onPreviousButtonClick: () -> Unit,
) {
    // The column fills the space it is given and centers its children vertically, while keeping
    // each one aligned to the start edge.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        //Text
        MstText(
            text = getLocalizedString(context ,R.string.youHaveCompletedTheChapter),
            colorRes = R.color.grayLightest
        )

        //Space
        HorizontalDivider(
            modifier = Modifier.height(dimensionResource(id = R.dimen.padding2)),
            color = colorResource(id = R.color.white)
        )

        //Button
        Box(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding105)),
            contentAlignment = Alignment.TopStart
        ) {
            // The primary action. Its surrounding Box adds the same padding105 horizontal inset
            // that the outlined button below uses, so the two buttons line up.
            MstLargeButton(
                text = getLocalizedString(context ,R.string.goToNextChapter),
                onClick = onNextButtonClick
            )
        }

        //Space
        HorizontalDivider(
            modifier = Modifier.height(dimensionResource(id = R.dimen.padding105)),
            color = colorResource(id = R.color.white)
        )

        //Button
        Box(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding105)),
            contentAlignment = Alignment.TopStart
        ) {
            // The secondary action. Tapping it only calls onPreviousButtonClick, so what "previous
            // page" means is left to the caller.
            MstLargeOutlinedButton(
                text = getLocalizedString(context ,R.string.goBackToPreviousPage),
                onClick = onPreviousButtonClick
            )
        }
    }
}
