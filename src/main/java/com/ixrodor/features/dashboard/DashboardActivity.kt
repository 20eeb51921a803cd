/*
 * Hosts the dashboard's bottom-navigation shell. onCreate wires the NavController to the bottom
 * bar and reshapes the menu from UserUtil's asynchronous B2C and grade callbacks and from the
 * feature flags in removeFeatureMenuItems. Launch extras can open a joined-class or error dialog.
 * Offline quiz answers and ebook history are synced when the network returns and on resume. The
 * shared main-thread scope is cancelled in onDestroy, and the Compose view preloads every list
 * emitted on signal.
 */
package com.ixrodor.features.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.forEach
import androidx.core.view.iterator
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.components.ClassJoinedDialog
import com.ixrodor.components.JoinClassDialog
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.databinding.ActivityDashboardBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.helper.delegates.UploadLimitDelegates
import com.ixrodor.features.dashboard.subject.ivy.IvyPlayerModel
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.ivy.utils.NetworkUtil
import com.ixrodor.ivy.utils.OfflineUtil
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.services.EbookZipExtractionService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.AppPermissionUtil
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.EbookViewingUtil
import com.ixrodor.utils.InAppUpdateUtil
import com.ixrodor.utils.MstLogger
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.getDownloadedEbookIds
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isPrimaryBuild
import com.ixrodor.utils.isSecondaryBuild
import com.ixrodor.utils.joinNewClass
import com.ixrodor.utils.preloadImages
import com.ixrodor.utils.startEbookZipExtraction
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.SocialLoginUtil

/**
 * Drops the classroom tab and the subject tab when DashboardFeatureHelper reports them hidden for
 * this context. The two checks are independent, so both tabs can go, and a null menu is left
 * alone.
 */
fun Context.removeFeatureMenuItems(menu: Menu?) {

    if (DashboardFeatureHelper.isClassroomHidden(this) && menu != null) {
        menu.removeItem(R.id.classroomFragment)
    }

    if (DashboardFeatureHelper.isEbooksHidden(this) && menu != null) {
        menu.removeItem(R.id.subjectFragment)
    }
}

class DashboardActivity : BaseActivity() {
    var binding: ActivityDashboardBinding? = null
    private var joinClassDialog: JoinClassDialog? = null
    lateinit var navController: NavController
    /**
     * Public so other code can emit string lists. The Compose content in onCreate connects to it
     * and hands each emitted list to preloadImages.
     */
    val signal = Signal<List<String>>()
    /**
     * Main-dispatcher scope backed by a plain Job, shared by the upload-limit fetch, quiz sync and
     * class join; onDestroy cancels it, ending any of that work still running.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        MstLogger.logToCrashlytics("Student", PreferenceUtil.getString(this, "EMAIL"))
        val isB2CUser = UserUtil.isB2CUser
        // Set user ID
        if (isB2CUser.isNotNullAndNotEmpty()) {
            // getCrashlytics can yield null, so the ID is set only when an instance exists. The ID
            // is the string form of UserUtil.isB2CUser.
            val crashlytics = MstLogger.getCrashlytics()
            crashlytics?.setUserId(isB2CUser!!.toString())
        }

        AppPermissionUtil.checkNotificationPermission(this, this)

        val navHostDashboard =
            supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as NavHostFragment
        navController = navHostDashboard.navController

        val graph = navHostDashboard.navController.navInflater.inflate(R.navigation.nav_graph)

        // B2C users lose the classroom tab, and the grade check then picks the start destination.
        // Other users go straight to home. When the stored profile can't be read, the tabs still
        // get their item listener.
        UserUtil.ifB2CUser(object : UserUtil.Companion.UserUtilRead {
            override fun onB2CChecked(isB2CUser: Boolean) {
                // On the B2C path the classroom tab is removed first, and the grade check then
                // decides between the usual tabs and the grade-selection layout.
                if (isB2CUser) {
                    binding?.bottomNavBar?.menu?.removeItem(R.id.classroomFragment)
                    UserUtil.isGradeSelected(object : UserUtil.Companion.UserUtilGrade {
                        override fun onGradeChecked(isGradeSelected: Boolean) {
                            if (isGradeSelected) {
                                graph.setStartDestination(R.id.homeFragment)
                                updateBottomNavMenu()
                            } else {
                                // With no grade yet, home is removed, two of the remaining tabs
                                // are hidden and More is added. The controller then gets a fresh
                                // graph that starts at grade selection, with the launch extras as
                                // its arguments.
                                graph.setStartDestination(R.id.gradeSelectionFragment)
                                val menu = binding?.bottomNavBar?.menu
                                menu?.removeItem(R.id.homeFragment)
                                // Positions are counted after home and classroom were removed, so
                                // this hides the second and third remaining items; getItem needs
                                // at least three items to be left.
                                for (index in 1 until 3) {
                                    menu?.getItem(index)!!.isVisible = false
                                }
                                // The arguments are group, item id, order and title: group
                                // defaultIndex (0), order 50, so More sorts after items with a
                                // lower order value.
                                menu?.add(
                                    defaultIndex,
                                    R.id.moreFragment,
                                    50,
                                    getLocalizedString(this@DashboardActivity, R.string.more)
                                )
                                    ?.apply {
                                        setIcon(R.drawable.ic_more)
                                    }
                                val inflater = navController.navInflater
                                val innerGraph = inflater.inflate(R.navigation.nav_graph)
                                innerGraph.setStartDestination(R.id.gradeSelectionFragment)
                                navController.setGraph(innerGraph, intent.extras)
                            }
                            // The item listener is attached only after the menu has been reshaped,
                            // whichever grade branch ran.
                            binding?.bottomNavBar?.setOnItemSelectedListener { item ->
                                item.onNavDestinationSelected(navController)
                            }
                        }

                        override fun onError(error: String?) {
                            binding?.bottomNavBar?.setOnItemSelectedListener { item ->
                                item.onNavDestinationSelected(navController)
                            }
                        }
                    })
                } else {
                    graph.setStartDestination(R.id.homeFragment)
                    updateBottomNavMenu()
                    binding?.bottomNavBar?.setOnItemSelectedListener { item ->
                        item.onNavDestinationSelected(navController)
                    }
                }
            }

            // This outer error path still adds More through updateBottomNavMenu, while the inner
            // grade error path leaves the menu as it is.
            override fun onError(error: String?) {
                updateBottomNavMenu()
                binding?.bottomNavBar?.setOnItemSelectedListener { item ->
                    item.onNavDestinationSelected(navController)
                }
            }
        })
        val bottomNavMenu = binding?.bottomNavBar?.menu
        // These removals run whatever the B2C outcome, so a flag-hidden classroom tab stays gone
        // for non-B2C users too.
        removeFeatureMenuItems(bottomNavMenu)

        if (!IvyDownloadUtil.isSDKInitialized()){
            IvyDownloadUtil.getInstance().settingsHelper.setSdkFirstPlay(false)
        }

        // Keeps the checked tab in step with navigation that does not come from a tap, such as
        // back presses. findItem returns null for tabs removed earlier, so those destinations
        // change nothing.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when(destination.id) {
                R.id.homeFragment, R.id.subjectFragment, R.id.classroomFragment, R.id.apTutorFragment, R.id.moreFragment -> {
                    binding?.bottomNavBar?.menu?.findItem(destination.id)?.apply {
                        isChecked = true
                    }
                }
            }
        }
        scope.launch {
            UploadLimitDelegates.getUploadLimitsFromAPI { isLimitFetched ->
                PreferenceUtil.putBoolean2(this@DashboardActivity, "FILE_LIMIT", isLimitFetched)
            }
        }

        InAppUpdateUtil.initialize(this)
        InAppUpdateUtil.checkAndUpdateApp(this)

        // Launch extras are read only for primary and secondary builds; other builds get a null
        // map and skip both dialogs below.
        val map = if (isPrimaryBuild() || isSecondaryBuild()) {
            val bundleExtra = intent.getBundleExtra("bundle")
            bundleExtra?.getSerializableCompat("map", HashMap::class.java)
        } else {
            null
        }

        // The CONTENT error dialog is reached only when a CLASS key exists but its value is null
        // or empty; a map holding only CONTENT shows nothing.
        if (!map.isNullOrEmpty() && map.containsKey("CLASS")) {
            val data = (map["CLASS"] as ClassDetailPojo?)
            if (isNotNullOrEmpty(data)) {
                data?.apply {
                    // Inside apply, this is the ClassDetailPojo, so the dialog receives the joined
                    // class; its callback opens the join-class flow.
                    val dialog = ClassJoinedDialog(this) {
                        showJoinClass()
                    }
                    dialog.show(supportFragmentManager, "DIALOG")
                }
            } else if (map.containsKey("CONTENT") &&
                isNotNullOrEmpty(map["CONTENT"] as String?)
            ) {
                UserInterfaceUtil.showErrorDialog(
                    this,
                    map["CONTENT"].toString()
                )
            }
        }
        binding?.let { binding ->
            binding.cvEbookDownloaderHelper.setContent {
                // The list starts with one empty entry, and each emission appends another list.
                // Because it is snapshot state, each append recomposes, and preloadImages runs
                // again over every list gathered so far.
                val interactions = remember { mutableStateListOf(emptyList<String>()) }
                val onSignalChanged: (List<String>) -> Unit =
                    remember(interactions) { { result ->
                        interactions.add(result)
                    } }
                signal.connect(onSignalChanged)
                interactions.forEach { data ->
                    preloadImages(data)
                }
            }
        }
        // Syncs quiz answers and ebook history each time connectivity returns; losing the network
        // triggers nothing.
        NetworkUtil.subscribeToNetworkChange(this) { isNetworkAvailable ->
            if (isNetworkAvailable){
                checkAndUpdateQuiz()
                checkAndUpdateEbookHistory()
            }
        }
        initializeUnzipping()

    }

    companion object {
        const val defaultIndex = 0
        /**
         * Shared by the grade-selected, non-B2C and outer error paths. It removes the
         * grade-selection tab and adds More to group 0 with order 50.
         */
        fun DashboardActivity.updateBottomNavMenu () {
            binding?.bottomNavBar?.menu?.apply {
                removeItem(R.id.gradeSelectionFragment)
                add(
                    defaultIndex,
                    R.id.moreFragment,
                    50,
                    getLocalizedString(this@updateBottomNavMenu, R.string.more)
                )?.apply {
                    setIcon(R.drawable.ic_more)
                }
            }

        }
    }

    /**
     * Retitles tabs with localized strings by item id. Home and grade selection share the home
     * title, and any other id keeps its current title because return@forEach skips it.
     */
    override fun onLayoutReady() {
        binding?.bottomNavBar?.menu!!.apply {
            forEach {
                it.title = getLocalizedString(
                    this@DashboardActivity, when (it.itemId) {
                        R.id.subjectFragment -> R.string.subject
                        R.id.apTutorFragment -> R.string.apTutor
                        R.id.homeFragment,R.id.gradeSelectionFragment -> R.string.home
                        R.id.classroomFragment -> R.string.classroom
                        R.id.moreFragment -> R.string.more
                        else -> return@forEach
                    }
                )
            }
        }
    }

    /**
     * Passes the current connectivity to syncEbook. Whenever syncEbook invokes the callback, the
     * network error is posted through a Main-dispatcher scope, so the view update runs on the main
     * thread.
     */
    fun checkAndUpdateEbookHistory() {
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        EbookViewingUtil.syncEbook(
            NetworkUtil.isNetworkAvailable(this@DashboardActivity)
        ) {
            coroutineScope.launch {
                UserInterfaceUtil.showNetworkError(this@DashboardActivity,binding?.clMain)
            }
        }
    }


    /**
     * Only ever enables the classroom item and never disables it. It runs on the main dispatcher
     * and does nothing when that item was removed.
     */
    fun toggleClassroomInBottomNav(){
        CoroutineScope(Dispatchers.Main).launch {
            binding?.bottomNavBar?.menu?.let { menu ->
                for(menuItem in menu){
                    if (menuItem.itemId == R.id.classroomFragment){
                        menuItem.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Clearing after super discards everything the framework saved, fragment and view state
     * included, so a recreated activity restores none of it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }


    private fun showJoinClass() {
        // Each submitted code closes the dialog and is uppercased with Locale.ROOT, so the result
        // does not depend on the device language; for example, "abc12" becomes "ABC12".
        joinClassDialog = JoinClassDialog { code ->
            joinClassDialog?.dismiss()
            // Offline, joinNewClass skips the enrolment and runs success, which shows the network
            // error.
            joinNewClass(
                code.uppercase(Locale.ROOT),
                success = {
                    UserInterfaceUtil.showNetworkError(this, findViewById<CoordinatorLayout>(R.id.clMain))
                },
                successWithRpc = {
                    val dialog = ClassJoinedDialog(it) {
                        // A join that succeeds with RPC shows the joined dialog, whose callback
                        // reopens this dialog so another class can be joined.
                        showJoinClass()
                    }
                    dialog.show(supportFragmentManager, "DIALOG")
                },
                errorCallback = {
                    UserInterfaceUtil.showErrorDialog(this, it)
                },
                scope = scope,
                isLogin = NetworkUtil.isNetworkAvailable(this)
            )
        }
        joinClassDialog?.show(supportFragmentManager, "DIALOG")
    }

    /**
     * Runs on the shared scope and syncs only when completed offline answers exist. Each quiz link
     * is resolved to an embed token, and a failed lookup or missing token gives an empty string.
     */
    private fun checkAndUpdateQuiz() {
        scope.launch {
            if (OfflineUtil.findCompletedAnswers().isNotNullAndNotEmpty())
                OfflineUtil.syncSavedAnswers(this@DashboardActivity) { quizLink ->
                    (IvyPlayerModel().getEmbedUrl(quizLink) as? Result.Success)?.data?.embedToken
                        ?: ""
                }
        }
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtil.isNetworkAvailable(this)) {
            checkAndUpdateQuiz()
            checkAndUpdateEbookHistory()
            // While online, each resume starts extraction again for every downloaded ebook id,
            // apart from the service started in onCreate.
            getDownloadedEbookIds()?.forEach { ivyZipName ->
                startEbookZipExtraction(this, ivyZipName)
            }
        }
    }
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the social-login callback manager so that login flows launched from
        // this screen receive them.
        SocialLoginUtil.callbackManager.onActivityResult(requestCode, resultCode, data)
    }
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
    private fun initializeUnzipping() {
        // The service starts only when at least one downloaded ebook id exists; a null list counts
        // as empty.
        if (getDownloadedEbookIds()?.isNotEmpty() == true){
            startService(Intent(this, EbookZipExtractionService::class.java))
        }
    }
}
