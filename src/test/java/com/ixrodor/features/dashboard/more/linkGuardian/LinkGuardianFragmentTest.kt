/*
 * Opens the guardian screen as student Sam (user 1) in a ClassroomHost and checks the single
 * guardian row and the hidden key. It then reveals the key, removes the guardian, and checks both
 * the server and the empty text. On the server, the removal shows as id 1 leaving user 4's
 * childIds; the @After step adds it back, deduplicated and sorted, so the link exists again for
 * later tests.
 */
package com.ixrodor.features.dashboard.more.linkGuardian

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.JsonArray
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentLinkGuardianBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A student's guardian key and guardians: the key shown on demand, a guardian removed (then the empty text shows). */
@RunWith(RobolectricTestRunner::class)
class LinkGuardianFragmentTest {

    private fun paul() = TestApp.server.rows("users").first { it["id"].asInt == 4 }

    @After
    fun stopApp() {
        // Sam (1) back among Paul's children, in order, beside any that other tests linked.
        TestApp.server.user(4).run {
            add("childIds", JsonArray().apply { (getAsJsonArray("childIds").map { it.asInt } + 1).distinct().sorted().forEach { add(it) } })
        }
        stopKoin()
    }

    /**
     * Measures the list at exactly 1080 px wide and at most 1920 px tall, then lays it out at its
     * measured height, so its rows exist as children for getChildAt.
     */
    private fun layOut(b: FragmentLinkGuardianBinding) = b.rvLinkedGuardians.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    @Test
    fun theStudentSeesTheKeyAndRemovesAGuardian() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.linkGuardianFragment, bundleOf())
        val b = FragmentLinkGuardianBinding.bind(host.current!!.requireView())
        assertTrue(TestApp.idleUntil { b.rvLinkedGuardians.adapter?.itemCount == 1 })
        Screens.shot(b.root, "link_guardian")
        layOut(b)
        assertEquals("Paul Parent", b.rvLinkedGuardians.getChildAt(0).findViewById<TextView>(R.id.tvGuardianName)!!.text.toString())
        assertEquals(false, b.tvNoGuardian.isShown)
        // The key comes by a request of its own, beside the guardians'.
        val fragment = host.current!!
        // The private userCode field is read by reflection; waiting until it is non-empty means
        // the reveal tap has a key to show.
        val code = fragment.javaClass.getDeclaredField("userCode").apply { isAccessible = true }
        assertTrue(TestApp.idleUntil { (code.get(fragment) as String).isNotEmpty() })
        b.ivView.performClick()
        // Spaces are stripped before the prefix check, so the way the shown key is grouped doesn't
        // matter.
        assertTrue(b.tvUserCode.text.toString().replace(" ", "").startsWith("STU0001"))

        b.rvLinkedGuardians.getChildAt(0).findViewById<View>(R.id.ivRemove)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOkay)!!.performClick()
        // The dialog closes on OK without waiting for the server; the checks below poll the server
        // row first, then the adapter.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(TestApp.idleUntil { 1 !in paul().getAsJsonArray("childIds").map { it.asInt } })
        assertTrue(TestApp.idleUntil { b.rvLinkedGuardians.adapter?.itemCount == 0 })
        assertTrue(b.tvNoGuardian.isShown)
    }
}
