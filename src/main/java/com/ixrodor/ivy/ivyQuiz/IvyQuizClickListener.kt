/*
 * Forwards a click to the quiz activity according to the mode fixed at construction: mode 0 calls
 * goBack(false, true), and every other mode replaces the fragment. The clicked view itself is
 * ignored.
 */
package com.ixrodor.ivy.ivyQuiz

import android.view.View

class IvyQuizClickListener(private val activity :IvyQuizActivity, val mode:Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                activity.goBack(false, true)
            }

            else -> {
                activity.replaceFragment()
            }
        }
    }
}
