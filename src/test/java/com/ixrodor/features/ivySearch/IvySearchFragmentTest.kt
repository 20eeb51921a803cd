package com.ixrodor.features.ivySearch

import android.view.View
import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.databinding.FragmentIvySearchBinding
import com.ixrodor.features.dashboard.subject.library.helper.adapters.LibraryEBooksAdapter
import com.ixrodor.features.ivySearch.helper.PreviousSearchPojo
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The student's search, opened by the home menu's `studentSearch` deep link. */
@RunWith(RobolectricTestRunner::class)
class IvySearchFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun typingSuggestsTheStudentsEbook() {
        val search = StudentApp.open<IvySearchFragment>("sam.student@example.com", "myapp://studentSearch")
        val binding = StudentApp.binding<FragmentIvySearchBinding>(search)
        // The bar comes back once the student's videos and ebooks are loaded.
        assertTrue(TestApp.idleUntil { binding.ivySearchBar.visibility == View.VISIBLE && binding.progressBar.visibility != View.VISIBLE })
        binding.ivySearchBar.searchEditText.requestFocusFromTouch() // a finger on the field, as on a phone
        binding.ivySearchBar.searchEditText.setText("Math")
        val suggestions = binding.rvEbookSearch
        fun firstRow() = suggestions.getChildAt(0)?.findViewById<TextView>(R.id.tvSearch)
        assertTrue(TestApp.framesUntil { firstRow()?.text?.toString().equals("Mathematics 7", ignoreCase = true) })
        // Picking it shows its results, which stay: putting the pick into the bar must not bring the suggestions back.
        val picked = firstRow()!!.text.toString()
        suggestions.getChildAt(0)!!.findViewById<View>(R.id.clSearch)!!.performClick()
        assertTrue(TestApp.framesUntil { suggestions.adapter is LibraryEBooksAdapter })
        TestApp.idleUntil(1) { false }
        assertTrue(suggestions.adapter is LibraryEBooksAdapter)
        assertEquals(picked, binding.ivySearchBar.searchText)
        // The pick was kept as a previous search: remove it.
        DatabaseHelper.createDefaultQuery(PreviousSearchPojo::class)!!.remove("search", picked, null)
    }
}
