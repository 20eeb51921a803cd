/*
 * Maps string keys to click signals built from the fragment's views, reading its binding, so the
 * fragment's view must already be created.
 */
package com.ixrodor.features.dashboard.home.getAnswers

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import java.util.HashMap

class GetAnswerFragmentOnClickListeners(fragment: GetAnswerFragment) :
    HashMap<String, Signal<*>>() {
    init {
        put("close", ViewUtil.createClickSignal(fragment.binding?.btnClose))
        // The option cards get signals only with credit.
        if (fragment.hasTutorCredit) {
            put("textBased", ViewUtil.createClickSignal(fragment.binding?.cvAnswerFirstItem?.root))
            put("videoBased", ViewUtil.createClickSignal(fragment.binding?.cvAnswerSecondItem?.root))
        }
    }
}
