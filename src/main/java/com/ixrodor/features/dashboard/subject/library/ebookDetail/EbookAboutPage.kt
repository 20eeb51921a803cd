/*
 * Renders an ebook's detail screen as one scrolling column: a header row with a close icon, the
 * title and, once the detail is loaded, the download control, followed by the book body or a
 * placeholder. The download control and the page share one showProgress flag: the control sets it
 * through toggleProgress and reads it back as hideDownloadIcon. The control's delete and download
 * confirmations go through asked, which turns the caller's dialog signal into a yes/no signal.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.ixrodor.app.R
import com.ixrodor.components.compose.EbookDownloader
import com.ixrodor.components.compose.MstLargeButton
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserInterfaceUtil

/**
 * The ebook detail page, assembled from the pieces the decompiled about page left: cover, title,
 * chapters done, the download button (EbookDownloader) and the open button, whose answer comes
 * from EbookAboutPageEnabledChange (a student may open a bought book only; others always).
 * While [ebookDetailPojo] is null a spinner shows, unless [isOwned] reports the load failed.
 */
@Composable
fun ebookAboutPage(
    context: Context,
    ebookDetailPojo: EbookDetailPojo?,
    isSubscribed: Boolean,
    isOwned: Boolean,
    openEbookFunc: (Boolean) -> Unit,
    backToLibraryFunc: () -> Unit,
    onLongClickFunc: () -> Signal<Any>,
    onDownloadFunc: () -> Signal<Any>,
    showNetworkError: (String?) -> Unit,
    showErrorMessage: () -> Unit,
    activity: DashboardActivity?,
    teacherActivity: TeacherDashboardActivity?
) {
    // Destructured so setShowProgress can be passed straight to EbookDownloader as a (Boolean) ->
    // Unit; remember keeps the flag across recompositions, and it starts again at false when the
    // page leaves composition.
    val (showProgress, setShowProgress) = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.padding2))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = androidx.compose.ui.res.painterResource(R.drawable.ic_ebook_cancel),
                contentDescription = context.getLocalizedString(R.string.close),
                modifier = Modifier
                    .width(dimensionResource(R.dimen.padding2025))
                    .height(dimensionResource(R.dimen.padding2025))
                    .clickable { backToLibraryFunc() }
            )
            // weight(1f) gives the title the row's leftover width, which pushes the download
            // control to the end; the title is an empty string until the detail arrives.
            MstText(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = dimensionResource(R.dimen.padding)),
                text = ebookDetailPojo?.bookName ?: "",
                type = TextType.LARGE_TEXT_SEMI_BOLD
            )
            // The download control is left out until the detail is loaded, so until then the
            // header holds only the close icon and the title.
            if (ebookDetailPojo != null) {
                // confirmDelete and handleDownloadClick call the caller's lambda again on each
                // use, so each confirmation gets a new dialog signal wrapped by its own asked.
                EbookDownloader(
                    context = context,
                    ebookDetail = ebookDetailPojo,
                    hideDownloadIcon = showProgress,
                    onError = showNetworkError,
                    toggleProgress = setShowProgress,
                    confirmDelete = { asked(onLongClickFunc()) },
                    handleDownloadClick = { asked(onDownloadFunc()) },
                    onNetworkError = showErrorMessage,
                    showDividerLine = true,
                    dashboardActivity = activity,
                    teacherDashboardActivity = teacherActivity
                )
            }
        }
        if (ebookDetailPojo == null) {
            if (!isOwned) {
                CircularProgressIndicator(
                    color = colorResource(R.color.primary),
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.padding2))
                        .align(Alignment.CenterHorizontally)
                )
            }
            // Returning from the Column's lambda skips the cover, subject, chapters and open
            // button, so none of them is drawn without a detail; after this line ebookDetailPojo
            // is smart-cast to non-null.
            return@Column
        }
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(dimensionResource(R.dimen.padding2))
                .width(160.dp)
                .height(205.dp),
            painter = rememberAsyncImagePainter(ebookDetailPojo.thumbnailUrl),
            contentDescription = ebookDetailPojo.bookName
        )
        // Uses subjectName first, then aPolloSubjectName, and an empty string when both are null.
        MstText(
            text = ebookDetailPojo.subjectName ?: ebookDetailPojo.aPolloSubjectName ?: "",
            colorRes = R.color.gray700
        )
        // The chapter line shows only when totalChapters is known; a missing chaptersCompleted
        // counts as 0, so a detail with totalChapters 12 and no chaptersCompleted fills the string
        // with "0" and "12".
        if (ebookDetailPojo.totalChapters != null) {
            MstText(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding05)),
                text = context.getLocalizedFormattedString(
                    R.string.chaptersCompleted,
                    (ebookDetailPojo.chaptersCompleted ?: 0).toString(),
                    ebookDetailPojo.totalChapters.toString()
                )
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding2)),
            horizontalArrangement = Arrangement.Center
        ) {
            // Each click builds a new EbookAboutPageEnabledChange from the current isSubscribed
            // and detail, then calls it with true; the button itself is never disabled here.
            MstLargeButton(
                modifier = Modifier.fillMaxWidth(),
                text = context.getLocalizedString(R.string.open),
                onClick = {
                    EbookAboutPageEnabledChange(isSubscribed, ebookDetailPojo, openEbookFunc)(true)
                }
            )
        }
    }
}

/**
 * The yes/no of a confirm dialog as EbookDownloader wants it; the dialog closes on either answer.
 */
internal fun asked(dialogSignal: Signal<Any>): Signal<Boolean> {
    // A new signal on each call, so the answer from one dialog reaches only the listeners of that
    // call's signal.
    val answer = Signal<Boolean>()
    dialogSignal.connect {
        // Runs before emit, so listeners of the answer run after the dismissal call.
        UserInterfaceUtil.dismissDialogs()
        // Only a Boolean true counts as yes; any other value, including null or the string "true",
        // emits false.
        answer.emit(it == true)
    }
    // Returned before the dialog answers; the caller must connect to it to receive the result.
    return answer
}
