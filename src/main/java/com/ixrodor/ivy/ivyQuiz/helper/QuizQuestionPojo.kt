/*
 * Pairs a question number with a nullable answered flag.
 */
package com.ixrodor.ivy.ivyQuiz.helper

data class QuizQuestionPojo(
    val questionNumber: Int,
    val answered: Boolean?
)
