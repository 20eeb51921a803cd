/*
 * Binds each topic row to a nested list of at most previewCount video previews, plus a drop-down
 * button whose TaggedClickListener receives the topic's full video list. Students see videos
 * resolved from stored live records for the topic; other roles see the topic's own videos. Pause
 * presses in the nested lists go to onVideoClick, and selecting a video id shows a snackbar in the
 * activity's clMain layout.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TopicPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.ivy.utils.isNotEmptyValue
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.signal.Signal
import com.ixrodor.ivy.signal.Signal as IvySignal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import app.ui.listeners.TaggedClickListener

/**
 * [RecyclerView.Adapter] that displays [TopicPojo] items, each with a preview of its videos.
 */
class IvyTopicAdapter(
    private val activity: FragmentActivity?,
    private val topics: List<TopicPojo>,
    private val onVideoClick: (Pair<String?, IvySignal<Boolean>>) -> Unit = {}
) : RecyclerView.Adapter<IvyTopicAdapter.IvyTopicViewHolder>() {

    // Passed to every nested IvyVideoAdapter, so all topic rows share this one signal.
    val signal = Signal<Any>()
    var expanded = false
    // Caps how many videos each row shows before the drop-down is needed.
    val previewCount = 2
    // Overwritten on every bind, so it holds the preview list of the most recently bound row.
    lateinit var videos: List<VideoPojo>

    interface IvyTopicItemView

    inner class IvyTopicViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), IvyTopicItemView {

        val titleView: TextView = itemView.findViewById(R.id.tvTopicTitle)
        val dropDownButton: ImageButton = itemView.findViewById(R.id.ivDropDownCard)
        val videosRecycler: RecyclerView = itemView.findViewById(R.id.rvVideos)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IvyTopicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.topic_item, parent, false)
        return IvyTopicViewHolder(view)
    }

    override fun onBindViewHolder(holder: IvyTopicViewHolder, position: Int) {
        val topic = topics[position]
        // The role is read from preferences on each bind, so a role change applies the next time a
        // row is bound.
        val videos = if (PreferenceUtil.getString(holder.videosRecycler.context, "ROLE") == "Student") {
            val liveVideos = LibraryHelper.getLiveVideosFromTopics(topic.id)
            if (liveVideos != null && liveVideos.isNotEmptyValue()) {
                val list = arrayListOf<VideoPojo>()
                // map is used only for its side effect of filling list. Each non-empty live entry
                // is resolved to a full video, and a null result from getVideo throws.
                liveVideos.map {
                    if (it.isNotNullAndNotEmpty())
                        list.add(LibraryHelper.getVideo(it.videoId.orEmpty())!!)
                }
                // distinctBy keeps the first video for each videoId.
                list.distinctBy { it.videoId }
            } else {
                emptyList()
            }
        } else {
            topic.videos
        }
        holder.titleView.text = topic.topicName
        // Visibility depends on topic.videos rather than the resolved list. For example, a topic
        // with 5 videos shows the button, while one with 2 hides it.
        if ((topic.videos?.size ?: 0) > previewCount) {
            ViewUtil.toggleView(holder.dropDownButton, true, false)
        } else {
            holder.dropDownButton.visibility = View.GONE
        }
        // Tag 1 together with the full resolved list and the holder lets the listener expand this
        // row beyond the preview.
        holder.dropDownButton.apply {
            setOnClickListener(
                TaggedClickListener(
                    1, this@IvyTopicAdapter,
                    videos, holder
                )
            )
        }
        // Only the first previewCount videos are shown. For example, 5 resolved videos give a
        // preview of 2, and a null list gives an empty preview.
        this.videos = videos?.take(previewCount) ?: emptyList()
        val itemContext = holder.itemView.context
        holder.videosRecycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The ArrayList copy gives the nested adapter its own list, independent of the field
            // that the next bind replaces.
            adapter = IvyVideoAdapter(ArrayList(this@IvyTopicAdapter.videos), signal,
                showDownload = true,
                onPausePressed = onVideoClick,
                onVideoIdSelected = {
                    UserInterfaceUtil.showSnackbar(
                        itemContext,
                        activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                        it.toString(),
                        null,
                        0
                    )
                }
            )
        }
    }

    override fun getItemCount() = topics.size

}
