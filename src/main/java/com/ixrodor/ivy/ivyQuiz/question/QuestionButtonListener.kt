/*
 * Handles clicks on the quiz question's next and previous buttons, picking the path by the
 * clickAction code that QuestionFragment passes in (0 for btnNext, any other value for
 * btnPrevious). Each click first stops all audio, then hands the question layout to
 * HtmlParser.parseHtml and does its real work in that call's callback. The next path either loads
 * quizListener.getCorrectItem() into the fragment, or, on the submit step, shows a loading state
 * and registers a callback that restores the view and shows the returned message in a snackbar.
 * Both paths call fragment.reportScore() before anything changes, so the time is measured for the
 * question being left.
 */
package com.ixrodor.ivy.ivyQuiz.question

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.ixrodor.app.R
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.ivyQuiz.helper.html.AudioPlayerHelper
import com.ixrodor.ivy.ivyQuiz.helper.html.HtmlParser
import com.ixrodor.ivy.ivyQuiz.helper.html.parseHtml
import com.ixrodor.ivy.ivyQuiz.helper.html.setHtmlContent
import com.ixrodor.ivy.signal.Signal
import com.ixrodor.ivy.utils.DialogButtonListener
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.ivy.utils.isNotNullValue

class QuestionButtonListener(
    private val fragment: QuestionFragment,
    private val clickAction: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        when (clickAction) {

            // Next path: the second argument to parseHtml is true except on the submit step, where
            // selectedIndex + 1 equals getCorrectIndex(); setData uses the same test for the
            // button label.
            0 -> {
                AudioPlayerHelper.stopAll()
                HtmlParser.parseHtml(
                    fragment.binding.llQuizQuestion,
                    fragment.quizListener.getSelectedIndex() + 1 != fragment.quizListener.getCorrectIndex(),
                    true
                ) {
                    // When the callback passes true, nothing happens; the score report and
                    // navigation run only on false.
                    if (!it) {
                        fragment.reportScore()
                        // Not the submit step. For example, selectedIndex 2 and correctIndex 5
                        // gives 3 != 5, so the next item comes from getCorrectItem() and slides in
                        // from the right (toRight = false).
                        if (fragment.quizListener.getSelectedIndex() + 1 != fragment.quizListener.getCorrectIndex()) {
                            fragment.apply {
                                item = quizListener.getCorrectItem()
                                setData(this.binding.btnNext.context, false)
                            }
                        } else {
                            // Submit step: the buttons stay hidden behind the progress bar until
                            // onSubmit runs; the callback object reaches quizListener through
                            // setFragment.
                            fragment.setLoading(true)
                            fragment.quizListener.setFragment(object :
                                IvyPlayerInterfaces.QuizQuestionSubmitStatus {
                                override fun onSubmit(message: String) {
                                    fragment.apply {
                                        // A null toRight redraws the current item with no
                                        // animation and restarts the question timer.
                                        setData(binding.btnNext.context, null)
                                        setLoading(false)
                                        val context = fragment.context
                                        val clQuiz = fragment.activity
                                            ?.findViewById<CoordinatorLayout>(R.id.clQuiz)
                                        val signal = Signal<Any>()
                                        // The snackbar needs both the activity's clQuiz
                                        // coordinator and a context; if either is null, the
                                        // message is not shown.
                                        if (isNotNullValue(clQuiz) && isNotNullValue(context)) {
                                            val snackbar = Snackbar.make(clQuiz!!, message, Snackbar.LENGTH_SHORT)
                                            if (isNotNullAndNotEmpty(null)) {
                                                val color = ContextCompat.getColor(context!!, R.color.accent)
                                                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                                                    .actionView.setTextColor(color)
                                                snackbar.setAction(null as CharSequence?, DialogButtonListener(signal, 0))
                                            }
                                            snackbar.show()
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }

            else -> {
                // Previous path: parseHtml gets true, false here, where onCreateView's initial
                // call passes false, false.
                AudioPlayerHelper.stopAll()
                HtmlParser.parseHtml(fragment.binding.llQuizQuestion, true, false) {
                    // Going back reports the score whatever the callback passes, then shows
                    // quizListener.getItem() sliding in the other direction.
                    fragment.reportScore()
                    fragment.apply {
                        item = quizListener.getItem()
                        setData(context = fragment.context, toRight = true)
                    }
                }
            }

        }

    }

}
