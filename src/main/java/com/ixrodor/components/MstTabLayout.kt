/*
 * Extends TabLayout to draw accent-coloured dividers between tabs and to report selections as a
 * Signal of tab text. init reaches into the first child, the strip holding the tab views, and sets
 * a divider between its children. Each call to setTabLayoutListener adds one more listener with
 * its own Signal.
 */
package com.ixrodor.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.signal.Signal

class MstTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    fun setTabLayoutListener(): Signal<String> {
        val signal = Signal<String>()
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                // A null tab or null text becomes the string "null" through Kotlin's nullable
                // toString.
                signal.emit(tab?.text.toString())
            }

            override fun onTabUnselected(tab: Tab?) {
            }

            // Reselection emits too, so subscribers also see repeated taps on the current tab.
            override fun onTabReselected(tab: Tab?) {
                signal.emit(tab?.text.toString())
            }
        })
        return signal
    }

    init {
        // The cast is to a nullable type, so a missing child skips the styling, but a child of
        // another type throws.
        val linearLayout = getChildAt(0) as LinearLayout?
        linearLayout?.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = GradientDrawable().also {
                it.setColor(R.color.accent.getCompatColor(context))
                // The size is in pixels: 2 wide and 0 high, so the divider gets its thickness from
                // its width.
                it.setSize(2, 0)
            }
        }
    }

}
