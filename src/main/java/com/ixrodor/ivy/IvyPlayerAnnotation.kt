/*
 * Builds the annotations shown over the video and runs their actions. createButtonAnnotation lays
 * option buttons over the player and records the item in annotationMap. createQuestionAnnotation
 * fills the question panel, whose answer list writes the user's pick into selectedOption.
 * performAction carries out SEEK and URL actions on IvyPlayer. All state lives in the companion
 * object, so every caller shares it.
 */
package com.ixrodor.ivy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.listeners.TaggedClickListener
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.ivy.components.IvyButton
import com.ixrodor.ivy.databinding.AnnotationButtonLayoutBinding
import com.ixrodor.ivy.databinding.AnnotationQnaLayoutBinding
import com.ixrodor.ivy.helper.AnswersRecyclerAdapter
import com.ixrodor.ivy.helper.Dimension
import com.ixrodor.ivy.helper.Item
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.helper.Option
import com.ixrodor.ivy.helper.Position
import com.ixrodor.ivy.ivyQuiz.helper.html.HtmlParser
import com.ixrodor.ivy.ivyQuiz.helper.html.parseHtml
import com.ixrodor.ivy.ivyQuiz.helper.html.setHtmlContent
import com.ixrodor.ivy.utils.NetworkUtil
import com.ixrodor.ivy.utils.UserInterfaceUtil
import kotlin.math.roundToLong

class IvyPlayerAnnotation {

    companion object {

        /**
         * Holds the answer picked in the current question; QuestionAnswerListener sets it and each
         * new question clears it.
         */
        var selectedOption: Option? = null
        /**
         * Holds items shown as button annotations, keyed by annotation id; insertion order is
         * kept.
         */
        val annotationMap = LinkedHashMap<Any, Any?>()
        var annotationCount = 1
        var seekPosition: Double? = 0.0

        /**
         * Shows the item's options as buttons over the video, at the annotation's position and
         * size (percentages of the player); a tap runs the option's action.
         */
        fun createButtonAnnotation(
            item: Item,
            dimension: Dimension?,
            position: Position?,
            id: String?,
            binding: AnnotationButtonLayoutBinding,
            listener: IvyPlayerInterfaces.IvyAnnotationListener,
            activity: IvyPlayerActivity
        ) {
            val layout = binding.root
            layout.removeAllViews()
            // A width of MATCH_PARENT or WRAP_CONTENT is negative, so it falls back to the screen
            // width; the height always uses the screen height.
            val width = layout.layoutParams.width.takeIf { it > 0 } ?: layout.resources.displayMetrics.widthPixels
            val height = layout.resources.displayMetrics.heightPixels
            item.options.forEach { option ->
                val button = IvyButton(activity).apply {
                    text = option.content
                    layoutParams = FrameLayout.LayoutParams(
                        (width * dimension?.width.parsePercent()).toInt().takeIf { it > 0 } ?: FrameLayout.LayoutParams.WRAP_CONTENT,
                        (height * dimension?.height.parsePercent()).toInt().takeIf { it > 0 } ?: FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Offsets are also percentages: "10%" of a 1920 height puts the button at y
                    // 192.
                    x = width * position?.left.parsePercent()
                    y = height * position?.top.parsePercent()
                    // Each tap builds a fresh listener, which hides this whole layout, so every
                    // option button disappears at once.
                    setOnClickListener { ButtonAnnotationListener(option, activity, binding, listener).onButtonClick() }
                }
                layout.addView(button)
            }
            // A null id takes the counter, starting at 1, and then increments it; a repeated id
            // replaces the earlier item.
            annotationMap[id ?: annotationCount++] = item
            layout.visibility = View.VISIBLE
        }

        /**
         * Shows a single-choice question over the paused video; its button stores the chosen
         * option, runs its action and tells the listener.
         */
        fun createQuestionAnnotation(
            binding: AnnotationQnaLayoutBinding,
            item: Item,
            chapter: String?,
            fragmentManager: FragmentManager,
            listener: IvyPlayerInterfaces.IvyAnnotationListener
        ) {
            // Cleared first so that an answer from an earlier question is not carried over.
            selectedOption = null
            binding.tvTitle.text = chapter
            HtmlParser.parseHtml(binding.llQuestion, false, false, QuestionBooleanCallback)
            HtmlParser.setHtmlContent(binding.llQuestion, item.content.orEmpty(), QuestionFragmentManagerProvider(fragmentManager))
            binding.rvAnswers.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvAnswers.adapter = AnswersRecyclerAdapter(item.options, QuestionAnswerListener(), null, fragmentManager)
            binding.btnSubmit.setOnClickListener(TaggedClickListener(10, binding, item, listener))
            binding.qnaContainer.visibility = View.VISIBLE
            binding.root.visibility = View.VISIBLE
        }

        /**
         * An unknown or null action falls through every branch and does nothing.
         */
        fun performAction(action: String?, time: Double?, context: Context?, value: String?) {
            when (action) {

                "SEEK" -> {
                    // time must not be null, because toMillis asserts it; playback resumes only
                    // when the player is not loading.
                    IvyPlayer.seekTo(time.toMillis())
                    if (!IvyPlayer.isLoading) {
                        IvyPlayer.player?.play()
                    }
                }

                "URL" -> {
                    // With a network, value is opened by whichever app handles ACTION_VIEW;
                    // otherwise a toast is shown, and in both cases playback moves on.
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
                    } else {
                        UserInterfaceUtil.showToast(
                            context,
                            context?.getString(R.string.noInternetConnectionForAnnotation),
                            true
                        )
                    }
                    // Skip 1.5 seconds ahead of the current position
                    val forwardTime = (1000 * 1.5).roundToLong()
                    // With no player the base is 0, so this seeks to 1500 ms.
                    IvyPlayer.seekTo((IvyPlayer.player?.currentPosition ?: 0L) + forwardTime)
                    if (!IvyPlayer.isLoading) {
                        IvyPlayer.player?.play()
                    }
                }

                "VIDEO" -> {

                }
            }
        }

    }
}
