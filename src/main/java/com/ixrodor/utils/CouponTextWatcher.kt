package com.ixrodor.utils

import android.text.TextWatcher
import android.widget.EditText

/**
 * The watcher of one coupon code box: four characters move focus on to [nextView], an emptied box
 * back to [previousView]. RedeemKeyTextWatcher moves forward through its second parameter and back
 * through its third, so they are passed in that order.
 */
fun createTextWatcher(currentView: EditText, nextView: EditText? = null, previousView: EditText? = null): TextWatcher =
    RedeemKeyTextWatcher(currentView, nextView, previousView)
