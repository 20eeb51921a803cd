/*
 * Shows the app's shared dialogs and its multi-select picker over a real sign-in activity under
 * Robolectric, and checks their texts and returned results. Dialogs are shown through the
 * activity's fragment manager and read once resumed. Lists are measured and laid out by hand so
 * their rows exist as child views, and search fields are typed into before rows are read. The
 * multi-select picker is reached through a two-destination navigation graph built in code. Its
 * result is read from the start destination's saved state under MULTI_SELECT. Preferences are
 * reset before and after each test.
 */
package com.ixrodor.components

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.components.timezone.TimezoneDialogFragment
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.testing.FreshPreferences
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shared pickers and notices, opened over the sign-in screen as their screens open them. */
@RunWith(RobolectricTestRunner::class)
class PickerDialogsTest {

    @Before
    fun freshPreferences() = FreshPreferences.reset()

    @After
    fun stopApp() {
        FreshPreferences.reset()
        stopKoin()
    }

    private fun host(): LoginActivity {
        TestApp.base
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /**
     * Shows the dialog under a fixed tag and returns its view only once it is resumed, so
     * requireView doesn't fail before the view exists.
     */
    private fun DialogFragment.open(activity: LoginActivity): View {
        show(activity.supportFragmentManager, "dialog")
        TestApp.idleUntil { isResumed }
        return requireView()
    }

    private fun RecyclerView.rows(): List<View> {
        // Exact 1000 by 4000 pixel specs give the list a fixed size to lay rows into; only rows
        // that fit become children.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 4000)
        // Returns the laid-out children in order, so index 0 is the first visible row.
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun View.typeSearch(text: String) {
        requireViewById<EditText>(R.id.etSearch).apply { requestFocus(); setText(text) }
        // An already-true predicate: this only lets the search's queued filtering run before rows
        // are read.
        TestApp.idleUntil { true }
    }

    @Test
    fun theWebOnlyNoticeShowsItsTextsAndClosesOnOkay() {
        val activity = host()
        val plain = MstWebFeatureDialog()
        // Kept as a var so the second dialog's view can reuse it.
        var view = plain.open(activity)
        assertEquals("This feature is only available on the web.", view.requireViewById<TextView>(R.id.tvFeatureWeb).text.toString())
        assertEquals("Please use the web version to continue.", view.requireViewById<TextView>(R.id.tvUseWb).text.toString())
        view.requireViewById<View>(R.id.btnOkay).performClick()
        // Okay dismisses the dialog, which removes the fragment, so isAdded turns false.
        TestApp.idleUntil { !plain.isAdded }
        assertFalse(plain.isAdded)

        // With featureText given, that text replaces the default line, and the recording line is
        // shown as well.
        view = MstWebFeatureDialog(featureText = "Live classes run on the web.").open(activity)
        assertEquals("Live classes run on the web.", view.requireViewById<TextView>(R.id.tvFeatureWeb).text.toString())
        assertEquals("Recordings can be viewed on the web version.", view.requireViewById<TextView>(R.id.tvRecordingFeature).text.toString())
    }

    @Test
    fun theTimezonePickerSearchesAndReturnsThePickedZone() {
        // Starts at a non-null marker, so the final check proves the callback replaced it.
        var picked: String? = "none"
        val dialog = TimezoneDialogFragment { picked = it }
        val view = dialog.open(host())
        assertEquals("Time zone", view.requireViewById<TextView>(R.id.tvTitleBar).text.toString())
        view.typeSearch("kathmandu")
        val rows = view.requireViewById<RecyclerView>(R.id.rvSearch).rows()
        // Lower-case input still finds the zone, and only one zone matches it.
        assertEquals(listOf("Asia/Kathmandu"), rows.map { it.requireViewById<TextView>(R.id.tvName).text.toString() })
        rows[0].performClick()
        TestApp.idleUntil { !dialog.isAdded }
        assertEquals("Asia/Kathmandu", picked)
    }

    /** Opens the picker by navigation, as the screens do, over a start destination that gets the result. */
    private fun openMultiSelect(): Pair<NavHostFragment, View> {
        val activity = host()
        val navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        val nav = navHost.navController
        // Routes built in code: start stays below the picker and receives its result when the
        // picker pops.
        nav.graph = nav.createGraph(startDestination = "start") {
            fragment<Fragment>("start")
            fragment<MultiSelectFragment>("multi")
        }
        val data = MultiSelectData(
            "Classes",
            mutableListOf(MultiSelectPojo("7a", "Class 7 A", null, false), MultiSelectPojo("8b", "Class 8 B", null, false)),
            "CLASS"
        )
        // The data goes in as a Serializable argument under the same key the result comes back
        // under.
        nav.navigate(nav.graph.findNode("multi")!!.id, android.os.Bundle().apply { putSerializable("MULTI_SELECT", data) })
        TestApp.idleUntil { navHost.childFragmentManager.primaryNavigationFragment is MultiSelectFragment }
        return navHost to navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /**
     * After the picker closes, the current entry is start, where the result is expected.
     */
    private fun NavHostFragment.result(): MultiSelectData? =
        navController.currentBackStackEntry?.savedStateHandle?.get<MultiSelectData>("MULTI_SELECT")

    @Test
    fun theMultiSelectPickerSearchesAndReturnsTheTickedItem() {
        val (navHost, view) = openMultiSelect()
        assertEquals("Classes", view.requireViewById<TextView>(R.id.tvMultiSelectTitle).text.toString())
        // Nothing ticked: the button goes back.
        assertEquals("Back", view.requireViewById<TextView>(R.id.btnOkay).text.toString())
        // "8" matches only the second item's label, so one row is left.
        view.typeSearch("8")
        val rows = view.requireViewById<RecyclerView>(R.id.rvMultiSelect).rows()
        assertEquals(listOf("Class 8 B"), rows.map { it.requireViewById<TextView>(R.id.tvMultiSelect).text.toString() })
        // Tapping the label ticks the row, which switches the button text to Done.
        rows[0].requireViewById<View>(R.id.tvMultiSelect).performClick()
        assertEquals("Done", view.requireViewById<TextView>(R.id.btnOkay).text.toString())
        view.requireViewById<View>(R.id.btnOkay).performClick()
        TestApp.idleUntil { navHost.result() != null }
        // The whole list comes back, not only the filtered rows: the hidden item stays unticked
        // and the tapped one is ticked.
        assertEquals(listOf("7a" to false, "8b" to true), navHost.result()!!.selectItems.map { it.id to it.isChecked })
    }

    @Test
    fun selectAllTicksEveryItem() {
        val (navHost, view) = openMultiSelect()
        // With no search filter, select-all ticks both items.
        view.requireViewById<CheckBox>(R.id.selectCheckbox).performClick()
        view.requireViewById<View>(R.id.btnOkay).performClick()
        TestApp.idleUntil { navHost.result() != null }
        assertEquals(listOf(true, true), navHost.result()!!.selectItems.map { it.isChecked })
    }
}
