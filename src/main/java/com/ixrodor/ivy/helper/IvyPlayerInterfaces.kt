/*
 * Groups the callback contracts between the player, its annotations, its full-screen and button
 * controls, and the quiz screens. The player state callbacks report readiness, progress,
 * buffering, playing, pausing, errors and the end of playback. The quiz contracts split one
 * question's option selection and scoring from the question list's navigation and checked answers.
 * A question receives a QuizQuestionSubmitStatus through setFragment, and submit messages go to
 * that object.
 */
package com.ixrodor.ivy.helper

import com.ixrodor.ivy.ivyQuiz.helper.QuizQuestionPojo

interface IvyPlayerInterfaces {

    interface PlayerStateChangeListener {
        fun onReady()
        fun onProgress(position: Long)
        fun onError(msg: String?)
        fun onEnded()
        fun onAnnotationShown(annotation: Annotation, label: String?)
        fun onBuffering()
        fun onPlaying()
        fun onPaused()
    }

    interface IvyButtonListener {
        fun onButtonClick()
    }

    /**
     * Declares no members, as does VideoClickListener.
     */
    interface FragmentManagerListener

    interface IvyFullScreenListener {
        fun onFullScreenClicked()
    }

    interface IvyAnnotationListener {
        fun onAnnotation()
        fun onAnnotationTriggered(isEnd: Boolean, annotation: Annotation?)
    }

    interface VideoClickListener

    /**
     * Contract for a single question. The implementer exposes its Item, the selected and correct
     * indices and options, and reports score changes.
     */
    interface QuizQuestionListener {
        fun onOptionSelected(
            option: Option?
        );

        fun onScoreUpdated(score: Double?, isCorrect: Boolean);
        fun getItem(): Item;
        fun getSelectedIndex(): Int;
        fun getCorrectIndex(): Int;
        fun getSelectedOption(): Option?;
        fun getCorrectItem(): Item;
        fun setFragment(fragment: QuizQuestionSubmitStatus)
    }

    /**
     * Contract for the question list. It tracks the count, moves to the next question or a chosen
     * index, and keeps the last checked result.
     */
    interface QuizQuestionsListener {
        fun onAnswerChecked(isCorrect: Boolean?)
        fun getQuestionCount(): Int
        fun onNextQuestion()
        fun getLastResult(): Boolean?
        fun onQuestionSelected(index: Int)
        fun getQuestions(): ArrayList<QuizQuestionPojo>
    }

    interface QuizQuestionSubmitStatus {
        fun onSubmit(message: String)
    }

    interface QuizQuestionClickListener {
        fun onOptionClick(index: Int)
    }
}
