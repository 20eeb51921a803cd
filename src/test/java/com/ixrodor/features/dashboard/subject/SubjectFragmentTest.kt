package com.ixrodor.features.dashboard.subject

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.esewa.android.sdk.payment.ESewaPaymentActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.click
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.node
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.nodes
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.text
import com.melderel.checkout.helper.MelderelCheckOut
import com.ixrodor.testing.Screens
import com.ixrodor.testing.Screens.texts
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

/** The subjects tab of a signed-in student: the library and the store. */
@RunWith(RobolectricTestRunner::class)
class SubjectFragmentTest {

    /** Sam's subscriptions before the test: buying a package renews one, so stopApp puts them back. */
    private val samsSubscriptions = TestApp.base.let { TestApp.server.rows("subscriptions").filter { it["userId"].asInt == 1 } }

    @After
    fun stopApp() {
        // Buying records Sam's purchases (initiated, then completed) and renews his subscription.
        TestApp.server.rows("purchaseHistory").filter { it["userId"].asInt == 1 && it.has("packageId") }.forEach { TestApp.server.remove("purchaseHistory", it["id"].asInt) }
        TestApp.server.remove("subscriptions", "userId", "1")
        samsSubscriptions.forEach { TestApp.server.add("subscriptions", it) }
        ShadowChoreographer.setPaused(false)
        Screens.endSession()
        stopKoin()
    }

    private lateinit var dashboard: DashboardActivity

    /** Signs sam in and opens the subjects tab through a deep link (home is not in the build). */
    private fun openSubjects(): SubjectFragment {
        dashboard = StudentApp.at(R.id.subjectFragment)
        var subjects: SubjectFragment? = null
        TestApp.idleUntil { findSubjects(dashboard)?.also { subjects = it } != null }
        return subjects!!
    }

    private fun findSubjects(dashboard: DashboardActivity): SubjectFragment? =
        dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SubjectFragment>().firstOrNull()

    /** The store tab's view once it shows [title]. */
    private fun openStore(subjects: SubjectFragment, title: String): View {
        subjects.binding!!.vpFragmentSubject.currentItem = 1
        val store = { subjects.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "StoreFragment" }?.view }
        check(TestApp.idleUntil(30) { title in texts(store()) }) { texts(store()) }
        return store()!!
    }

    /** The views under [v] whose text is [text]. */
    private fun withText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        else -> null
    }

    /** The library tab's view once it lists the student's subjects and ebooks. */
    private fun openLibrary(subjects: SubjectFragment): () -> View? {
        // The library loads once the system reports a network, as a device does on registering.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val library = { subjects.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "LibraryFragment" }?.view }
        val ok = TestApp.idleUntil(30) { texts(library()).containsAll(listOf("Mathematics", "Mathematics 7", "Science", "Science 7")) }
        assertTrue(texts(library()).toString(), ok)
        return library
    }

    @Test
    fun theLibraryShowsTheStudentsSubjectsAndEbooks() {
        // From the home, through the Subjects tab.
        dashboard = StudentApp.dashboard("sam.student@example.com")
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.subjectFragment
        var found: SubjectFragment? = null
        TestApp.idleUntil { findSubjects(dashboard)?.also { found = it } != null }
        val subjects = found!!
        val library = openLibrary(subjects)
        Screens.shot(subjects.requireView(), "subjects_host")
        // The refresh layout wraps the lists, so a pull on them reaches it; its refresh loads the library again.
        val refresh = library()!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!
        val cards = library()!!.findViewById<RecyclerView>(R.id.recyclerTwo)!!
        assertTrue(generateSequence<View>(cards) { it.parent as? View }.any { it === refresh })
        val drawn = cards.adapter
        assertTrue(Screens.pull(refresh))
        assertTrue(TestApp.idleUntil(30) { cards.adapter !== drawn && "Mathematics" in texts(cards) })
        // View detail on Mathematics, a premium subject of Sam's, turns to the store.
        Screens.click(library()!!.findViewById(R.id.recyclerTwo)!!, "View detail")
        assertTrue(TestApp.idleUntil { subjects.binding!!.vpFragmentSubject.currentItem == 1 })
        // Left for More, the library no longer answers a network change (its view is gone).
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
        assertTrue(TestApp.idleUntil { Navigation.findNavController(dashboard, R.id.dashboard_nav_host_fragment).currentDestination?.id == R.id.moreFragment })
        assertNull(Screens.networkChange())
    }

    /**
     * Filters → the value dropdown → Science → Apply, by taps: the library lists Science's subject and
     * ebook only. An open dropdown menu (a Compose popup) asks for a frame every frame to follow its
     * anchor; Robolectric hands an asked frame over at once unless its choreographer is paused, so
     * the taps are followed frame by frame.
     */
    @Test
    fun aFilterPickedByTapsNarrowsTheLibrary() {
        val library = openLibrary(openSubjects())
        ShadowChoreographer.setPaused(true)
        library()!!.findViewById<View>(R.id.button)!!.performClick()
        val field = { n: Int -> nodes().filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.sortedBy { it.boundsInRoot.top }.getOrNull(n) }
        check(TestApp.framesUntil { field(1) != null }) { "no filter sheet: ${EbookScreen.texts()}" }
        click(field(1)!!)
        val science = { node { it.text() == "Science" && it.config.getOrNull(SemanticsProperties.EditableText) == null } }
        check(TestApp.framesUntil { science() != null }) { "no menu: ${EbookScreen.texts()}" }
        click(science()!!)
        check(TestApp.framesUntil { science() == null && field(1)?.config?.get(SemanticsProperties.EditableText)?.text == "Science" })
        click(node { it.text() == "Apply" }!!)
        check(TestApp.framesUntil { texts(library()).let { "Science 7" in it && "Mathematics 7" !in it && "Mathematics" !in it } }) { texts(library()) }
    }

    /** A plan with no end date: the subject's card names its start year alone (stopApp puts Sam's plan back). */
    @Test
    fun aPlanWithoutAnEndDateShowsItsStartYearAlone() {
        TestApp.server.remove("subscriptions", "userId", "1")
        samsSubscriptions.forEach { TestApp.server.add("subscriptions", it.deepCopy().apply { remove("planEndDate") }) }
        val library = openLibrary(openSubjects())
        var card = withText(library()!!.findViewById<RecyclerView>(R.id.recyclerTwo)!!, "Mathematics")!!
        while (card.id != R.id.cvLibrary) card = card.parent as View
        // Sam's plan starts on 2026-04-01.
        assertTrue(texts(card).toString(), "Syllabus 2026" in texts(card))
    }

    @Test
    fun theStoreListsWhatIsForSale() {
        val store = openStore(openSubjects(), "Grade 7 bundle, one year")
        assertTrue(texts(store).containsAll(listOf("Mathematics 7, one year", "Science", "Science 7")))
        // Sam holds Mathematics already: neither its subject nor its ebook is for sale.
        assertTrue("Mathematics" !in texts(store) && "Mathematics 7" !in texts(store))
        // A subject package's card names the school years it runs over.
        val (from, to) = java.time.LocalDate.now().let { it.year to it.plusDays(365).year }
        assertTrue(texts(store).toString(), "Syllabus ${if (from != to) "$from-$to" else "$to"}" in texts(store))
    }

    /** Opens the detail of the package [title] from the store, then its buy screen; the screen's view. */
    private fun openBuyScreen(title: String, price: String): () -> View {
        val store = openStore(openSubjects(), title)
        var card = withText(store, title)!!
        while (card.id != R.id.cvLibrary) card = card.parent as View
        card.performClick()
        val nav = Navigation.findNavController(dashboard, R.id.dashboard_nav_host_fragment)
        val screen = { dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView() }
        check(TestApp.idleUntil { nav.currentDestination?.id == R.id.packageDetailFragment && price in texts(screen()) })
        Screens.shot(screen(), "package_detail")
        screen().findViewById<View>(R.id.btnBuyPackage)!!.performClick()
        check(TestApp.idleUntil { nav.currentDestination?.id == R.id.packageBuyFragment })
        Screens.shot(screen(), "buy_package")
        return screen
    }

    /** The checkout stand-in answers unpaid: its message is shown and nothing is granted. */
    @Test
    fun buyingAPackageThroughTheStandInIsUnpaid() {
        val screen = openBuyScreen("Grade 7 bundle, one year", "Rs. 2000")
        val nav = Navigation.findNavController(dashboard, R.id.dashboard_nav_host_fragment)
        screen().findViewById<View>(R.id.btnContinuePayment)!!.performClick()
        val shown = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it).joinToString() } ?: "" }
        assertTrue(shown(), TestApp.idleUntil(30) { "Payment cancelled" in shown() })
        assertEquals(R.id.packageBuyFragment, nav.currentDestination?.id)
        val purchase = TestApp.server.rows("purchaseHistory").single { it["userId"].asInt == 1 && it["packageId"].asInt == 2 }
        assertEquals("Initiated", purchase["status"].asString)
        assertEquals(listOf(1), TestApp.server.rows("subscriptions").filter { it["userId"].asInt == 1 }.map { it["subjectId"].asInt })

        // With eSewa: a cancelled try, then a paid one, whose answer reaches the success screen once.
        screen().findViewById<View>(R.id.eSewaViewPackageBuy)!!.performClick()
        Thread.sleep(300) // the button takes one tap in 300 ms
        screen().findViewById<View>(R.id.btnContinuePayment)!!.performClick()
        answerEsewa()
        assertTrue(shown(), TestApp.idleUntil { "The payment was cancelled." in shown() })
        ESewaPaymentActivity.paid("esewa-ref")
        Thread.sleep(300) // the button takes one tap in 300 ms
        screen().findViewById<View>(R.id.btnContinuePayment)!!.performClick()
        answerEsewa()
        assertTrue(TestApp.idleUntil(30) { nav.currentDestination?.id == R.id.buyPackageSuccessFragment && "You have bought Grade 7 bundle, one year." in texts(screen()) })
    }

    /** Plays the eSewa screen the app started; its answer goes back to the app as the system hands it on. */
    private fun answerEsewa() {
        var asked: Intent? = null
        // (Earlier asks, for permissions, are passed over.)
        check(TestApp.idleUntil(30) { shadowOf(dashboard).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == ESewaPaymentActivity::class.java.name }?.also { asked = it } != null })
        val esewa = Robolectric.buildActivity(ESewaPaymentActivity::class.java, Intent(asked)).setup().get()
        shadowOf(dashboard).receiveResult(asked, shadowOf(esewa).resultCode, shadowOf(esewa).resultIntent)
    }

    /** Set paid by the test, the checkout's answer reaches the success screen and the server renews the package. */
    @Test
    fun aPaidCheckoutGrantsThePackage() {
        val screen = openBuyScreen("Mathematics 7, one year", "Rs. 1200")
        val nav = Navigation.findNavController(dashboard, R.id.dashboard_nav_host_fragment)
        MelderelCheckOut.paid("test-token")
        screen().findViewById<View>(R.id.btnContinuePayment)!!.performClick()
        check(TestApp.idleUntil(30) { nav.currentDestination?.id == R.id.buyPackageSuccessFragment && "You have bought Mathematics 7, one year." in texts(screen()) }) {
            "${nav.currentDestination?.label} ${texts(screen())}"
        }
        val purchase = TestApp.server.rows("purchaseHistory").single { it["userId"].asInt == 1 && it["packageId"].asInt == 1 }
        assertEquals(listOf("Completed", "test-token"), listOf(purchase["status"].asString, purchase["proof"].asString))
        // The subject bought with its end date, and the package's (no) bonus credits.
        val end = java.time.LocalDate.now().plusDays(365)
        check(TestApp.idleUntil { texts(screen()).containsAll(listOf("Valid till $end", "0 test paper credits and 0 tutor credits")) }) { texts(screen()) }
        Screens.shot(screen(), "purchase_success")
        val plan = TestApp.server.rows("subscriptions").single { it["userId"].asInt == 1 }
        assertEquals(listOf(1, "${java.time.LocalDate.now().plusDays(365)}T00:00:00"), listOf(plan["subjectId"].asInt, plan["planEndDate"].asString))
    }
}
