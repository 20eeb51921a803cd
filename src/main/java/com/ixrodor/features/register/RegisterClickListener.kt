/*
 * Routes a click on the registration screen by an action code fixed at construction: 0 opens the
 * language spinner, 1 dials the first localized phone number, and every other value dials the
 * second.
 */
package com.ixrodor.features.register

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString

/**
 * Holds the activity both to reach its binding and to serve as the context for the dial intent.
 */
class RegisterClickListener(
    private val activity: RegisterActivity,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            0 -> {
                activity.binding.languageSwitcherMore.languageSpinner.performClick()
            }
            1 -> {
                callPhone(
                    activity,
                    activity.getLocalizedString(R.string.firstEmailPhone, null)
                )
            }
            else -> {
                callPhone(
                    activity,
                    activity.getLocalizedString(R.string.secondEmailPhone, null)
                )
            }
        }
    }
}
