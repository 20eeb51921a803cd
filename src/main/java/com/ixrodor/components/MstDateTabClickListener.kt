/*
 * Moves a date tab one week back for kind 0, or forward for any other kind, then emits the new
 * week edge as an ISO date on the arrow's signal.
 */
package com.ixrodor.components

import android.view.View
import com.ixrodor.utils.InteractionDateTimeUtil

class MstDateTabClickListener(private val tab: MstDateTab, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                tab.let {
                    // The shift has to run before the emit, because formatWeekEdge reads the tab's
                    // calendar and would otherwise report the previous week.
                    it.shiftWeek(false)
                    it.leftArrowSignal.emit(
                        InteractionDateTimeUtil.convertToIsoDate(
                            MstDateTab.formatWeekEdge(
                                it.calendar,
                                true
                            )
                        )
                    )
                }
            }
            else -> {
                tab.let {
                    it.shiftWeek(true)
                    it.rightArrowSignal.emit(
                        InteractionDateTimeUtil.convertToIsoDate(
                            MstDateTab.formatWeekEdge(
                                it.calendar,
                                true
                            )
                        )
                    )
                }
            }
        }
    }
}
