/*
 * Shows one video's subject, title, stats and description, plus a related-videos list and a
 * download button, as the view side of IvyOverviewContract. The video is read from the parent
 * IvyPlayerFragment. onCreateView builds the presenter and calls its onCreate, onStart asks it to
 * refresh, and onDestroyView releases it. User actions go back through Signal instances: the click
 * map, the shared adapter signal and the download button's signal. The description is cut to four
 * lines under a gradient and can be expanded through the read-more row.
 */
package com.ixrodor.features.dashboard.subject.ivy.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.runtime.remember
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.components.MstDownloadDialog
import com.ixrodor.databinding.FragmentIvyOverviewBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.ivy.IvyPlayerFragment
import com.ixrodor.features.dashboard.subject.ivy.IvyPlayerModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.IvyVideoAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.ivy.components.downloadButton.IvyDownloadButton
import com.ixrodor.ivy.components.downloadButton.IvyDownloadViewModel
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.formatPercent
import com.ixrodor.utils.formatScore
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.logBundle
import com.ixrodor.utils.parseParagraphHtml
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class IvyOverviewFragment : Fragment(), IvyOverviewContract.View {
    private var binding: FragmentIvyOverviewBinding? = null
    /**
     * One instance is handed to every related-videos adapter and returned from loadRelatedVideos,
     * so callers listen to a single stream whichever adapter is current.
     */
    private val signal = Signal<Any>()

    private var presenter: IvyOverviewContract.Presenter? = null
    private var videoPojo: VideoPojo? = null

    /**
     * Runs on the main thread and is given to each IvyDownloadViewModel created by the download
     * button.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.logBundle(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored and the video fetched before presenter.onCreate runs, so any view
        // method it calls finds bound views and a selectedVideoId.
        val root = inflater.inflate(R.layout.fragment_ivy_overview, container, false)
        val bindingView = FragmentIvyOverviewBinding.bind(root)
        binding = bindingView
        presenter = IvyOverviewPresenter(this)
        videoPojo = getVideo()
        presenter?.onCreate()
        return binding?.root
    }

    /**
     * Null until onCreateView has run, or when the parent holds no video.
     */
    override val selectedVideoId: String?
        get() = videoPojo?.videoId

    /**
     * Each Boolean result from the dialog is re-emitted on the given signal; the dialog lives in
     * the child fragment manager under the tag "DIALOG".
     */
    override fun updateVideo(videoPojo: VideoPojo?, signal: com.ixrodor.ivy.signal.Signal<Boolean>) {
        MstDownloadDialog(videoPojo, { it: Boolean ->
            signal.emit(it)
        }).show(childFragmentManager, "DIALOG")
    }

    /**
     * The "readMore" key is the name the map's consumer uses to find the read-more card's click
     * signal.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>?>? {
        return object : HashMap<String, Signal<Any>?>() {
            init {
                put("readMore", ViewUtil.createClickSignal(binding?.mcReadMore))
            }
        }
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(context)
    }

    override fun setLoading(show: Boolean) {
        ViewUtil.toggleView(binding?.relatedProgressBar, show, false)
    }

    override fun setRelatedVisible(show: Boolean) {
        ViewUtil.toggleView(binding?.tvRelatedVideos, show, false)
        ViewUtil.toggleView(binding?.rvRelatedVideos, show, false)
    }

    /**
     * A null videoPojo makes tvView show the text "null", because toString on a null receiver
     * returns that string.
     */
    override fun showVideo(videoPojo: VideoPojo?) {
        binding?.tvSubject?.text = context.getLocalizedFormattedString(
            R.string.chapterSubject,
            videoPojo?.subjectName,
            videoPojo?.chapterName
        )
        binding?.tvVideoTitle?.text = videoPojo?.videoTitle
        binding?.tvView?.text = videoPojo?.viewCount.toString()
        binding?.tvCompletion?.text =
            context.formatPercent(videoPojo?.percentageCompleted)
        binding?.tvMastery?.text =
            context.formatScore(videoPojo?.masteryLevel, videoPojo?.viewCount, true)
        binding?.tvOverview?.text = videoPojo?.description.parseParagraphHtml()

        // Collapse the description once it is laid out and longer than four lines
        binding?.tvOverview?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            // The listener removes itself first, so it runs once per showVideo. lineCount is only
            // known after layout, which is why the check waits for pre-draw. A five-line
            // description collapses, while a four-line one stays full with the read-more row left
            // as it was. Returning true lets the frame draw.
            override fun onPreDraw(): Boolean {
                binding?.tvOverview?.viewTreeObserver?.removeOnPreDrawListener(this)
                if ((binding?.tvOverview?.lineCount ?: 0) > 4) {
                    collapseDescription()
                }
                return true
            }
        })
    }

    /**
     * Each call makes a new layout manager and adapter, replacing the previous ones. The list is
     * copied into a mutable list. Selecting an item shows its id in a snackbar.
     */
    override fun loadRelatedVideos(relatedVideos: List<VideoPojo>): Signal<Any> {
        val recyclerView = binding?.rvRelatedVideos
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = IvyVideoAdapter(relatedVideos.toMutableList(), signal, false, onVideoIdSelected = {
            UserInterfaceUtil.showSnackbar(
                context,
                activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                it.toString(),
                null,
                0
            )
        })
        recyclerView?.adapter = adapter
        return signal
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, binding?.root?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    /**
     * Despite its name, this only hides four views: the trouble-understanding text, the view
     * count, the completion and the mastery.
     */
    override fun showOverview() {
        ViewUtil.toggleView(binding?.tvTroubleUnderstanding, false, false)
        ViewUtil.toggleView(binding?.tvView, false, false)
        ViewUtil.toggleView(binding?.tvCompletion, false, false)
        ViewUtil.toggleView(binding?.tvMastery, false, false)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(
            context = context, title = title, heading = message
        )
    }

    /**
     * The argument must be a Pair whose first element is a VideoPojo, or the casts throw. The
     * video is wrapped as "VIDEO_POJO" and the player-to-player action opens another player for
     * it.
     */
    override fun showRelatedVideo(video: Any?) {
        val bundle = Bundle()
        bundle.putParcelable("VIDEO_POJO", VideoOverviewPojo().apply {
            this.video = (video as Pair<*, *>).first as VideoPojo
        })
        findNavController().navigate(
            R.id.action_ivy_player_to_ivy_player,
            bundle,
            null
        )
    }

    override fun setPresenter(presenter: IvyOverviewContract.Presenter) {
        this.presenter = presenter
    }

    override fun loadInitialString() {
        binding?.tvReadMore?.text = context.getLocalizedString(R.string.readMore, null)
        binding?.tvTroubleUnderstanding?.text = context.getLocalizedString(R.string.troubleUnderstandingLesson, null)
        binding?.tvRelatedVideos?.text = context.getLocalizedString(R.string.relatedVideos, null)
        binding?.cvDownload?.setContent {
            val video = videoPojo
            // remember is keyed on the video id, so a new IvyDownloadViewModel is built only when
            // the id changes. resolveUrl suspends while fetching the embed token and returns an
            // empty string on an error result or a missing token. onSignalReady hands the id and
            // the button's signal to the presenter.
            IvyDownloadButton(
                requireContext(),
                viewModel = remember(video?.videoId) { IvyDownloadViewModel(scope) },
                videoId = video?.videoId.orEmpty(),
                videoName = video?.videoTitle.orEmpty(),
                onUrlResolved = {
                    UserInterfaceUtil.showSnackbar(
                        context,
                        activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                        it.toString(),
                        null,
                        -1
                    )
                },
                resolveUrl = {
                    var embedUrl = ""
                    val fetchEmbedUrl: suspend () -> Unit = {
                        val result = IvyPlayerModel().getEmbedUrl(video?.videoId ?: "")
                        embedUrl = if (result is Result.Success) result.data.embedToken ?: "" else ""
                    }
                    fetchEmbedUrl()
                    embedUrl
                },
                onSignalReady = {
                    presenter?.onSignal(video?.videoId, it)
                },
                onVideoClicked = {},
                onDownloadRequested = {},
            )
        }
    }

    /**
     * The flag is read as the current state. When isExpanded is false, the text expands: unlimited
     * lines, no gradient, "read less" and an up arrow. When it is true, the text collapses again.
     */
    override fun setReadMoreExpanded(isExpanded: Boolean) {
        if (!isExpanded) {
            binding?.tvOverview?.maxLines = Int.MAX_VALUE
            binding?.tvOverview?.foreground = null
            binding?.tvReadMore?.text = context.getLocalizedString(R.string.readLess, null)
            binding?.tvReadMore?.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ResourceUtil.getDrawable(context, R.drawable.ic_arrow_up),
                null
            )
        } else {
            collapseDescription()
        }
    }

    /**
     * Four lines matches the threshold in showVideo's pre-draw check. The gradient is added only
     * while a context is attached, and the read-more row is made visible so the text can be
     * expanded.
     */
    private fun collapseDescription() {
        if (context.isNotNull()) {
            binding?.tvOverview?.foreground =
                ContextCompat.getDrawable(context!!, R.drawable.new_overview_gradient)
        }
        binding?.tvOverview?.maxLines = 4
        binding?.tvReadMore?.text = context.getLocalizedString(R.string.readMore, null)
        binding?.tvReadMore?.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ResourceUtil.getDrawable(context, R.drawable.ic_arrow_down),
            null
        )

        ViewUtil.toggleView(binding?.rlReadMore, true, false)
    }

    /**
     * Runs each time the fragment becomes visible, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        presenter?.refreshVideo()
    }

    override fun onDestroyView() {
        // The presenter is destroyed and dropped before the view goes away, so later lifecycle
        // calls through presenter?. do nothing.
        presenter?.onDestroy()
        presenter = null
        super.onDestroyView()
    }

    override fun getVideo(): VideoPojo? {
        // This throws if the fragment is not a child of IvyPlayerFragment, including when
        // parentFragment is null.
        return (parentFragment as IvyPlayerFragment).videoPojo
    }

    override fun getAverageTreeSignal(): Signal<Any> {
        // Returns the parent player's closeSignal, with the same parent requirement as getVideo.
        return (parentFragment as IvyPlayerFragment).closeSignal
    }

    override fun getRole(): String {
        // Read from preferences under the key "ROLE".
        return PreferenceUtil.getString(context, "ROLE")
    }
}
