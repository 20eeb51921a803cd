/*
 * Implements the ivy player View for an IvyPlayerPresenter that it creates in onCreateView and
 * destroys in onDestroyView. onCreate reads the video and a download flag from the arguments
 * before any view exists. Clicks, play requests, network status and player closing leave through
 * Signal fields. The embed token stored by saveEmbedToken is passed to IvyPlayerActivity on
 * launch. The activity's result decides whether the embed is fetched again, navigation pops to
 * subject detail, or the average tree is refreshed. A report request from the player is kept in
 * reportPending and handed to the previous screen on navigateBack.
 */
package com.ixrodor.features.dashboard.subject.ivy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentIvyPlayerBinding
import com.ixrodor.extensions.getLocalizedStringArray
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.features.dashboard.subject.ivy.helper.IvyPlayerPagerAdapter
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.ivy.IvyPlayer
import com.ixrodor.ivy.IvyPlayerActivity
import com.ixrodor.ivy.utils.PreferenceUtil
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.adjustPagerTouchSlop
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class IvyPlayerFragment : Fragment(), IvyPlayerContract.View {
    private lateinit var binding: FragmentIvyPlayerBinding
    private var presenter: IvyPlayerPresenter? = null
    /**
     * Set only in onCreate and stays null when there are no arguments or no VIDEO_POJO parcelable.
     */
    @JvmField var videoPojo: VideoPojo? = null
    /**
     * Null until saveEmbedToken runs, and openPlayerActivity passes whatever value it holds at
     * launch.
     */
    private var embedToken: String? = null
    var playerShown = false
    /**
     * Becomes true only when the player returns RESULT_OK with REPORT true, and is never reset
     * here.
     */
    private var reportPending = false
    /**
     * Bundle.getBoolean defaults to false, so a missing DOWNLOAD argument means normal mode.
     */
    private var downloadMode = false
    private val eventSignal = Signal<Boolean>()

    override fun getPreferences(): HashMap<String, Any?> {
        // The HashMap copy constructor gives the caller its own map, so changes to it do not touch
        // the map getDownloadedList returned.
        return HashMap(PreferenceUtil.getDownloadedList(context))
    }

    override fun getVideoPojo(): VideoPojo? = videoPojo

    override fun setPlayerVisibility(show: Boolean) {
        binding.apply {
            // The two views toggle in opposite directions: show=true hides the play button and
            // shows the progress bar.
            ViewUtil.toggleView(mcPlay, !show, false)
            ViewUtil.toggleView(progressBar, show, false)
        }
    }

    override fun loadThumbnail(url: String?) {
        loadImage(
            context,
            url.toString().toAssetUrl(),
            binding.ivPlayerThumbnail,
            true
        )
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Only one dialog at a time; an error that arrives while any dialog is showing is dropped.
        if (!UserInterfaceUtil.isDialogShowing())
            UserInterfaceUtil.showErrorDialog(context, message, title)
    }

    override fun openPlayerActivity(endOfLesson: Boolean) {
        val intent = Intent(activity, IvyPlayerActivity::class.java)
        intent.apply {
            putExtra("EMBED_TOKEN", embedToken)
            putExtra("WEBSOCKET", com.ixrodor.app.BuildConfig.API_BASE_URL.replaceFirst("http", "ws") + "api?token=")
            putExtra("TOKEN", com.ixrodor.utils.PreferenceUtil.getString(context, "TOKEN"))
            putExtra("VIDEO", videoPojo?.videoTitle)
            putExtra("VIDEO_ID", videoPojo?.videoId)
            putExtra("END_OF_LESSON", endOfLesson)
            // Any role text other than exactly "Student" hides the end-of-lesson option.
            putExtra("END_OF_LESSON_HIDE", getRole() != "Student")
        }
        playerLauncher.launch(intent)
    }

    override fun setClickListeners(): HashMap<String, Signal<*>> {
        // The click signals are built when this is called, so binding must already be inflated.
        return object : HashMap<String, Signal<*>>() {
            init {
                put("playVideo", ViewUtil.createClickSignal(binding.mcPlay))
                put("back", ViewUtil.createClickSignal(binding.mcBack))
            }
        }
    }

    val playRequestSignal = Signal<Any>()
    override fun emitPlayRequest() = playRequestSignal.emit(true)

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    val networkStatusSignal = Signal<Boolean>()
    /**
     * Reads connectivity at emit time, so each emit carries the current true or false.
     */
    override fun emitNetworkStatus() =
        networkStatusSignal.emit(NetworkUtil.checkNetworkAvailability(context))

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.checkNetworkAvailability(context)
    }

    val closeSignal = Signal<Any>()
    override fun emitPlayerClosed() = closeSignal.emit(true)

    override fun saveEmbedToken(token: String) {
        embedToken = token
        context?.let {
            PreferenceUtil.getPreferences(it)?.edit()
                ?.putString("IVY_TOKEN", token)?.apply()
        }
    }

    override fun navigateBack() {
        // The flag is written into the previous entry's saved state so that screen can read it
        // after the pop. With no previous entry, nothing is stored.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("REPORT", reportPending)
        findNavController().popBackStack()
    }

    override fun getRole(): String = com.ixrodor.utils.PreferenceUtil.getString(context, "ROLE")

    override fun getNetworkChangeSignal() = networkChangeSignal
    private val networkChangeSignal = Signal<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The VIDEO_POJO argument is a VideoOverviewPojo; only its video field is kept.
            videoPojo = it.getParcelableCompat<VideoOverviewPojo>(
                "VIDEO_POJO",
                VideoOverviewPojo::class.java
            )?.video
            downloadMode = it.getBoolean("DOWNLOAD")
        }
    }

    override fun setupTabs(isTeacher: Boolean) {
        binding.apply {
            val tabs = getLocalizedStringArray(R.array.ivyTabs, context)

            val adapter = IvyPlayerPagerAdapter(isTeacher, childFragmentManager, lifecycle)
            // Keeps up to two pages on each side of the current one alive, so tab content is not
            // rebuilt on swipes.
            vpivyPlayer.offscreenPageLimit = 2
            vpivyPlayer.adapter = adapter
            // Titles are indexed by page position, so ivyTabs needs at least as many entries as
            // the adapter has pages.
            TabLayoutMediator(
                tlivyPlayer, vpivyPlayer
            ) { tab, position -> tab.text = tabs[position] }.attach()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is assigned before the presenter starts, because most View methods here use the
        // lateinit binding and would throw before this line.
        binding = FragmentIvyPlayerBinding.inflate(inflater, container, false)
        presenter = IvyPlayerPresenter(this)
        presenter?.onCreate()
        // Download mode asks for an average tree refresh on every view creation, not only the
        // first.
        if (downloadMode) presenter?.refreshAverageTree()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts again, including the return from IvyPlayerActivity,
        // so no IvyPlayer is left running behind this screen.
        IvyPlayer.releasePlayer(true)
    }

    override fun onDestroyView() {
        // The presenter is torn down before the view. A new one is created by the next
        // onCreateView.
        presenter?.onDestroy()
        super.onDestroyView()
    }

    override fun showPlayer() {
        playerShown = true
        ViewUtil.toggleView(binding.mcPlay, true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            vpivyPlayer.adjustPagerTouchSlop()
        }
    }

    /**
     * registerForActivityResult must be called while the fragment is being created. Property
     * initializers meet this rule, and moving the call into a later callback would throw.
     */
    private val contract = ActivityResultContracts.StartActivityForResult()
    private val playerLauncher =
        registerForActivityResult(contract) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    // A report request marks the report as pending, emits the network status and
                    // switches the pager to its second tab (index 1).
                    if (it.data?.extras?.getBoolean("REPORT") == true) {
                        reportPending = true
                        presenter?.view?.emitNetworkStatus()
                        binding.vpivyPlayer.currentItem = 1
                    }
                    // Every RESULT_OK, with or without a report, triggers a fresh embed URL
                    // request.
                    presenter?.shouldFetchEmbed = true
                    presenter?.getEmbedUrl(true)
                }

                // The player asked to return to the subject detail screen
                2 -> findNavController().popBackStack(R.id.subjectDetailFragment, false)

                else -> presenter?.refreshAverageTree()
            }
        }

    override fun setNetworkChangeSubscription() {
        com.ixrodor.ivy.utils.NetworkUtil.subscribeToNetworkChange(
            context
        ) {
            // Forwards each connectivity change value unchanged to networkChangeSignal
            // subscribers.
            networkChangeSignal.emit(it)
        }
    }
}
