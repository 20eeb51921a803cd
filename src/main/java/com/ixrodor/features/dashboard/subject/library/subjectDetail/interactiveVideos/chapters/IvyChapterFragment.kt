/*
 * Hosts the chapter screen. It inflates the binding, creates an IvyChapterPresenter with itself as
 * the view, and forwards creation and view teardown to it. The presenter then drives the screen
 * through the view methods: it sets the title, fills the topic list, opens the player with a video
 * and its related list, or shows a download dialog whose result returns through a signal. Topic
 * clicks go from the adapter to presenter.onTopicClick. The binding and adapter exist only between
 * onCreateView and onDestroyView.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.components.MstDownloadDialog
import com.ixrodor.databinding.FragmentIvyChapterBinding
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TopicPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.IvyTopicAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.ivy.signal.Signal
import com.ixrodor.utils.ViewUtil
import io.realm.kotlin.ext.toRealmList

class IvyChapterFragment : Fragment(), IvyChapterContract.View {

    private lateinit var presenter: IvyChapterContract.Presenter
    /**
     * Cleared in onDestroyView. Methods that use binding!! throw if called outside the view's
     * lifetime.
     */
    private var binding: FragmentIvyChapterBinding? = null
    private var topicAdapter: IvyTopicAdapter? = null

    override fun setPresenter(presenter: IvyChapterContract.Presenter) {
        this.presenter = presenter
    }

    override fun setTitle(title: String?) {
        binding?.tvIvyChapterTitle?.text = title
    }

    override fun openPlayer(pojo: VideoPojo, videoList: List<VideoPojo>) {
        // The chosen video and its list travel together under the "VIDEO_POJO" key, so the
        // destination must read that same key. The list is converted to a Realm list to match the
        // relatedVideos field.
        findNavController().navigate(
            R.id.action_ivyChapterFragment_to_ivyPlayerFragment,
            Bundle().apply {
                putParcelable(
                    "VIDEO_POJO",
                    VideoOverviewPojo().also {
                        it.video = pojo
                        it.relatedVideos = videoList.toRealmList()
                    }
                )
            },
            null
        )
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun getArgsBundle(): Bundle? {
        return arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentIvyChapterBinding.bind(
            inflater.inflate(
                R.layout.fragment_ivy_chapter,
                container,
                false
            )
        )
        // Any presenter given earlier through setPresenter is replaced here. onCreate runs after
        // the binding exists, so the presenter can already call setTitle or setTopics.
        presenter = IvyChapterPresenter(this)
        presenter.onCreate()
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        // The presenter is torn down before the binding is cleared, so its teardown can still
        // reach the view.
        presenter.onDestroy()
        topicAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun setClickListeners(): HashMap<String, com.ixrodor.signal.Signal<Any>?> {
        return object : HashMap<String, com.ixrodor.signal.Signal<Any>?>() {
            init {
                // If the binding is already null, the click signal is created for a null view.
                put("back", ViewUtil.createClickSignal(binding?.ivIvyChapterBack))
            }
        }
    }

    override fun openDownloadDialog(pojo: VideoPojo?, downloadSignal: Signal<Boolean>) {
        // The dialog's Boolean result is emitted on downloadSignal for the presenter to act on.
        MstDownloadDialog(pojo, { downloadSignal.emit(it) }).show(
            parentFragmentManager,
            "DIALOG"
        )
    }

    override fun setTopics(list: List<TopicPojo>?): com.ixrodor.signal.Signal<Any> {
        // Each call builds a new layout manager and adapter, replacing the earlier list. A null
        // list shows an empty one.
        binding!!.rvIvyChapter.apply {
            layoutManager = LinearLayoutManager(requireContext())
            topicAdapter = IvyTopicAdapter(requireActivity(), list.orEmpty()) {
                presenter.onTopicClick(it.first, it.second)
            }
            adapter = topicAdapter
        }
        // The adapter's own signal is returned to the presenter.
        return topicAdapter!!.signal
    }

}
