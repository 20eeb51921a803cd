/*
 * Shows the teacher dashboard: a bottom navigation bar over a nav host, plus a Compose view that
 * preloads images sent through signal. onCreate asks for notification permission, then passes a
 * block built by UserUtil.configureTeacherProfileInfo to findFirstAsync on the query from
 * ApiUtils.createQuery. All layout, navigation and service setup runs inside that block. Until it
 * runs, binding and navController are uninitialized, so anything that reads them earlier,
 * onLayoutReady included, would throw. Item taps go to TeacherDashboardNavListener, while a
 * destination listener keeps the checked item in step with navigation.
 */
package com.ixrodor.features.teacherDashboard

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.databinding.ActivtiyTeacherDashboardBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.removeFeatureMenuItems
import com.ixrodor.features.dashboard.classroom.assignments.helper.delegates.UploadLimitDelegates
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherSubjectPojo
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.services.EbookZipExtractionService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.AppPermissionUtil
import com.ixrodor.utils.InAppUpdateUtil
import com.ixrodor.utils.MstLogger
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.getDownloadedEbookIds
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.preloadImages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TeacherDashboardActivity : BaseActivity() {
    lateinit var binding: ActivtiyTeacherDashboardBinding
    lateinit var navController: NavController
    /**
     * Runs on the main thread; onDestroy cancels it, which stops the upload-limit coroutine when
     * the activity goes away.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Each list sent through this signal is appended to Compose state in cvEbookDownloaderHelper
     * and passed to preloadImages.
     */
    val signal = Signal<List<Any>>()
    override fun onLayoutReady() {
        binding.bottomNavBar.menu.apply {
            for (i in 0 until size()) {

                // homeFragment and gradeSelectionFragment both get R.string.home; any other id
                // hits continue and keeps its current title.
                val stringRes = when (getItem(i).itemId) {
                    R.id.homeFragment -> R.string.home
                    R.id.gradeSelectionFragment -> R.string.home
                    R.id.classroomFragment -> R.string.classroom
                    R.id.apTutorFragment -> R.string.apTutor
                    R.id.resourcesFragment -> R.string.resources
                    R.id.subjectFragment -> R.string.subject
                    R.id.moreFragment -> R.string.more
                    else -> continue
                }
                getItem(i).title = getLocalizedString(
                    this@TeacherDashboardActivity,
                    stringRes
                )
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        AppPermissionUtil.checkNotificationPermission(this,this)

        // If this query is null, the safe call skips findFirstAsync, so no layout is set and
        // binding stays uninitialized.
        var realm = ApiUtils.createQuery<TeacherSubjectPojo, TeacherProfilePojo>(
            TeacherSubjectPojo::class.java,
            TeacherProfilePojo::class
        )
        realm?.findFirstAsync(UserUtil.configureTeacherProfileInfo {

            binding = ActivtiyTeacherDashboardBinding.inflate(layoutInflater)
            setContentView(binding.root)
            MstLogger.logToCrashlytics("Teacher", PreferenceUtil.getString(this, "EMAIL"))


            this.navController =
                binding.teacherDashboardNavHostFragment.getFragment<NavHostFragment>().navController


            binding.bottomNavBar.setupWithNavController(navController)
            // This replaces the item listener that setupWithNavController just installed, so
            // TeacherDashboardNavListener alone handles taps.
            binding.bottomNavBar.setOnItemSelectedListener(
                TeacherDashboardNavListener(
                    this
                )
            )
            if (!IvyDownloadUtil.isDownloadListEmpty()) {
                IvyDownloadUtil.getDownloadService().getSettings().toast(false)
            }

            // Checks the bottom item that matches the new destination; gradeSelectionFragment,
            // subjectFragment and other ids leave the checked item unchanged.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.homeFragment -> binding.bottomNavBar.menu.findItem(R.id.homeFragment).isChecked =
                        true

                    R.id.classroomFragment -> binding.bottomNavBar.menu.findItem(R.id.classroomFragment).isChecked =
                        true

                    R.id.apTutorFragment -> binding.bottomNavBar.menu.findItem(R.id.apTutorFragment).isChecked =
                        true

                    R.id.resourcesFragment -> binding.bottomNavBar.menu.findItem(R.id.resourcesFragment).isChecked =
                        true

                    R.id.moreFragment -> binding.bottomNavBar.menu.findItem(R.id.moreFragment).isChecked =
                        true
                }
            }

            // The fetched limit is stored as a boolean under "FILE_LIMIT".
            scope.launch {
                UploadLimitDelegates.getUploadLimitsFromAPI { uploadLimit ->
                    PreferenceUtil.putBoolean2(this@TeacherDashboardActivity,"FILE_LIMIT",uploadLimit)
                }
            }

            this.removeFeatureMenuItems(binding.bottomNavBar.menu)
            binding.cvEbookDownloaderHelper.setContent {

                // Starts with one empty list, so preloadImages first receives an empty list; each
                // emission is added after it.
                val signalTag = remember { mutableStateListOf(listOf<Any?>()) }

                // remember keyed on signalTag keeps the same lambda instance across
                // recompositions.
                remember<(List<Any>) -> Unit>(signalTag){ { params: List<Any> -> signalTag.add(params) } }
                    .let(signal::connect)

                signalTag.map { preloadImages(it) }
            }

            // The extraction service starts only when the downloaded ebook ids are non-null and
            // not empty.
            getDownloadedEbookIds()?.let {
                if (isNotEmpty(it)) {
                    startService(Intent(this, EbookZipExtractionService::class.java))
                }
            }
            InAppUpdateUtil.initialize(this)
            InAppUpdateUtil.checkAndUpdateApp(this)
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super drops the fragment and view state that super just wrote, so a
        // recreated activity rebuilds everything from scratch in onCreate.
        outState.clear()
    }

}
