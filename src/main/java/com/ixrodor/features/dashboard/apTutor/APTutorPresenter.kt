/*
 * Loads the current user's profile by the role text the view reports ("Student", "Parent" or
 * "Teacher") and hands email, name, role and school to the view. The student branch runs an async
 * database query that answers through a DBResult callback. The parent and teacher branches launch
 * coroutines in a scope tied to a Job. Each branch sends the school photo URL through showMessage,
 * then view.isDataLoaded picks between showing details and an empty state. onCreate starts the
 * first load and wires a retry click, and onDestroy cancels the Job and disables the collected
 * signals.
 */
package com.ixrodor.features.dashboard.apTutor

import com.ixrodor.api.DBResult
import com.ixrodor.api.createQuery
import com.ixrodor.api.createScope
import com.ixrodor.features.parentDashboard.home.ParentHomeModel
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.teacherDashboard.home.TeacherHomeModel
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class APTutorPresenter(val view: APTutorContract.View) :
    APTutorContract.Presenter {

    /**
     * Holds the click signals connected in onCreate, so onDestroy can disable them all in one
     * call.
     */
    private val signals = CompositeSignal()
    /**
     * Parent of every coroutine launched through scope, so cancelling it stops pending parent and
     * teacher profile loads.
     */
    private val job = Job()
    private val scope = createScope(onBackground = Dispatchers.Main, onMain = Dispatchers.Main, job)

    init {
        // Registers itself at construction, so the view already has its presenter before onCreate
        // runs.
        view.setPresenter(this)
    }

    /**
     * Clears the empty state and hides content before passing the four fields on; any of them may
     * be null.
     */
    private fun showUserInfo(emailAddress: String?, fullName: String?, role: String?, schoolName: String?) {
        view.setEmptyState(false)
        view.hideContent()
        view.setLoading(true)
        view.showTutorDetails(emailAddress, fullName, role, schoolName)
    }

    /**
     * Only shows progress here; no load is started.
     */
    override fun loadTutors() {
        view.showProgress()
    }

    override fun onCreate() {
        loadUserInfo()
        // The signal is added and connected only when the map holds the "openDownloads" key;
        // otherwise the safe-call chain skips both steps.
        view.setClickListeners()["openDownloads"]?.also { signals.add(it) }?.connect {
            view.onRetry()
        }
        view.loadInitialString()
    }

    override fun onDestroy() {
        // Cancelling the job stops any running parent or teacher load, and disabling the signals
        // stops further retry clicks.
        job.cancel()
        signals.disableAll()
    }

    override fun onViewDetached() {
        // A later selection reruns loadUserInfo, which reads the role text again at that moment.
        view.setOnSelectionListener {
            loadUserInfo()
        }
    }

    private fun loadUserInfo() {
        // The role text must match exactly; any other value, including null, loads nothing and
        // leaves the view unchanged.
        when (view.getSearchText()){
            "Student" -> {
                val query = createQuery(
                    SubjectPojo::class.java,
                    StudentProfilePojo::class,
                )

                // A null query skips the load entirely; a null result shows nothing, and an error
                // only forwards its message.
                query?.findFirstAsync(object : DBResult<StudentProfilePojo?> {
                    override fun onSuccess(result: StudentProfilePojo?) {
                        if (result.isNotNullValue()) {
                            val profilePojo = result

                            // A missing photo URL becomes an empty string, so showMessage never
                            // gets null.
                            val imageUrl = profilePojo?.schoolPhotoUrl ?: ""
                            view.showMessage(imageUrl)

                            // When true, details are shown; when false, the view gets the empty
                            // state with loading turned off.
                            if (view.isDataLoaded()) {
                                showUserInfo(
                                    emailAddress = profilePojo?.emailAddress,
                                    fullName = profilePojo?.fullName,
                                    role = profilePojo?.role,
                                    schoolName = profilePojo?.schoolName
                                )
                            } else {
                                view.setEmptyState(true)
                                view.setLoading(false)
                            }
                        }
                    }

                    override fun onError(message: String) {
                        view.showErrorMessage(description = message)
                    }
                })
            }
            "Parent" -> {
                scope.launch {
                    // A null parent profile skips every view update below.
                    ParentHomeModel().loadParentProfile()?.let {
                        val profilePojo = it
                        // The first child's school is shown, if there is one
                        val childDetail = profilePojo.childDetails.firstOrNull()

                        // With no children, both the photo URL and the school name are null, so
                        // showMessage gets an empty string.
                        val imageUrl = childDetail?.schoolPhotoUrl
                        view.showMessage(imageUrl ?: "")

                        if (view.isDataLoaded()) {
                            showUserInfo(
                                emailAddress = profilePojo.emailAddress,
                                fullName = profilePojo.fullName,
                                role = profilePojo.role,
                                schoolName = childDetail?.schoolName
                            )
                        } else {
                            view.setEmptyState(true)
                            view.setLoading(false)
                        }
                    }
                }
            }
            "Teacher" -> {
                // The teacher result is cast to a nullable TeacherProfilePojo, and a null result
                // skips every view update.
                scope.launch {
                    (TeacherHomeModel().getTeacherProfile() as TeacherProfilePojo?)?.let {
                        val profilePojo = it

                        val imageUrl = profilePojo.schoolPhotoUrl
                        view.showMessage(imageUrl ?: "")
                        if (view.isDataLoaded()) {
                            showUserInfo(
                                emailAddress = profilePojo.emailAddress,
                                fullName = profilePojo.fullName,
                                role = profilePojo.role,
                                schoolName = profilePojo.schoolName
                            )
                        } else {
                            view.setEmptyState(true)
                            view.setLoading(false)
                        }
                    }
                }
            }
        }
    }
}
