/*
 * One entry of qAndADetail: a question's id, text and number, plus whether it was answered
 * correctly, each possibly null.
 */
package com.ixrodor.features.dashboard.subject.ivy.report.helper

import com.google.gson.annotations.SerializedName

data class BelleVoQuestionAnswerPojo (
    @SerializedName("questionId")
    val questionId: String?,
    @SerializedName("question")
    val question: String?,
    @SerializedName("questionNumber")
    val questionNumber: Int?,
    @SerializedName("isCorrect")
    val isCorrect: Boolean?,
)
