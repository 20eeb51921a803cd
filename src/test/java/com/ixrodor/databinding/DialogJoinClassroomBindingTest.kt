/*
 * Inflates the join-classroom dialog binding into a bare AppCompat activity and checks three
 * things: the browser button's text, the included loading layout's root id, and that its indicator
 * starts hidden.
 */
package com.ixrodor.databinding

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixrodor.app.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogJoinClassroomBindingTest {

    /** Robolectric makes a new Application, which starts Koin, for each test. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun inflatesTheDialogLayoutWithItsIncludedLoadingBinding() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val binding = DialogJoinClassroomBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)

        assertEquals(activity.getString(R.string.continueUsingWebBrowser), binding.browserButton.text.toString())
        // The include's root id is what the binding exposes as loadingLayout.root.
        assertEquals(R.id.layoutLinearLoading, binding.loadingLayout.root.id)
        assertEquals(View.GONE, binding.loadingLayout.linearLoadingIndicator.visibility)
    }
}
