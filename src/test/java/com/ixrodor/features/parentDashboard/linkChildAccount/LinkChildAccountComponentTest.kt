/*
 * Signs in as a parent, opens the home's first card to reach the child sheet, and from it the
 * add-child dialog with its guardian-key component. The tests enter a twelve-character key split
 * over three boxes and check three outcomes: a correct key shows the success dialog with both
 * names and removes the sheet, a wrong key shows the error with attempts left in boxes wide enough
 * for their text, and closing the dialog while the key is checked throws nothing. Dialogs are
 * found by type among the fragments of the home fragment's parent manager, through the home field
 * that openLinkComponent sets, so openLinkComponent has to run first in each test.
 */
package com.ixrodor.features.parentDashboard.linkChildAccount

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.features.parentDashboard.home.ParentHomeFragment
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildDialog
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildFragment
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.LinkChildSuccessDialog
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Linking a child by guardian key from the parent home's "select or add a child" card. */
@RunWith(RobolectricTestRunner::class)
class LinkChildAccountComponentTest {

    @After
    fun stopApp() = stopKoin()

    /**
     * Set by openLinkComponent; dialog() reads it, so calling dialog() earlier throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: ParentHomeFragment

    /** Opens the dashboard, the child sheet and its add-child dialog; returns the key component. */
    private fun openLinkComponent(): LinkChildAccountComponent {
        // signIn returns a nullable intent; the !! fails the test at once if sign-in gives none.
        val activity = TestApp.start<ParentDashboardActivity>(TestApp.signIn("paul.parent@example.com", "Parent#123")!!)
        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        TestApp.idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ParentHomeFragment)?.binding != null }
        home = host.childFragmentManager.primaryNavigationFragment as ParentHomeFragment
        val cards = home.binding!!.rvHomeCards
        // A 1080 by 1920 px layout on each poll binds the first home card so it can be tapped.
        assertTrue(TestApp.idleUntil { cards.layout(0, 0, 1080, 1920); cards.findViewHolderForAdapterPosition(0) != null })
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cvHomeCard)!!.performClick()
        assertTrue(TestApp.idleUntil { dialog<SelectAddChildFragment>()?.binding != null })
        dialog<SelectAddChildFragment>()!!.binding!!.rlAddChild.performClick()
        assertTrue(TestApp.idleUntil { dialog<SelectAddChildDialog>()?.childAccountComponent?.view != null })
        return dialog<SelectAddChildDialog>()!!.childAccountComponent
    }

    /**
     * The reified type lets filterIsInstance select by fragment class; lastOrNull picks the most
     * recently added match and returns null when there is none.
     */
    private inline fun <reified F : Fragment> dialog(): F? =
        home.parentFragmentManager.fragments.filterIsInstance<F>().lastOrNull()

    private fun enterKey(component: LinkChildAccountComponent, key: String) {
        val root = component.requireView()
        // Puts four characters in each box: "WRONGKEY0000" becomes "WRON", "GKEY" and "0000". A
        // key shorter than 12 characters makes substring throw.
        listOf(R.id.etOtp1, R.id.etOtp2, R.id.etOtp3).forEachIndexed { i, id ->
            root.findViewById<TextView>(id)!!.text = key.substring(i * 4, i * 4 + 4)
        }
        root.findViewById<android.view.View>(R.id.btnVerifyKey)!!.performClick()
    }

    @Test
    fun aRightKeyLinksTheChildAndShowsTheSuccessDialog() {
        val component = openLinkComponent()
        enterKey(component, "BEA8GUARD2KY")
        assertTrue(TestApp.idleUntil(30) { dialog<LinkChildSuccessDialog>()?.view != null })
        val success = dialog<LinkChildSuccessDialog>()!!
        assertEquals("Bea Independent", success.binding.tvLinkedChildStudentName.text.toString())
        assertEquals("Paul Parent", success.binding.tvLinkedChildParentName.text.toString())
        // A null dialog and one that is no longer added both pass, since != true accepts null as
        // well as false.
        assertTrue(dialog<SelectAddChildFragment>()?.isAdded != true)
    }

    @Test
    fun aWrongKeyShowsTheAttemptsLeft() {
        val component = openLinkComponent()
        enterKey(component, "WRONGKEY0000")
        val invalid = component.requireView().findViewById<TextView>(R.id.tvLinkChildInvalid)!!
        assertTrue(TestApp.idleUntil(30) { invalid.text.contains("Attempts left") })
        assertTrue(invalid.text.toString(), invalid.text.contains("This guardian key is not valid."))
        TestApp.framesUntil { invalid.isShown }
        Screens.shot(invalid, "link_child_invalid_key")
        // Each key box shows its four characters whole.
        for (box in listOf(R.id.etOtp1, R.id.etOtp2, R.id.etOtp3).map { component.requireView().findViewById<TextView>(it)!! })
            // The measured width of the text must fit inside the box's width minus its padding;
            // the message gives the text and the width.
            assertTrue("${box.text} in ${box.width} px", box.paint.measureText(box.text.toString()) <= box.width - box.totalPaddingLeft - box.totalPaddingRight)
    }

    /**
     * The dialog closed while the key is checked: the answer reaches no gone screen. It did before, and
     * the main thread's coroutine threw (on a device that stops the app).
     */
    @Test
    fun closingTheDialogWhileTheKeyIsCheckedEndsTheRequest() {
        val component = openLinkComponent()
        // Screens.thrownWhile hands back whatever was thrown while the block ran, and null when
        // nothing was thrown, as the assertion below expects.
        val thrown = Screens.thrownWhile {
            enterKey(component, "WRONGKEY0000")
            // Closes the dialog straight after the verify tap, while the answer to the key check
            // is still pending.
            dialog<SelectAddChildDialog>()!!.binding!!.ivCloseDialog.performClick()
            assertTrue(TestApp.idleUntil { dialog<SelectAddChildDialog>() == null && !component.isAdded })
            // A condition that never holds makes idleUntil run the looper for its whole bound, so
            // the pending answer has time to arrive after the component is gone.
            TestApp.idleUntil(3) { false }
        }
        assertNull(thrown)
    }
}
