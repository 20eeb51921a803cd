/*
 * Feeds a RecyclerView with ebook download rows, choosing a teacher or student row layout by
 * whether a TeacherDashboardActivity was supplied. Each bind starts coroutines on the main
 * dispatcher. BindEbookCoroutine fills the row first, and then handlers are connected that dim or
 * restore the row and wire the delete icon. Deleting swaps the controls for a progress bar and
 * asks isEbookPreviouslyDownloaded about the book. It then restores the controls and either
 * refreshes that row or reports the book id and item count through onDownloadComplete. Item ids
 * and view types both equal the position.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isEbookPreviouslyDownloaded
import com.ixrodor.utils.isNotNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Items may hold nulls, and binding reads them with getOrNull, so a null entry or an out-of-range
 * position yields a null item rather than an exception.
 */
class EbookDownloadsAdapter(

    val items: List<EbookDetailPojo?>,
    val context: Context,

    val onItemClick: (EbookDetailPojo) -> Unit,
    val onItemLongClick: (Pair<EbookDetailPojo?, Boolean>) -> Signal<Any>,
    val onDeleteClick: (Pair<EbookDetailPojo?, Boolean>) -> Signal<Any>,

    val onDownloadComplete: (Pair<String?, Int>) -> Unit,

    val dashboardActivity: DashboardActivity?,
    val teacherDashboardActivity: TeacherDashboardActivity?,

    val onRetry: () -> Unit,
    val onCancel: () -> Unit

) : RecyclerView.Adapter<EbookDownloadsAdapter.EbookViewHolder>() {

    val downloads = mutableListOf<View>()
    var isDownloading = true

    /**
     * Looks up the row's views once by id. Both row layouts must define every one of these ids, or
     * assigning the missing view to its non-null property throws.
     */
    inner class EbookViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val cardView: CardView = view.findViewById(R.id.cvEbookDownload)

        val ebookImage: ImageView = view.findViewById(R.id.ivEbookImage)

        val titleText: TextView = view.findViewById(R.id.tvEbookTitle)
        val categoryText: TextView = view.findViewById(R.id.tvEbookCategory)
        val dateText: TextView = view.findViewById(R.id.tvEbookDate)

        val completedIcon: ImageView = view.findViewById(R.id.ivEbookCompleted)
        val completedText: TextView = view.findViewById(R.id.tvEbookCompleted)

        val downloaderView: ComposeView = view.findViewById(R.id.cvEbookDownloader)

        val deleteIcon: ImageView = view.findViewById(R.id.ivDeleteEbook)

        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)

    }

    /**
     * Applies one opacity to the cover, title and category only; the bind handlers use 0.5 for a
     * book not yet downloaded and 1.0 once it is.
     */
    fun setAlpha(holder: EbookViewHolder, alpha: Float) {
        holder.ebookImage.alpha = alpha
        holder.titleText.alpha = alpha
        holder.categoryText.alpha = alpha
    }

    // Shows the progress bar while busy, otherwise the downloader and delete controls
    fun updateDownloadViews(holder: EbookViewHolder, isDownloading: Boolean) {
        ViewUtil.toggleView(holder.progressBar, isDownloading, false)
        ViewUtil.toggleView(holder.downloaderView, !isDownloading, false)
        ViewUtil.toggleView(holder.deleteIcon, !isDownloading, false)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EbookViewHolder {
        // The teacher layout is used whenever teacherDashboardActivity is non-null, whatever
        // dashboardActivity holds.
        val layoutInflater = LayoutInflater.from(parent.context)
        return EbookViewHolder(
            if (teacherDashboardActivity.isNotNull())
                layoutInflater.inflate(R.layout.ebook_teacher_download_item, parent, false)
            else
                layoutInflater.inflate(R.layout.ebook_download_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: EbookViewHolder,
        position: Int
    ) {
        // A fresh main-dispatcher scope is created on every bind, so the view updates launched
        // below run on the UI thread.
        val scope = CoroutineScope(Dispatchers.Main)
        val isDownloadedSignal = Signal<Boolean>()
        val errorSignal = Signal<String?>()

        scope.launch {
            // The row's content is bound first in this coroutine, before the item is fetched and
            // the handlers are connected.
            BindEbookCoroutine(this@EbookDownloadsAdapter, position, holder, scope, Signal(), Signal()).bind()
            val item = items.getOrNull(position)

            // When true, the delete icon is hidden and the row shown at full opacity; when false,
            // the row is dimmed to half opacity. The click listener is set in either case.
            isDownloadedSignal.connect { isDownloaded ->
                if (isDownloaded) {
                    scope.launch {
                        ViewUtil.toggleView(holder.deleteIcon, false, false)
                        setAlpha(holder, 1.0f)
                    }
                } else {
                    scope.launch {
                        setAlpha(holder, 0.5f)
                    }
                }

                holder.deleteIcon.setOnClickListener {
                    scope.launch {
                        // The busy state lasts until the check's callback restores the controls.
                        updateDownloadViews(holder, true)
                    }

                    // The book id goes to isEbookPreviouslyDownloaded as text. A true result
                    // re-binds this row, while a false one reports the book id and the list size
                    // through onDownloadComplete.
                    val deleteEbook = {
                        scope.launch {
                            updateDownloadViews(holder, false)
                        }
                        isEbookPreviouslyDownloaded(item?.bookId.toString()) { result: Boolean ->
                            updateDownloadViews(holder, false)
                            if (result) {
                                scope.launch {
                                    notifyItemChanged(position)
                                }
                            } else {
                                onDownloadComplete(Pair(item?.bookId, itemCount))
                            }
                        }
                    }

                    // On an error message, the row is re-bound and the message is shown as a
                    // toast.
                    errorSignal.connect { message ->
                        scope.launch {
                            notifyItemChanged(position)
                            UserInterfaceUtil.showToast(context, message.toString(), true)
                        }
                    }

                    deleteEbook()
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is just the position, so it carries no identity of the ebook itself.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, and RecyclerView pools holders by type, so a separate
     * holder is created per position rather than one row's holder being recycled for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
