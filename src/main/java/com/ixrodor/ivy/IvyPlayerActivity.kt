/*
 * Plays a video lesson in landscape and opens a websocket to other playback sessions. Through that
 * socket it claims playback and listens for claims from elsewhere. onCreate reads the launch
 * extras, connects the socket, then starts the player: with autostart after fetching a new event
 * when online, or without autostart when offline. Player state callbacks arrive at the nested
 * listener, which resumes at a stored position, builds annotation overlays and hands end-of-lesson
 * questions to the quiz screen. Most playback state lives in fields on IvyPlayer, so the activity,
 * its listener and the companion dialogs all read and change the same flags, such as isLoading and
 * isSessionActive. Player setup and teardown are split by SDK level: API 23 and below uses
 * onResume and onPause, while higher levels use onStart and onDestroy.
 */
package com.ixrodor.ivy

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.ixrodor.app.R
import com.ixrodor.ivy.databinding.ActivityIvyPlayerBinding
import com.ixrodor.ivy.helper.Annotation
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.helper.SocketPojo
import com.ixrodor.ivy.interactions.IvyInteraction
import com.ixrodor.ivy.ivyQuiz.IvyQuizActivity
import com.ixrodor.ivy.signal.Signal
import com.ixrodor.ivy.utils.DialogButtonListener
import com.ixrodor.ivy.utils.NetworkUtil
import com.ixrodor.ivy.utils.UserInterfaceUtil
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.ivy.webSocket.WebSocketListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

/**
 * Results handed back to the caller are RESULT_OK with a boolean REPORT extra, or result code 2
 * with BACK_TO_SUBJECTS when the user leaves from the duplicate-connection dialog.
 */
class IvyPlayerActivity : AppCompatActivity() {
    lateinit var binding: ActivityIvyPlayerBinding
    /**
     * Keeps more than one duplicate-connection dialog from stacking up. It is set when a dialog is
     * posted and cleared by either of its buttons.
     */
    var duplicateConnection = false
    var videoUrl: String? = null
    var videoId: String? = null
    /**
     * These three are assigned only from intent extras. onCreate needs extras to be present,
     * because wsUrl and sessionToken are read right after that block to build the socket request.
     */
    lateinit var token: String
    lateinit var wsUrl: String
    lateinit var sessionToken: String
    /**
     * Makes the end-of-lesson handling in onAnnotationTriggered run once. After the first end
     * trigger, later ones skip the pause, the quiz launch and the overlay.
     */
    var annotationShown = false
    /**
     * When true, the first onProgress seeks to the time it is given, and an end annotation
     * launches the quiz directly. Whichever of these runs first clears the flag.
     */
    var endOfLesson = false
    var endOfLessonHide: Boolean = false
    /**
     * Set when the quiz returns RESULT_OK. onResume consumes it to skip one seek-and-play.
     */
    var returnedFromQuiz: Boolean = false
    /**
     * Allows only one resume seek from onProgress. It is cleared after the first onProgress call
     * that does not take the endOfLesson branch.
     */
    var resumeOnReady: Boolean = true
    val tag = "IvyPlayerActivity"
    /**
     * WebSocketListener emits incoming messages on this signal. onDestroy disconnects all its
     * handlers.
     */
    val socketSignal = Signal<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIvyPlayerBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)
        // The view is looked up as nullable, so layouts without this button simply get no click
        // handler.
        val btnFullScreen = findViewById<ImageView>(R.id.exo_fullscreen3)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        btnFullScreen?.setOnClickListener {
            IvyPlayerActivityFullScreenListener(this, btnFullScreen).onFullScreenClicked()
        }
        val b = intent.extras
        if (b != null) {
            // A missing embed token becomes an empty string, which is shared on IvyPlayer and
            // copied into token.
            IvyPlayer.embedToken = b.getString("EMBED_TOKEN") ?: ""
            token = IvyPlayer.embedToken

            videoUrl = b.getString("VIDEO")
            videoId = b.getString("VIDEO_ID")
            endOfLessonHide = b.getBoolean("END_OF_LESSON_HIDE")
            endOfLesson = b.getBoolean("END_OF_LESSON")
            wsUrl = b.getString("WEBSOCKET") ?: ""
            sessionToken = b.getString("TOKEN") ?: ""
        }

        val client = OkHttpClient()

        // The URL is a plain concatenation with no separator added, so wsUrl must end exactly
        // where the session token begins.
        val request: Request =
            Request.Builder().url(wsUrl + sessionToken).build()
        // Another device playing with the same session asks this one to stop
        socketSignal.connect {
            // Each message is parsed as SocketPojo from its string form. Only messages whose
            // restrictions list contains "IVY" are acted on, and only while a session is active.
            val socketPojo = Gson().fromJson(it.toString(), SocketPojo::class.java)
            if (socketPojo.restrictions?.contains("IVY") == true) {
                if (!duplicateConnection && IvyPlayer.isSessionActive) {
                    duplicateConnection = true
                    // The dialog touches views, so it is posted to the main thread's Looper rather
                    // than shown from the signal callback.
                    Handler(Looper.getMainLooper()).post {
                        showDuplicateConnectionError(this)
                    }
                }
            }
        }
        // Stored in the companion so that sendRestrictions and onDestroy can reach it.
        webSocket = client.newWebSocket(request, WebSocketListener(socketSignal))

        if (NetworkUtil.isNetworkAvailable(this)) {
            // On success the player starts with autostart and this device announces its
            // restriction. Both other callbacks do nothing.
            IvyPlayer.getNewIvyEvent(
                {
                    initializePlayer(true)
                    sendRestrictions()
                },
                { },
                { }
            )
        } else {
            // Offline, the player is set up without autostart and no restriction is sent.
            initializePlayer(false)
        }
    }

    /**
     * Setup is always posted to the main thread, so callers such as the event callback in onCreate
     * may call this from any thread. Each call builds a new state listener that captures
     * autoStart.
     */
    fun initializePlayer(autoStart: Boolean) {
        Log.d(tag, "initializePlayer")
        Handler(Looper.getMainLooper()).post {
            IvyPlayer.initializePlayer(
                autoStart,
                bindingView = binding,
                stateListener = IvyPlayerActivityInitializePlayerListener(
                    this, binding.pvIvyPlayer, autoStart
                ),
                videoClickSkipListeners = arrayOf(
                    IvyPlayerActivityDoubleClickSkips1(),
                    IvyPlayerActivityDoubleClickSkips2()
                ),
                activity = this
            )
        }
    }

    /**
     * Pauses playback and forwards the lesson extras to the quiz. TOKEN here carries the embed
     * token, not the sessionToken this activity received under the same key.
     */
    fun launchQuiz(annotation: Annotation?) {
        IvyPlayer.pausePlayer()
        val intent = Intent(this, IvyQuizActivity::class.java)
        val b = Bundle()
        b.putString("VIDEO", videoUrl)
        b.putBoolean("HIDE_REPORT", endOfLessonHide)
        b.putString("TOKEN", token)
        b.putString("VIDEO_ID", videoId)
        b.putParcelable("ANNOTATION", annotation)
        intent.putExtras(b)
        quizResultLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires. isLoading is set for every result. Only RESULT_OK passes
     * REPORT through and finishes; for example, a quiz returning REPORT true makes this activity
     * return REPORT true, and missing extras give false.
     */
    val quizResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        IvyPlayer.isLoading = true
        if (result.resultCode == RESULT_OK) {
            returnedFromQuiz = true
            setResult(
                RESULT_OK,
                Intent().putExtra(
                    "REPORT",
                    (result.data?.extras != null && result.data?.extras?.getBoolean("REPORT") == true)
                )
            )
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        IvyInteraction.interactionTimer?.cancel()
        // On API 23 and below the player is released here while keeping its time, and it is
        // rebuilt in onResume.
        IvyPlayer.pausePlayer()
        if (Util.SDK_INT <= 23) releasePlayer(false)
    }

    override fun onStart() {
        super.onStart()
        // Above API 23 the player is rebuilt here, but only while a session is active. Autostart
        // follows current network availability.
        if (Util.SDK_INT > 23 && IvyPlayer.isSessionActive) {
            initializePlayer(NetworkUtil.isNetworkAvailable(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Draws edge to edge with the system bars hidden. A swipe shows them only transiently.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.pvIvyPlayer)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (Util.SDK_INT <= 23 && IvyPlayer.isSessionActive) {
            initializePlayer(NetworkUtil.isNetworkAvailable(this))
        } else {
            // This branch runs above API 23, or when no session is active. It resumes from
            // pausedPosition unless the activity just came back from the quiz, and it plays only
            // when isLoading is false.
            if (returnedFromQuiz) {
                returnedFromQuiz = false
            } else {
                IvyPlayer.seekTo(IvyPlayer.pausedPosition)
                if (!IvyPlayer.isLoading) IvyPlayer.player?.play()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 1001 is the WebSocket "going away" close code. Handlers are disconnected so no late
        // message can open a dialog on a dead activity.
        webSocket?.close(1001, "Closing")
        socketSignal.disconnectAll()
        if (Util.SDK_INT > 23) {
            releasePlayer(true)
        }
    }

    /**
     * Toggles the built-in player controls. They are hidden while an annotation overlay is up and
     * restored by the annotation listener.
     */
    fun setControllerVisible(v: StyledPlayerView, visible: Boolean){
        v.useController = visible
    }

    /**
     * A click swaps the icon, then leaves the player with RESULT_OK and REPORT false.
     */
    class IvyPlayerActivityFullScreenListener(
        private val activity: IvyPlayerActivity,
        private val imageView: ImageView
    ) :
        IvyPlayerInterfaces.IvyFullScreenListener {

        override fun onFullScreenClicked() {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_fullscreen
                )
            )

            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    "REPORT",
                    false
                )
            )
            activity.finish()
        }
    }

    /**
     * Reacts to player state changes; each callback is described by what it does rather than by
     * its name. The callbacks toggle keep-screen-on and call onPaused to cancel the interaction
     * timer, and several of them drive seeking and finishing.
     */
    class IvyPlayerActivityInitializePlayerListener(
        private val activity: IvyPlayerActivity,
        private val playerView: StyledPlayerView,
        private val autoStart: Boolean
    ) : IvyPlayerInterfaces.PlayerStateChangeListener {
        override fun onReady() {
            // Lets the screen sleep and stops the interaction timer.
            playerView.keepScreenOn = false
            onPaused()
        }

        /**
         * Does the startup work on each call: autostart, hiding the progress bar, and sizing the
         * annotation button to the player's measured width. time is divided by 1000 before
         * toMillis, which also receives eventTime in seconds, so toMillis takes seconds. For
         * example, time 65000 becomes 65.0.
         */
        override fun onProgress(time: Long) {
            Log.d(activity.tag, "onReady")
            if (autoStart) {
                // Runs on every call while autoStart is set, not only on the first one.
                IvyPlayer.startPlayback(null, null)
            }
            playerView.keepScreenOn = true
            onPaused()
            activity.binding.ivyProgressBar.isVisible =
                false
            activity.binding.annotationButton.root.layoutParams.width =
                playerView.measuredWidth
            if (activity.endOfLesson && time != 0L) {
                activity.endOfLesson = false
                IvyPlayer.seekTo(toMillis(time.toDouble() / 1000))
                if (!IvyPlayer.isLoading) IvyPlayer.player?.play()
                // Setting isLoading after play makes the resume check below and the play in
                // onResume skip later.
                IvyPlayer.isLoading = true
            } else {
                // eventTime is in seconds and resumeTime in milliseconds. With eventTime 12.5 and
                // resumeTime 30000, 12500 < 30000, so playback seeks to 12.5 s. An eventTime of
                // 0.8 fails the > 1.0 test and no seek happens.
                if (activity.resumeOnReady && !activity.endOfLesson && (IvyPlayer.eventTime
                        ?: 0.0) > 1.0 && (IvyPlayer.eventTime
                        ?: 0.0) * 1000 < IvyPlayer.resumeTime && !IvyPlayer.isLoading
                ) {
                    IvyPlayer.seekTo(toMillis(IvyPlayer.eventTime))
                    if (!IvyPlayer.isLoading) IvyPlayer.player?.play()
                }
                // Cleared even when no seek happened, so the resume is tried only once.
                activity.resumeOnReady = false
            }
        }

        override fun onError(error: String?) {
            // Posted to the main thread because the error dialog creates views.
            Handler(Looper.getMainLooper()).post {
                createErrorDialog(activity, error)
            }
        }

        override fun onPlaying() {
            onPaused()
            // Releases the player with its time reset, then finishes with REPORT false.
            releasePlayer(true)
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("REPORT", false))
            activity.finish()
        }

        override fun onEnded() {
            // videoId.toString() yields "null" when videoId is null.
            IvyInteraction.startInteractionTimer(activity, activity.token, activity.videoId.toString())
        }

        /**
         * Builds one overlay per annotation item and pauses for each one. The final pause runs
         * whatever the item types are, even for an empty item list.
         */
        override fun onAnnotationShown(annotation: Annotation, chapter: String?) {
            playerView.keepScreenOn = true
            val fragmentManager = activity.supportFragmentManager

            val ivyPlayerAnnotationListener =
                object : IvyPlayerInterfaces.IvyAnnotationListener {
                    override fun onAnnotation() {
                        activity.setControllerVisible(activity.binding.pvIvyPlayer, true)
                    }

                    // The controller is always hidden. With isEnd false nothing else happens. With
                    // isEnd true, the first call only pauses playback, shows the end-of-lesson
                    // overlay and, if endOfLesson is set, also launches the quiz at once.
                    override fun onAnnotationTriggered(isEnd: Boolean, annotation: Annotation?) {
                        activity.setControllerVisible(activity.binding.pvIvyPlayer, false)
                        val binding = activity.binding
                        if (isEnd) {
                            if (!activity.annotationShown) {
                                IvyPlayer.pausePlayer()
                                if (activity.endOfLesson) {
                                    activity.launchQuiz(annotation)
                                    activity.endOfLesson = false
                                }
                                IvyPlayer.isLoading = true
                                binding.annotationEndOfLesson.root.isVisible = true
                                binding.annotationEndOfLesson.btnRestartLesson.setOnClickListener {
                                    // Restart finishes without calling setResult here, so the
                                    // caller gets whatever result was last set, or the default.
                                    activity.finish()
                                }
                                binding.annotationEndOfLesson.btnStartQuiz.setOnClickListener {
                                    activity.launchQuiz(annotation)
                                }
                            }
                            activity.annotationShown = true
                            IvyPlayer.isLessonEnded = true
                        }
                    }
                }
            // BUTTON items get a button overlay. SCQ items get a question overlay unless their
            // label contains "end" or "elq" in any case; a label like "ELQ 2" is routed as an end
            // trigger instead. Other item types are ignored.
            annotation.items.forEach { item ->
                if (item.type == "BUTTON") {
                    IvyPlayerAnnotation.createButtonAnnotation(
                        item,
                        annotation.dimension,
                        annotation.position,
                        annotation.id,
                        activity.binding.annotationButton,
                        ivyPlayerAnnotationListener,
                        activity
                    )
                    IvyPlayer.pausePlayer()
                    ivyPlayerAnnotationListener.onAnnotationTriggered(false, null)
                }
                if (item.type == "SCQ") {
                    // End-of-lesson questions are handled by the quiz screen
                    if (!(annotation.label?.lowercase()?.contains("end") ?: false) &&
                        !(annotation.label?.lowercase()?.contains("elq") ?: false)
                    ) {
                        ivyPlayerAnnotationListener.onAnnotationTriggered(false, null)
                        IvyPlayerAnnotation.createQuestionAnnotation(
                            activity.binding.annotationQuestion,
                            item,
                            chapter,
                            fragmentManager,
                            ivyPlayerAnnotationListener
                        )
                        IvyPlayer.pausePlayer()
                    } else {
                        ivyPlayerAnnotationListener.onAnnotationTriggered(true, annotation)
                    }
                }
            }
            IvyPlayer.pausePlayer()
        }

        override fun onBuffering() {
            // Shows the spinner and keeps the screen awake while waiting for data.
            activity.binding.ivyProgressBar.isVisible =
                true
            playerView.keepScreenOn = true
            onPaused()
        }

        override fun onPaused() {
            // Called by the other callbacks so that any state change stops the interaction timer.
            IvyInteraction.interactionTimer?.cancel()
        }
    }

    /**
     * Both classes override nothing, so they rely only on default members of VideoClickListener.
     */
    class IvyPlayerActivityDoubleClickSkips1 : IvyPlayerInterfaces.VideoClickListener {

    }

    class IvyPlayerActivityDoubleClickSkips2 : IvyPlayerInterfaces.VideoClickListener {

    }

    companion object {
        /**
         * Shared across instances, so a newly created activity replaces the socket of any earlier
         * one.
         */
        var webSocket: WebSocket? = null

        /**
         * Shows a dialog that cannot be cancelled, stored in UserInterfaceUtil.dialog, then pauses
         * playback. A value of true from the click signal means stay: it resumes playback and
         * re-sends the restriction to reclaim the session. Any other value stops and releases the
         * player and finishes with result code 2.
         */
        fun showDuplicateConnectionError(activity: IvyPlayerActivity) {
            val title = activity.getString(R.string.multiplePlaybackDetected)
            val body = activity.getString(R.string.duplicateConnectionMessage)
            val okay = activity.getString(R.string.watchOnThisDevice)
            val cancel = activity.getString(R.string.backToSubjects)
            val color = ContextCompat.getColor(activity, R.color.primary)
            val clickEvent = Signal<Any>()
            UserInterfaceUtil.dialog =
                AppCompatDialog(activity).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
            UserInterfaceUtil.dialog!!.setContentView(R.layout.mst_alert_dialog_layout)

            if (UserInterfaceUtil.dialog?.window.isNotNullValue()) {
                UserInterfaceUtil.dialog?.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            UserInterfaceUtil.dialog!!.setCanceledOnTouchOutside(false)
            UserInterfaceUtil.dialog!!.setCancelable(false)
            UserInterfaceUtil.dialog!!.show()

            val btnPositive = UserInterfaceUtil.dialog!!.findViewById<MaterialButton>(R.id.btnOkay)
            val btnNegative = UserInterfaceUtil.dialog!!.findViewById<MaterialButton>(R.id.btnCancel)
            val tvTitle = UserInterfaceUtil.dialog!!.findViewById<AppCompatTextView>(R.id.tvTitle)
            val tvBody = UserInterfaceUtil.dialog!!.findViewById<AppCompatTextView>(R.id.tvBody)

            tvTitle.text = title
            tvBody.text = body
            btnPositive.text = okay
            btnPositive.setBackgroundColor(color)

            // The back label is applied only when the string resource is non-empty; otherwise the
            // layout's own text stays.
            if (isNotNullAndNotEmpty(cancel)) {
                btnNegative.text = cancel
            }

            btnPositive.setOnClickListener(DialogButtonListener(clickEvent, 5))
            btnNegative.setOnClickListener(DialogButtonListener(clickEvent, 6))
            clickEvent.connect { isOkay ->
                if (isOkay == true) {
                    IvyPlayer.player?.play()
                    activity.sendRestrictions()
                    activity.duplicateConnection = false
                } else {
                    IvyPlayer.seekTo(0L)
                    IvyPlayer.player?.stop()
                    releasePlayer(true)
                    IvyPlayer.isLoading = false
                    activity.duplicateConnection = false
                    activity.setResult(2, Intent().putExtra("BACK_TO_SUBJECTS", true))
                    activity.finish()
                }
            }
            IvyPlayer.pausePlayer()
        }

        fun createErrorDialog(activity: IvyPlayerActivity, error: String?) {
            // The width is half the physical screen width in pixels, taken from system resources
            // rather than the activity.
            val dialogWidth: Int? = Resources.getSystem().displayMetrics.widthPixels / 2
            val positiveTitle = activity.getString(R.string.okay)
            val negativeTitle: String? = null
            // Any earlier shared dialog is dismissed before it is replaced.
            UserInterfaceUtil.dialog?.dismiss()
            val clickEvent = Signal<Any>()
            if (activity.isNotNullValue()) {
                UserInterfaceUtil.dialog = Dialog(activity).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

                UserInterfaceUtil.dialog!!.setContentView(R.layout.ivy_info_dialog)
                if (UserInterfaceUtil.dialog!!.window.isNotNullValue()) {
                    UserInterfaceUtil.dialog!!.window!!.setLayout(
                        if (dialogWidth.isNotNullValue()) dialogWidth!! else ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                UserInterfaceUtil.dialog!!.setCanceledOnTouchOutside(true)
                UserInterfaceUtil.dialog!!.setCancelable(false)
                UserInterfaceUtil.dialog!!.show()
                val tvTitle = UserInterfaceUtil.dialog!!.findViewById<AppCompatTextView>(R.id.tvTitle)
                val tvBody = UserInterfaceUtil.dialog!!.findViewById<AppCompatTextView>(R.id.tvBody)
                val btnPositive = UserInterfaceUtil.dialog!!.findViewById<MaterialButton>(R.id.btnPositive)
                val btnNegative = UserInterfaceUtil.dialog!!.findViewById<MaterialButton>(R.id.btnNegative)

                if (isNotNullAndNotEmpty(negativeTitle)) {
                    btnNegative.isVisible = true
                    btnNegative.text = negativeTitle
                }
                if (isNotNullAndNotEmpty(positiveTitle)) {
                    btnPositive.text = positiveTitle
                }
                tvTitle.text = activity.getString(R.string.error)
                if (error != null) {
                    tvBody.text = error
                } else {
                    tvBody.text = activity.getString(R.string.genericError)
                }
                // Makes links inside the error text clickable.
                tvBody.movementMethod = LinkMovementMethod.getInstance()
                btnPositive.setOnClickListener(
                    DialogButtonListener(clickEvent, 3)
                )
                btnNegative.setOnClickListener(
                    DialogButtonListener(clickEvent, 4)
                )
            }
            // Either button ends playback, resets the position and finishes without setting a
            // result.
            clickEvent.connect {
                IvyPlayer.seekTo(0L)
                IvyPlayer.player?.stop()
                releasePlayer(true)
                IvyPlayer.isLoading = false
                activity.finish()
            }
            IvyPlayer.pausePlayer()
        }

        /**
         * The interaction timer is cancelled before release. resetTime is passed through to decide
         * whether the stored position is cleared.
         */
        fun releasePlayer(resetTime: Boolean) {
            IvyInteraction.interactionTimer?.cancel()
            IvyPlayer.releasePlayer(resetTime)
        }

        /**
         * Builds an object with restrictions set to a list holding only "IVY" and type set to
         * RESTRICT_SERVICES.
         */
        fun restrictionsJson(): String {
            val jsonObject = HashMap<String, Any>()
            jsonObject["restrictions"] = listOf("IVY")
            jsonObject["type"] = "RESTRICT_SERVICES"
            return Gson().toJson(jsonObject).toString()
        }

    }

    fun sendRestrictions() {
        // send returns false on a closed socket and the safe call yields null when there is none,
        // so only an accepted message is logged. The message carries "IVY" in its restrictions,
        // the same value the socket handler in onCreate checks on incoming messages.
        if (webSocket?.send(restrictionsJson()) == true)
            WebSocketListener.logMessage("Sent : ${restrictionsJson()}")
    }
}
