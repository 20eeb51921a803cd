/*
 * Emits one row of composable content: the ebook's price in large semi-bold text, followed by the
 * text of the tutorCreditsPerYear string resource, resolved through the captured context.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.ixrodor.app.R
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo

/**
 * When pojo or its price is null, the price label is left empty.
 */
class EBookInfoLambda1_8(private val pojo: EbookDetailPojo?, private val context: Context) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.j) {
            // The price is shown as the result of its toString, so for a price of 12 the row shows
            // "12" and then the label.
            MstText(
                text = pojo?.price?.toString().orEmpty(),
                textType = TextType.LARGE_TEXT_SEMI_BOLD
            )
            // The padding05 dimension resource sets the gap between the label and the price;
            // getLocalizedString is given the context, the resource id and null.
            MstText(
                text = getLocalizedString(context, R.string.tutorCreditsPerYear, null),
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.padding05))
            )
        }
    }

}
