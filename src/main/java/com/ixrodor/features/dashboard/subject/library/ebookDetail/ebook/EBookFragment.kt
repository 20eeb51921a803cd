/*
 * Hosts an ebook reader screen that a presenter, created in onCreateView, drives through the
 * EBookContract.View callbacks. showEbookDetail renders a Compose reader into cvEbook and wires
 * its callbacks back to the presenter (history, page content) and to the hosting dashboard
 * activity (bottom bar visibility and margin). connectSocket opens a WebSocket, sends a
 * RESTRICT_SERVICES request for EBOOK, and watches incoming messages; one that lists EBOOK raises
 * a blocking dialog where the user either re-sends the request or leaves. getSignal must run
 * before showLoader or getReaderListener, because both use the reader dialog that only getSignal
 * creates.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentEbookBinding
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.home.FullScreenDialog
import com.ixrodor.features.dashboard.home.ebookReader.EbookReaderFragment
import com.ixrodor.features.dashboard.home.ebookReader.EbookReaderClickListeners
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookBookmarkPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookLastVisitedPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookNotePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.components.MstWebFeatureDialog
import com.ixrodor.ivy.helper.SocketPojo
import com.ixrodor.ivy.webSocket.WebSocketListener
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.getDeviceId
import com.ixrodor.utils.getEbookFile
import com.ixrodor.utils.isNotNull
import com.ixrodor.signal.Signal
import com.ixrodor.ivy.signal.Signal as SocketSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.ws.RealWebSocket

class EBookFragment : Fragment(), EBookContract.View {

    private var binding: FragmentEbookBinding? = null

    /**
     * Held at class level, so the socket can be reached from any instance; onDestroy closes
     * whichever socket was stored last.
     */
    companion object {
        //to close active socket
        var activeSocket: RealWebSocket? = null
    }

    private var presenter: EBookContract.Presenter? = null


    /**
     * Stops duplicate-connection dialogs from stacking; it is set when a dialog opens and cleared
     * only when the user chooses to continue on this device.
     */
    private var isDuplicateErrorShown = false


    /**
     * Assigned only in getSignal; showLoader and getReaderListener throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var ebookReaderFragment: EbookReaderFragment


    /**
     * Replaced by the function that ebookCompose returns; until showEbookDetail runs, a back press
     * with the bottom bar hidden does nothing.
     */
    private var setFullScreen: (Boolean) -> Unit = {}
    private val socketSignal = SocketSignal<Any>()
    private var isStudent = true
    private var currentPage = ""
    /**
     * Passed to the reader as showLoader; this class only ever emits true on it, on errors and in
     * hideProgress.
     */
    private val loaderSignal = Signal<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEbookBinding.inflate(inflater, container, false)

        // Decides which activity type the back handler and the full-screen callback cast to; any
        // role other than "Student" takes the teacher path.
        isStudent = PreferenceUtil.getString(requireContext(), "ROLE") == "Student"

        presenter = EBookPresenter(this)
        presenter?.onCreate()


        // Tied to viewLifecycleOwner, so the callback is removed with the view. A visible bottom
        // bar means the reader is not full screen, so back leaves the screen; otherwise back only
        // exits full screen.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On the student side the binding is nullable, so a missing bar counts as
                    // hidden and back exits full screen instead of navigating.
                    val isBottomNavigationVisible = if (isStudent)
                        (activity as DashboardActivity).binding?.bottomNavBar?.isVisible
                            ?: false else (activity as TeacherDashboardActivity).binding.bottomNavBar.isVisible
                    if (isBottomNavigationVisible) {
                        navigateUp()
                    } else {
                        setFullScreen.invoke(false)
                    }
                }
            })
        return binding!!.root
    }

    override fun getBundle(): Bundle? {
        return arguments
    }

    override fun getUserRole(): String {
        return PreferenceUtil.getString(requireContext(), "ROLE")
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    override fun showNetworkError() {
        loaderSignal.emit(true)
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun getReaderListener() = EbookReaderClickListeners(ebookReaderFragment)

    override fun setPresenter(presenter: EBookContract.Presenter) {
        this.presenter = presenter
    }

    override fun showEbookDetail(
        book: EbookDetailPojo?,
        topics: List<EbookChapterPojo>?,
        bookmarks: List<EbookBookmarkPojo>?,
        notes: List<EbookNotePojo>?,
        lastVisited: EbookLastVisitedPojo?,
        showNoteGuide: Boolean,
        showHighlightGuide: Boolean
    ) {
        currentPage = ""
        // Each call replaces the whole reader composition, and setFullScreen is rebound to the new
        // reader's function.
        binding?.cvEbook?.setContent {
            setFullScreen = ebookCompose(
                context = requireContext(),
                file = getEbookFile(requireContext(), book?.bookId),
                bookmarks = bookmarks?.toMutableList(),
                notes = notes?.toMutableList(),
                ebookDetail = book,
                chapters = topics,
                lastVisited = lastVisited,
                isReadOnly = showNoteGuide,
                onWebOnlyFeature = { feature ->
                    MstWebFeatureDialog(
                        getLocalizedString(requireContext(), R.string.featureOnlyOnWeb, null),
                        getLocalizedFormattedString(requireContext(), R.string.xFeatureNotAvaiable, feature)
                    ).show(parentFragmentManager, "DIALOG")
                },
                onBack = { message ->
                    if (isNotNull(message)) {
                        // Posted to the main dispatcher so the toast runs on the main thread;
                        // navigateUp below does not wait for it.
                        CoroutineScope(Dispatchers.Main).launch {
                            UserInterfaceUtil.showToast(requireContext(), message.toString(), true)
                        }
                    }
                    navigateUp()
                },
                onSaveHistory = { pair ->
                    presenter?.updateHistory(pair.first, pair.second)
                },
                onFullScreen = { isFullScreen ->
                    // Hide the bottom navigation in full screen and drop the margin reserved for it
                    val showBottomNavigation = !isFullScreen
                    if (isStudent) {
                        val dashboardActivity = activity as DashboardActivity
                        ViewUtil.setViewVisible(
                            dashboardActivity.binding?.bottomNavBar,
                            show = showBottomNavigation
                        )
                        dashboardActivity.binding?.clMain?.let { mainView ->
                            val params = mainView.layoutParams as ViewGroup.MarginLayoutParams
                            // For example, with a visible bar 56 px high the margin becomes 56,
                            // and in full screen it becomes 0 so the content fills the space the
                            // bar left.
                            params.bottomMargin = if (showBottomNavigation)
                                dashboardActivity.binding?.bottomNavBar?.height ?: 0 else 0
                            mainView.layoutParams = params
                        }
                    } else {
                        val teacherActivity = activity as TeacherDashboardActivity
                        ViewUtil.setViewVisible(
                            teacherActivity.binding.bottomNavBar,
                            show = showBottomNavigation
                        )
                        // The teacher layout sets the margin on the binding's root rather than on
                        // a clMain view.
                        val mainView: View = teacherActivity.binding.root
                        val params = mainView.layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = if (showBottomNavigation)
                            teacherActivity.binding.bottomNavBar.height else 0
                        mainView.layoutParams = params
                    }
                },
                isNetworkAvailable = { isNetworkAvailable() },
                showGuide = showHighlightGuide,
                getPageContent = { pair ->
                    presenter?.openEbookSignal(pair.first, pair.second)
                },
                onError = { message ->
                    showError(message)
                },
                showLoader = loaderSignal
            )
        }
    }

    override fun getEbookId(): String {
        // Returns the device identifier, not an identifier of a book.
        return getDeviceId(requireContext())
    }

    override fun onDestroy() {
        // 1001 is the standard WebSocket "going away" close code.
        activeSocket?.close(1001, "Closing")
        super.onDestroy()
    }

    override fun getSignal(): Signal<Boolean> {

        // Every call creates and shows a new reader dialog and returns that dialog's loadedSignal.
        ebookReaderFragment = EbookReaderFragment()
        ebookReaderFragment.show(parentFragmentManager, "DIALOG")
        return ebookReaderFragment.loadedSignal
    }

    override fun showLoader() {
        ebookReaderFragment.closeGracefully()
    }

    override fun connectSocket() {

        val client = OkHttpClient()

        val wsUrl =
            "${com.ixrodor.app.BuildConfig.API_BASE_URL.replaceFirst("http", "ws")}api?token=${PreferenceUtil.getString(requireContext(),
                "TOKEN")}"

        val request = Request.Builder().url(wsUrl).build()
        //WebSocket listener


        socketSignal.connect { text ->
            val message = Gson().fromJson(text.toString(), SocketPojo::class.java)
            // A null restrictions list compares as not true, so it raises no dialog.
            if (message.restrictions?.contains("EBOOK") == true) {
                if (!isDuplicateErrorShown) {
                    isDuplicateErrorShown = true
                    // OkHttp delivers WebSocket callbacks on a background thread, so the dialog is
                    // posted to the main dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        showDuplicateConnectionError()
                    }
                }
            }
        }

        val wsListener = WebSocketListener(socketSignal)

        //WebSocket connection
        activeSocket = client.newWebSocket(request, wsListener) as RealWebSocket?

        sendMessageToSocket()


    }

    /**
     * Sends {"restrictions":["EBOOK"],"type":"RESTRICT_SERVICES"}, although the key order depends
     * on the HashMap. OkHttp queues the message if the socket has not opened yet, and nothing is
     * sent while activeSocket is null.
     */
    private fun sendMessageToSocket() {
        // An anonymous HashMap subclass is filled in its init block, and Gson serializes its
        // entries as a JSON object.
        val json = object : HashMap<String, Any>() {
            init {
                put("restrictions", listOf("EBOOK"))
                put("type", "RESTRICT_SERVICES")
            }
        }
        activeSocket?.send(Gson().toJson(json).toString())
    }

    private fun showDuplicateConnectionError() {
        UserInterfaceUtil.showConfirmDialog(
            requireContext(),
            getLocalizedString(requireContext(), R.string.multipleReadingDetected, null),
            SpannableString.valueOf(
                getLocalizedString(
                    requireContext(),
                    R.string.anotherEbookReaderDetected,
                    null
                )
            ),
            isCancelable = false,
            isCancelOnTouchOutside = false,
            positiveTitle = getLocalizedString(requireContext(),
                R.string.continueOnThisDevice,
                null),
            negativeTitle = getLocalizedString(requireContext(),
                R.string.backToEbook,
                null),
            colorRes = getCompatColor(R.color.primary,
                requireContext())
        ).connect { it ->
            // The dialog is left open by its buttons: the answer closes it.
            UserInterfaceUtil.dismissDialogs()
            // True is the "continue on this device" answer: the restriction request is sent again,
            // another dialog may appear later, and the reader view is shown. Any other answer
            // leaves the screen.
            if (it == true) {
                sendMessageToSocket()
                isDuplicateErrorShown = false
                ViewUtil.setViewVisible(binding?.cvEbook, show = true)
            } else {
                navigateUp()
            }
        }
    }

    override fun showTitle(url: String) {
        FullScreenDialog(url).show(parentFragmentManager, "DIALOG")
    }

    override fun isDownloadEnabled(): Boolean {
        // The value is read from the "KEY_EBOOK_GUIDE" preference and defaults to false when that
        // preference is absent.
        return PreferenceUtil.getPreferences(requireContext()).getBoolean("KEY_EBOOK_GUIDE", false)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Emits true before the dialog check, so the reader gets the signal even when an already
        // open dialog stops this message from being shown.
        loaderSignal.emit(true)
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(requireContext(), title, message)
        }
    }

    /**
     * Reports the same value as isNetworkAvailable.
     */
    override fun isActive() = isNetworkAvailable()

    /**
     * The title is always the generic somethingWentWrong string, and the message is passed on
     * unchanged, possibly null.
     */
    override fun showError(message: String?) =
        showErrorMessage(getLocalizedString(requireContext(), R.string.somethingWentWrong, null), message)

    override fun hideProgress() = loaderSignal.emit(true)

    override fun getEbookArguments() = arguments

    /**
     * Used by the back handler, by the reader's onBack, and by the negative answer to the
     * duplicate-connection dialog.
     */
    fun navigateUp() {
        findNavController().navigateUp()
    }
}
