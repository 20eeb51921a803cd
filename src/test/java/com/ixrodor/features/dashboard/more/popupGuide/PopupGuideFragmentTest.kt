/*
 * Turns off the first guide on the popup guide screen and saves, then checks that the server's
 * hiddenPopups for user 1 and the local preference flags match. The switch changes nothing on its
 * own; only the save button sends the change. The After method puts an empty hiddenPopups array
 * back, so later tests start with every guide shown.
 */
package com.ixrodor.features.dashboard.more.popupGuide

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import com.google.gson.JsonArray
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentPopupGuideBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The popup guide settings, opened from the More menu: a guide switched off is kept on the server and in the preferences. */
@RunWith(RobolectricTestRunner::class)
class PopupGuideFragmentTest {

    @After
    fun stopApp() {
        // JsonObject.add replaces any member with the same name, so user 1's hiddenPopups becomes
        // an empty array again.
        TestApp.server.user(1).add("hiddenPopups", JsonArray())
        stopKoin()
    }

    @Test
    fun theStudentSwitchesOffTheLearnGuideAndSavesIt() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.moreFragment, bundleOf())
        host.current!!.requireView().findViewById<View>(R.id.eleventhItem)!!.findViewById<View>(R.id.itemLayout)!!.performClick()
        assertTrue(TestApp.idleUntil { host.current is PopupGuideFragment })
        val b = FragmentPopupGuideBinding.bind(host.current!!.requireView())
        // Waits for at least three guide rows before the list is laid out.
        assertTrue(TestApp.idleUntil { (b.rvPopupGuide.adapter?.itemCount ?: 0) >= 3 })
        TestApp.framesUntil { b.rvPopupGuide.height > 0 }
        Screens.shot(b.root, "popup_guide")
        b.rvPopupGuide.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
        }
        // After layout, child 0 is the first guide, Learn and Revise.
        val learn = b.rvPopupGuide.getChildAt(0)
        assertEquals("Show the Learn and Revise guide", learn.findViewById<TextView>(R.id.tvPopupTitle)!!.text.toString())
        val switch = learn.findViewById<SwitchCompat>(R.id.switchPopup)!!
        assertTrue(switch.isChecked)

        // The tap turns the switch off; the Save tap that follows sends the change.
        switch.performClick()
        b.btnPopupSave.performClick()
        // The server keeps the guide as "Learn", while the preferences set the flag "LEARN" to
        // true; "TEST" stays false because only the first guide was turned off.
        assertTrue(TestApp.idleUntil { TestApp.server.user(1).getAsJsonArray("hiddenPopups")?.map { it.asString } == listOf("Learn") })
        assertTrue(TestApp.idleUntil { PreferenceUtil.getPreferences(host).getBoolean("LEARN", false) })
        assertFalse(PreferenceUtil.getPreferences(host).getBoolean("TEST", false))
    }
}
