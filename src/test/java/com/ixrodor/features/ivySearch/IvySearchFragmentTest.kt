package com.ixrodor.features.ivySearch

import android.view.View
import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentIvySearchBinding
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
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
        binding.ivySearchBar.searchEditText.requestFocus()
        binding.ivySearchBar.searchEditText.setText("Math")
        val suggestions = binding.rvEbookSearch
        fun firstRow() = suggestions.getChildAt(0)?.findViewById<TextView>(R.id.tvSearch)
        assertTrue(TestApp.framesUntil { firstRow()?.text?.toString().equals("Mathematics 7", ignoreCase = true) })
    }
}
