/*
 * Handles a click on an answer row by passing its option and the holder's radio group to the
 * adapter's selectAnswer, whatever the position.
 */
package com.ixrodor.ivy.helper

import android.view.View

class AnswerClickListener(val adapter: AnswersRecyclerAdapter, val option: Option, val holder: AnswersRecyclerAdapter.AnswersViewHolder, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> adapter.selectAnswer(option, holder.radioGroup)
            else -> adapter.selectAnswer(option, holder.radioGroup)
        }

    }


}
