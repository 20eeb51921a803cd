/*
 * Translates ExoPlayer events for the lesson player into calls on the state listener, and drives
 * the annotation display. Playback-state changes map to listener callbacks, with the end of the
 * stream seeking back to IvyPlayer.resumeTime. Errors pause playback and save the position, then
 * either try the fallback stream or report the error. While playing, a runnable posted on the
 * player view polls every 500 ms and shows annotations whose start time the position has just
 * reached; it stops reposting once playback stops.
 */
package com.ixrodor.ivy

import android.util.Log
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.ixrodor.ivy.helper.IvyPlayerInterfaces

class IvyPlayerListener(
    private val playerView: StyledPlayerView,
    private val stateListener: IvyPlayerInterfaces.PlayerStateChangeListener
) : Player.Listener {

    /**
     * One runnable instance, so removeCallbacks can cancel a pending poll before a new one is
     * posted.
     */
    private val annotationPoll = Runnable { updateAnnotationDisplay() }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_IDLE ->  stateListener.onReady()
            Player.STATE_BUFFERING -> stateListener.onBuffering()
            Player.STATE_READY -> stateListener.onProgress(IvyPlayer.resumeTime)
            Player.STATE_ENDED -> {
                // At the end of the stream, a non-zero resumeTime that isn't blocked is sought
                // back to, which also re-arms every annotation; otherwise onPlaying is sent.
                if(!IvyPlayer.isResumeBlocked && IvyPlayer.resumeTime != 0L){
                    IvyPlayer.seekTo(IvyPlayer.resumeTime)
                }else{
                    stateListener.onPlaying()
                }

            }

            else -> Unit
        }
    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onIsLoadingChanged(isLoading:Boolean) {


    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {

    }

    override fun onCues(cueGroup: CueGroup) {

    }

    override fun onTracksChanged(tracks: Tracks) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    override fun onMetadata(metadata: Metadata) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("IvyPlayer", error.errorCodeName)
        Log.e("IvyPlayer", error.errorCode.toString())
        Log.e("IvyPlayer", error.message.toString())
        // Records the position and pauses before any fallback attempt.
        IvyPlayer.savePlaybackPosition()
        stateListener.onPaused()

        // These errors retry playback on the secondary stream
        when (error.errorCode) {
            // Malformed manifests and bad HTTP statuses always go through switchToFallback, which
            // reports the error itself when a fallback is already active.
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS ->
                IvyPlayer.switchToFallback(stateListener, error)

            // A network failure tries the fallback only once; once on the fallback, it is reported
            // directly.
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ->
                if (!IvyPlayer.isFallbackActive)
                    IvyPlayer.switchToFallback(stateListener, error)
                else
                    stateListener.onError(error.message)

            else -> stateListener.onError(error.message)
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // Removing first keeps a single poll chain even if playing toggles quickly.
            playerView.removeCallbacks(annotationPoll)
            playerView.postDelayed(annotationPoll, 500)
            stateListener.onEnded()
        } else {
            stateListener.onPaused()
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    // Shows annotations whose start time lies within the last two seconds of playback
    fun updateAnnotationDisplay() {
        IvyPlayer.player?.currentPosition?.let { currentPosition ->
            IvyPlayer.annotations.forEach {
                // Example: an annotation whose start converts to 10 000 ms matches positions 10
                // 000 through 11 999, which the 500 ms poll hits about four times.
                if (currentPosition >= it.annotations?.startTime.toMillis()
                    && it.annotations?.startTime.toMillis()
                        .plus(2000) > currentPosition
                ) {
                    // The first match shows the annotation and marks it; later matches within the
                    // same window go to the else branch.
                    if (it.created == false) {
                        stateListener.onAnnotationShown(it.annotations!!, it.title)
                        it.created = true

                    } else {
                        val lastIndexOf = IvyPlayer.annotations.lastIndexOf(it)
                        if (lastIndexOf != IvyPlayer.annotations.size) {
                            stateListener.onAnnotationShown(
                                IvyPlayer.annotations[lastIndexOf].annotations!!,
                                IvyPlayer.annotations[lastIndexOf].title
                            )
                        }
                    }
                }

            }

        }
        // Reposts only while playing; onIsPlayingChanged starts the chain again when playback
        // resumes.
        if (IvyPlayer.player?.isPlaying == true) {
            playerView.postDelayed(annotationPoll, 500)
        }
    }
}
