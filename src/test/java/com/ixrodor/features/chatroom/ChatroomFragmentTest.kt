/*
 * Signs a student in and opens home through HomeFragmentTest's helper. It then follows the
 * studentChat deep link and waits for the class channel's and the teacher's names among the
 * window's Compose texts. The session and Koin are ended after the test.
 */
package com.ixrodor.features.chatroom

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.features.dashboard.home.HomeFragmentTest
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The student's chat rooms, opened by the home's `studentChat` deep link. */
@RunWith(RobolectricTestRunner::class)
class ChatroomFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }


    @Test
    fun theStudentSeesItsClassChannelAndItsTeacher() {
        val (home, _) = HomeFragmentTest().openHome("sam.student@example.com")
        NavHostFragment.findNavController(home).navigate(Uri.parse("myapp://studentChat"))
        // The decor view holds whatever screen the navigation shows, so the search doesn't depend
        // on home's own view.
        val root = home.requireActivity().window.decorView
        assertTrue(TestApp.idleUntil { Screens.composeTexts(root).containsAll(listOf("7 A", "Tara Teacher")) })
    }
}
