/*
 * Lays out an e-book summary inside a caller-supplied ConstraintLayout scope. The cover image
 * comes first, then the title and subtitle stacked below it, then a row of action buttons, then
 * either a chapter-progress bar or a tutor-credit line. Each element gets a fresh reference and a
 * constraint lambda from the private extension helpers, which chain each item to the bottom of the
 * one above. What appears depends on whether ebookDetail is present and on its hasBought and
 * isSchoolPremium values, together with isTutorView. Without detail, only a loading indicator
 * shows, and only until isLoaded is true.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.ixrodor.app.R
import com.ixrodor.components.compose.CircularProgressBar
import com.ixrodor.components.compose.DetailProgressBar
import com.ixrodor.components.compose.MstDrawableWrapper
import com.ixrodor.components.compose.MstLargeButton
import com.ixrodor.components.compose.MstOutlinedButton
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty

/**
 * All content is fixed at construction, and invoke reads these values on each composition. The two
 * boolean callbacks are always called with false by this class.
 */
class EbookInfoContent(
    private val scope: ConstraintLayoutScope,
    private val onClick: () -> Unit,
    private val imageUrl: String,
    private val changedFlags: Int,
    private val imageDescription: String,
    private val title: String?,
    private val subtitle: String?,
    private val ebookDetail: EbookDetailPojo?,
    private val context: Context,
    private val isTutorView: Boolean,
    private val isLoaded: Boolean,
    private val buttonText: String,
    private val onPrimaryClick: (Boolean) -> Unit,
    private val onUpgradeClick: (Boolean) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.apply {
            // reset() clears the scope's reference state from the previous composition before
            // createRef runs again, so references are rebuilt the same way on every pass.
            reset()
            // All seven references are created on every pass, whichever branches render, so the
            // createRef calls keep the same order.
            var bookImage = createRef()
            var header = createRef()
            var author = createRef()
            var finishBook = createRef()
            var completionRate = createRef()
            var loadingBar = createRef()
            var textFlow = createRef()
        // The helper returns a constraint lambda, and apply makes it the receiver, so `this`
        // inside the block is that lambda and is what constrainAs receives.
        bookImage.EbookInfoImageConstraints().apply {
            Image(
                modifier = Modifier
                    .constrainAs(bookImage, this)
                    .width(160.dp)
                    .height(205.dp),
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = imageDescription
            )
        }
        header.EbookInfoHeaderConstraints(bookImage).apply {
            // The non-null assertion relies on isNotNullOrEmpty having rejected null just before;
            // a null or empty title emits no header at all.
            if (isNotNullOrEmpty(title)) MstText( Modifier
                .constrainAs(header, this)
                .padding(horizontal = 20.dp), title!!, textAlign = TextAlign.Center, type = TextType.TITLE1
            )
        }
        author.EbookInfoSubHeaderConstraints(header).apply {
            if (isNotNullOrEmpty(subtitle)) MstText( Modifier
                .constrainAs(author, this)
                .padding(horizontal = 20.dp), subtitle!!, R.color.grayLightest, textAlign = TextAlign.Center, type = TextType.REGULAR_TEXT_SEMI_BOLD)
        }
        finishBook.ButtonConstraints(author).apply {
            // With ebookDetail present the button row renders; without it, the only possible
            // content is the loading indicator.
            if (isNotNull(ebookDetail)) {
                Row (
                    modifier = Modifier.constrainAs(finishBook, this),
                ) {
                    MstLargeButton(text = buttonText, onClick = {onPrimaryClick(false)})
                    // Upgrade shows only in a tutor view of a bought book whose isSchoolPremium is
                    // exactly false; a null isSchoolPremium hides it.
                    if (ebookDetail?.isSchoolPremium == false && isTutorView && ebookDetail.hasBought == true) {
                        val text = context.getLocalizedString(R.string.upgrade)
                        MstOutlinedButton(modifier = Modifier.padding(start = dimensionResource(R.dimen.padding05)),text,{onUpgradeClick(false)})
                    }
                }
                // A bought book shows completion progress, and a tutor view of an unbought book
                // shows the tutor-credit line. A null hasBought matches neither branch, so nothing
                // appears below the buttons.
                if (ebookDetail?.hasBought == true) {
                    // Null chapter counts become 0f. For example, a null totalChapters with
                    // chaptersCompleted 3 passes 0f and 3f.
                    DetailProgressBar(
                        ebookDetail.totalChapters?.toFloat() ?: 0f,
                        ebookDetail.chaptersCompleted?.toFloat() ?: 0f,
                        context.getLocalizedString(R.string.chaptersCompleted),
                        ebookDetail.completion,
                        modifier =
                    Modifier.constrainAs(completionRate, completionRate.ButtonConstraints(finishBook))
                )
                } else if (isTutorView && ebookDetail?.hasBought == false){
                    MstDrawableWrapper(
                        modifier = Modifier
                            .constrainAs(textFlow, textFlow.ButtonConstraints(finishBook)),
                        drawableLeft = R.drawable.tutor_credit,
                        content = { EbookTutorCredit(ebookDetail, context) })
                }
            } else {
                // When detail is missing but isLoaded is already true, nothing renders in this
                // slot.
                if (!isLoaded) CircularProgressBar(
                    modifier = Modifier.constrainAs(loadingBar, this)
                )
            }
        }
        }
    }
    /**
     * Pins the cover to the parent's top and centres it horizontally by linking both its start and
     * its end to the parent.
     */
    private fun ConstrainedLayoutReference.EbookInfoImageConstraints(): ConstrainScope.() -> Unit {
        return {
            top.linkTo(this.parent.top)
            start.linkTo(this.parent.start)
            end.linkTo(this.parent.end)
        }
    }

    /**
     * With a bias of 0f, the header sits at the top of the span from the cover's bottom to the
     * parent's bottom, with 20dp margins. Linking both start and end to the parent and using
     * fillToConstraints makes it span the parent's width.
     */
    private fun ConstrainedLayoutReference.EbookInfoHeaderConstraints(bookCover: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
        return {
            linkTo(bookCover.bottom, this.parent.bottom, 20.dp, 20.dp, 0f)
            start.linkTo(this.parent.start)
            end.linkTo(this.parent.end)
            width = Dimension.fillToConstraints
        }
    }
    
    /**
     * Places the subtitle 4dp below the header and aligns it to the parent's start.
     */
    private fun ConstrainedLayoutReference.EbookInfoSubHeaderConstraints(header: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
        return {
            top.linkTo(header.bottom, 4.dp)
            start.linkTo(this.parent.start)
            width = Dimension.fillToConstraints
        }
    }

    /**
     * This helper is shared by the button row, the progress bar and the tutor-credit line. Each
     * one sits 20dp under the given reference and starts at the parent's start.
     */
    private fun ConstrainedLayoutReference.ButtonConstraints(textType: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
        return {
            top.linkTo(textType.bottom, 20.dp)
            start.linkTo(this.parent.start)
            width = Dimension.fillToConstraints
        }
    }
}
