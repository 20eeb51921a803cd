package com.ixrodor.ivy.ivyQuiz.helper.html

import android.media.MediaPlayer
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.FragmentManager
import app.ui.listeners.TaggedClickListener
import com.ixrodor.app.R
import com.ixrodor.ivy.helper.AnimationHelper
import kotlin.jvm.internal.Ref

private const val FORMULA_MARK = "|F|"
private val mediaTag = Regex("<img\\b[^>]*>|<audio\\b[^>]*>(.*?)</audio>|<audio\\b[^>]*/?>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

/**
 * Clears [layout] for new content. With [animate] the new content slides in (from the right
 * when [forward], else from the left) and [onChange] hears false as the change starts and
 * true once it is done; without it the layout is cleared and [onChange] hears false.
 */
fun HtmlParser.Companion.parseHtml(layout: LinearLayout, forward: Boolean, animate: Boolean, onChange: (Boolean) -> Unit) {
    if (!animate) {
        layout.removeAllViews()
        onChange(false)
        return
    }
    val animation = AnimationUtils.loadAnimation(
        layout.context,
        if (forward) R.anim.slide_in_right else R.anim.slide_in_left
    )
    AnimationHelper.setAnimationListener(animation) { isEnd ->
        if (!isEnd) layout.removeAllViews()
        onChange(isEnd)
    }
    layout.startAnimation(animation)
}

/**
 * Renders [html] into [layout], one row per part: text (with $...$ formulas drawn as
 * images), images (with a button that opens them full screen) and audio players.
 */
fun HtmlParser.Companion.setHtmlContent(layout: LinearLayout, html: String, fragmentManager: () -> FragmentManager) {
    var start = 0
    mediaTag.findAll(html).forEach { tag ->
        addText(layout, html.substring(start, tag.range.first))
        if (tag.value.startsWith("<img", true)) {
            HtmlParser.getImageTags(tag.value).firstOrNull()?.let { addImage(layout, it, fragmentManager) }
        } else {
            HtmlParser.getAudioTags(tag.value).firstOrNull()?.let { addAudio(layout, it) }
        }
        start = tag.range.last + 1
    }
    addText(layout, html.substring(start))
}

private fun addText(layout: LinearLayout, html: String) {
    if (html.isBlank()) return
    val formulas = ArrayList<String?>()
    val text = TextViewHelper.extractDelimited(html, "$", FORMULA_MARK, formulas).first.orEmpty()
    val row = LinearLayout(layout.context)
    val textView = TextView(layout.context)
    textView.text = TextViewHelper.replaceFormulasWithImages(
        SpannableStringBuilder(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)),
        layout, ArrayList(formulas.filterNotNull()), FORMULA_MARK
    )
    row.addView(textView)
    layout.addView(row)
}

/** An audio row: a spinner until the track is prepared, then play/pause, seek bar and length. */
private fun addAudio(layout: LinearLayout, url: String?) {
    val src = url ?: return
    val context = layout.context
    val row = LinearLayout(context)
    val progressBar = ProgressBar(context)
    val playerLayout = LinearLayout(context).apply { visibility = View.GONE }
    val playButton = ImageView(context)
    AudioPlayerHelper.updatePlayButton(playButton, true)
    val seekBar = AppCompatSeekBar(context).apply {
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }
    val lengthView = TextView(context)
    playerLayout.addView(playButton)
    playerLayout.addView(seekBar)
    playerLayout.addView(lengthView)
    row.addView(progressBar)
    row.addView(playerLayout)
    layout.addView(row)
    val playerRef = Ref.ObjectRef<MediaPlayer?>()
    val uriRef = Ref.ObjectRef<Any?>().apply { element = Uri.parse(src) }
    val helper = AudioPlayerHelper()
    seekBar.setOnSeekBarChangeListener(MediaSeekListener(playerRef))
    playButton.setOnClickListener(TaggedClickListener(11, playerRef, helper, playButton))
    // MediaPlayer.create prepares the track and blocks, so it runs off the main thread.
    Thread(MediaPreparer(playerRef, layout, uriRef, helper, seekBar, lengthView, playButton, playerLayout, progressBar)).start()
}

private fun addImage(layout: LinearLayout, url: String?, fragmentManager: () -> FragmentManager) {
    val src = url ?: return
    val row = LinearLayout(layout.context)
    val frame = RelativeLayout(layout.context)
    val image: ImageView = ImageHelper.createImageView(layout, src, 500)
    image.setTag(R.id.image, src)
    frame.addView(image)
    frame.addView(ImageHelper.createExpandButton(layout, src, fragmentManager))
    row.addView(frame)
    layout.addView(row)
}
private val imageTag = Regex("<img\\b[^>]*>", RegexOption.IGNORE_CASE)
private val audioTag = Regex("<audio\\b[^>]*>(.*?)</audio>|<audio\\b[^>]*/?>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
private val sourceAttribute = Regex("\\bsrc\\s*=\\s*([\"'])(.*?)\\1", RegexOption.IGNORE_CASE)
