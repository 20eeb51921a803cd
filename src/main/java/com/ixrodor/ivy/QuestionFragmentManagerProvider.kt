/*
 * A function object that always returns the FragmentManager it was built with, for the question's
 * HTML content.
 */
package com.ixrodor.ivy

import androidx.fragment.app.FragmentManager

internal class QuestionFragmentManagerProvider(val fragmentManager: FragmentManager):
    () -> FragmentManager {
    override fun invoke(): FragmentManager {
        return fragmentManager
    }
}
