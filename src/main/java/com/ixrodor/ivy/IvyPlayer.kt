/*
 * Keeps one process-wide ExoPlayer and the lesson's playback state in a companion object, so the
 * activity, the player listener and the event handler all read and write the same fields. An event
 * fetched by embed token, or read from the local database when offline, fills in the stream URL,
 * the start position and the annotation list. initializePlayer then builds the player from that
 * URL and prepares it. Playback errors reported by the listener come back through
 * switchToFallback, which asks for the secondary provider's stream and swaps it in once.
 * releasePlayer tears the player down and resets the shared state, so the next initializePlayer
 * starts over.
 */
package com.ixrodor.ivy

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.ivy.api.DatabaseHelper
import com.ixrodor.ivy.databinding.ActivityIvyPlayerBinding
import com.ixrodor.ivy.helper.Action
import com.ixrodor.ivy.helper.Annotation
import com.ixrodor.ivy.helper.ControlBars
import com.ixrodor.ivy.helper.Dimension
import com.ixrodor.ivy.helper.Item
import com.ixrodor.ivy.helper.Option
import com.ixrodor.ivy.helper.Position
import com.ixrodor.ivy.helper.TimeLine
import com.ixrodor.ivy.helper.CreatedAnnotations
import com.ixrodor.ivy.helper.DemoUtil
import com.ixrodor.ivy.helper.IVYEventPojo
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.ivy.utils.isNotNullValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class IvyPlayer {
    companion object {
        /**
         * Null until initializePlayer builds it and again after releasePlayer; every control
         * method here uses safe calls, so each does nothing while it is null.
         */
        var player: ExoPlayer? = null
        /**
         * Main-dispatcher scope passed to getIvyEvent for both fetches in this object.
         */
        val scope = CoroutineScope(Dispatchers.Main + Job())
        var isLoading = false
        /**
         * Built lazily by getCacheDataSourceFactory and shared by the offline player and the
         * fallback stream; releasePlayer drops it so a new one is built next time.
         */
        private var cacheDataSourceFactory: DataSource.Factory? = null
        var isSessionActive = false
        var savedPosition: Long = 0
        var streamingUrl: String = ""
        /**
         * Must be assigned before getNewIvyEvent or a fallback fetch runs; reading it while unset
         * throws UninitializedPropertyAccessException.
         */
        lateinit var embedToken: String
        var currentEvent: IVYEventPojo? = null
        var isResumeBlocked = false
        /**
         * Set by addAnnotations; the listener seeks here when the stream ends, and 0 turns that
         * seek off.
         */
        var resumeTime: Long = 0
        var pausedPosition: Long = 0
        var eventTime: Double? = 0.0
        private var currentTitle: String = ""
        /**
         * Shared with IvyPlayerListener's poll, which flips each entry's created flag; seekTo
         * clears those flags and releasePlayer empties the list.
         */
        val annotations = ArrayList<CreatedAnnotations>()
        /**
         * Set once a fallback stream is playing, so a further failure is reported instead of
         * fetched again; releasePlayer resets it.
         */
        var isFallbackActive = false
        private var fallbackUrl: String? = null
        var isLessonEnded = false

        /**
         * Fetches the lesson's event for the embed token: [onEvent] runs once the player state is
         * set from it, [onNoEvent] when the server has none, [onError] with the error's message.
         */
        fun getNewIvyEvent(onEvent: () -> Unit, onNoEvent: () -> Unit, onError: (String) -> Unit) {
            getIvyEvent(scope, embedToken, null, NewIvyEventHandler(onEvent, onNoEvent), IvyEventLogger(onError))
        }

        /**
         * Builds the shared player (reading through the download cache when offline), shows it in
         * the lesson's player view and prepares the lesson's stream; it plays at once when
         * [autoStart] is set.
         */
        fun initializePlayer(
            autoStart: Boolean,
            bindingView: ActivityIvyPlayerBinding,
            stateListener: IvyPlayerInterfaces.PlayerStateChangeListener,
            videoClickSkipListeners: Array<IvyPlayerInterfaces.VideoClickListener>,
            activity: IvyPlayerActivity
        ) {
            isSessionActive = true
            // An existing player is kept as it is: a second call only rebinds it to the view and
            // changes playWhenReady, without reloading the stream.
            if (player == null) {
                // Offline, the lesson's event saved with its download gives the stream and the
                // annotations.
                if (!autoStart) savedEvent(activity.videoId)?.let {
                    // The callbacks are empty because only the side effect is wanted: copying the
                    // saved event into the shared fields (stream URL, start position,
                    // annotations).
                    NewIvyEventHandler({}, {})(it)
                }
                // !autoStart selects the cache-backed build; if building throws, createPlayer
                // returns null and the method stops before touching the view.
                player = createPlayer(activity, !autoStart) ?: return
                player!!.addListener(IvyPlayerListener(bindingView.pvIvyPlayer, stateListener))
                // streamingUrl is only set by NewIvyEventHandler, so an event must have been
                // applied before this point.
                player!!.setMediaItem(MediaItem.fromUri(streamingUrl))
                player!!.prepare()
            }
            bindingView.pvIvyPlayer.player = player
            player!!.playWhenReady = autoStart
        }

        /**
         * A null id skips the query and yields null.
         */
        private fun savedEvent(videoId: String?): IVYEventPojo? = videoId?.let {
            DatabaseHelper.createQuery(
                IVYEventPojo::class, setOf(
                    Annotation::class, ControlBars::class, TimeLine::class, Dimension::class,
                    Item::class, Position::class, Option::class, Action::class,
                    CreatedAnnotations::class, RealmStringArray::class
                )
            ).findWhere(it) as IVYEventPojo?
        }

        /** Plays from [positionMs] when given (else from where it stands), at [speed] when given. */
        fun startPlayback(positionMs: Long?, speed: Float?) {
            positionMs?.let { player?.seekTo(it) }
            speed?.let { player?.setPlaybackSpeed(it) }
            player?.play()
        }

        fun pausePlayer() {
            player?.pause()
        }
        private fun hasListenerAndError(
            listener: IvyPlayerInterfaces.PlayerStateChangeListener?,
            error: PlaybackException?
        ) = listener.isNotNullValue() && error.isNotNullValue()

        private fun fetchSecondaryServer(
            listener: IvyPlayerInterfaces.PlayerStateChangeListener?,
            error: PlaybackException?
        ) {
            // Once the fallback is already in use there is no further server to try, so the
            // original error goes straight to the listener.
            if (isFallbackActive) {
                if (hasListenerAndError(listener, error)) {
                    listener!!.onError(error!!.message)
                }
                return
            }
            // The third argument names the current event's secondary provider. On success the new
            // URL is stored and switchToFallback is called again, which now takes its first
            // branch.
            getIvyEvent(
                scope,
                embedToken,
                currentEvent?.secondaryProvider,
                { ivyEventPojo ->
                    fallbackUrl = ivyEventPojo?.streamingUrl
                    // Acts only when both a listener and an error were passed; without them the
                    // fetched URL is stored but nothing is switched.
                    if (hasListenerAndError(listener, error)) {
                        if (fallbackUrl.isNotNullAndNotEmpty()) {
                            switchToFallback(listener!!, error!!)
                        } else {
                            listener!!.onError(error!!.message)
                        }
                    }
                },
                {
                    // Failure callback of the fetch: the player's original error message is
                    // reported, not the fetch's own.
                    if (hasListenerAndError(listener, error)) {
                        listener!!.onError(error!!.message)
                    }
                }
            )
        }

        private fun getCacheDataSourceFactory(): DataSource.Factory {
            // Created on first use and kept in the field. The null write-sink factory makes the
            // cache read-only, so data comes from the cache when present and otherwise from HTTP
            // without being stored.
            return cacheDataSourceFactory ?: CacheDataSource.Factory().run {
                setCache(DemoUtil.getCache())
                setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                setCacheWriteDataSinkFactory(null)
                cacheDataSourceFactory = this
                cacheDataSourceFactory
            }!!
        }

        fun createPlayer(
            activity: IvyPlayerActivity,
            showCircularProgressView: Boolean
        ): ExoPlayer? {
            // Offline branch: setDataSourceFactory replaces the DefaultDataSource.Factory given to
            // the constructor, so media is read through the cache factory.
            return if (showCircularProgressView) {
                val dataSourceFactory: DataSource.Factory = getCacheDataSourceFactory()
                try {
                    val builder = ExoPlayer.Builder(activity)
                    val mediaSourceFactory = DefaultMediaSourceFactory(
                        DefaultDataSource.Factory(activity),
                        DefaultExtractorsFactory()
                    ).apply {
                        setDataSourceFactory(dataSourceFactory)
                    }
                    builder.setMediaSourceFactory(mediaSourceFactory).build()
                } catch (e: Exception) {
                    null
                }
            } else {
                try {
                    // Streaming branch: keeps the default media source factory and sets 10 000 ms
                    // seek-forward and seek-back steps.
                    ExoPlayer.Builder(activity).setSeekForwardIncrementMs(10000)
                        .setSeekBackIncrementMs(10000).build()
                } catch (e: Exception) {
                    null
                }
            }

        }

        fun addAnnotations(currentEvent: IVYEventPojo) {
            // Appends without clearing, so applying an event twice without a releasePlayer in
            // between lists its annotations twice.
            if (currentEvent.annotations.isNotEmpty()) {
                currentEvent.annotations.forEach { annotation ->
                    annotations.add(
                        CreatedAnnotations().apply {
                            // created = false lets the listener's poll show this annotation the
                            // first time playback reaches it.
                            created = false
                            annotations = annotation
                            title = currentEvent.title
                        }
                    )
                    // Overwritten on every pass, so only the last annotation in the event's list
                    // sets resumeTime; an event without annotations leaves the earlier value.
                    resumeTime = annotations.last().annotations?.startTime.toMillis()
                }
            }
        }

        fun savePlaybackPosition() {
            // The position is read before pausing; with no player it records 0.
            pausedPosition = player?.currentPosition ?: 0L
            player?.pause()
        }
        fun releasePlayer(shouldResetSession: Boolean) {
            player?.run {
                // Saved before stop and release, after which the player can't be used again; the
                // field is then cleared so initializePlayer builds a new one.
                savedPosition = currentPosition
                pause()
                stop()
                release()
            }

            player = null
            // 1001 is the WebSocket "going away" close code.
            IvyPlayerActivity.webSocket?.close(1001, "Closing")
            // Without a reset the session and lesson-ended flags survive. The title, annotations,
            // fallback state and cache factory are cleared in either case.
            if (shouldResetSession) {
                isSessionActive = false
                isLessonEnded = false
            }
            currentTitle = ""
            annotations.clear()
            isFallbackActive = false
            fallbackUrl = null
            cacheDataSourceFactory = null
        }

        fun seekTo(positionMs: Long) {
            player?.seekTo(positionMs)
            // Clearing every created flag lets the annotations that the new position passes be
            // shown again.
            annotations.map { it.created = false }
        }
        fun switchToFallback(
            listener: IvyPlayerInterfaces.PlayerStateChangeListener,
            error: PlaybackException
        ) =
            if (fallbackUrl.isNotNullAndNotEmpty() && !isFallbackActive) {
                isFallbackActive = true
                // The fallback is an HLS source over the read-only cache factory, and it replaces
                // the current media.
                val mediaSource = HlsMediaSource.Factory(getCacheDataSourceFactory())
                    .createMediaSource(MediaItem.fromUri(fallbackUrl!!))
                player?.setMediaSource(mediaSource)
                player?.prepare()
                player?.play()
                // Signals the listener through onEnded, the same callback IvyPlayerListener sends
                // when playback starts.
                listener.onEnded()
            } else {
                // No fallback URL yet: fetch it from the secondary provider, whose success
                // callback calls back here. A failure of the fallback itself is reported there.
                fetchSecondaryServer(listener, error)
            }
    }
}
