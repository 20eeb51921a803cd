/*
 * Stores the answer picked in the question list in the shared IvyPlayerAnnotation.selectedOption.
 */
package com.ixrodor.ivy

import com.ixrodor.ivy.helper.AnswersRecyclerAdapter
import com.ixrodor.ivy.helper.Option

class QuestionAnswerListener: AnswersRecyclerAdapter.IvyAnswerListener {
    override fun onAnswerSelected(option: Option?) {
        IvyPlayerAnnotation.selectedOption = option
    }
}
