/*
 * Drives the change-password screen. onCreate wires the view's save, back and validation signals,
 * and a validated form map is sent on a main-thread scope to one model endpoint. That endpoint
 * depends on whether a password is being set for the first time and, otherwise, on the role.
 * handleResult maps the Result to view updates, and onDestroy disables the signals and cancels the
 * scope, which drops any request still running.
 */
package com.ixrodor.features.dashboard.more.account.changePassword

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChangePasswordPresenter(private val view: ChangePasswordContract.View) :
    ChangePasswordContract.Presenter {

    /**
     * True in password-set mode: the generic endpoint is used, and on success the stored
     * empty-password flag is cleared.
     */
    var isPasswordEmpty = false
    private lateinit var role: String
    private val model = ChangePasswordModel()
    private val compositeSignal = CompositeSignal()
    /**
     * The main dispatcher lets handleResult touch the view directly.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    override fun onCreate() {
        view.loadInitialString()
        isPasswordEmpty = view.isPasswordSetMode()
        val clickParams = view.setClickListeners()
        (clickParams["save"]?.apply { connect { view.validate() } })?.let {
            compositeSignal.signals.add(it)
        }
        (clickParams["back"]?.apply { connect { view.navigateBack() } })?.let {
            compositeSignal.signals.add(
                it
            )
        }
        view.setUiValidations().apply {
            connect {
                // This cast is unchecked, so a payload that is not a HashMap throws
                // ClassCastException here.
                val map = it as HashMap<String, String>
                // Connectivity is checked before launching, so an offline save shows an error and
                // sends nothing.
                if (view.isNetworkAvailable()) {
                    scope.launch {
                        onFormValidated(map)
                    }
                } else {
                    view.showNetworkError()
                }
            }
        }.also { compositeSignal.signals.add(it) }
        // This is assigned after the signals are connected. onFormValidated reads this lateinit,
        // so a validated form reaching it before this line would throw.
        role = view.getRole()
    }

    companion object {
        fun handleResult(presenter: ChangePasswordPresenter, result: Result<*>) {
            when (result) {
                is Result.Success<*> -> {
                    // The progress state set in onFormValidated is cleared on every outcome,
                    // AuthError included.
                    presenter.view.setChecked(false)
                    if (presenter.isPasswordEmpty) {
                        // The stored profile no longer has an empty password once one has been set
                        presenter.scope.launch {
                            val realm = DatabaseHelper.getRealm(
                                StudentProfilePojo::class, setOf(SubjectPojo::class)
                            )
                            realm?.write {
                                // TRUEPREDICATE matches every row, so the first stored
                                // StudentProfilePojo is updated. If there is none, or the realm is
                                // null, nothing changes.
                                val student = query(StudentProfilePojo::class, "TRUEPREDICATE")
                                    .first()
                                    .find()
                                student?.passwordEmpty = false
                            }
                        }
                    }
                    presenter.view.onPasswordChanged()
                }
                is Result.Error -> {
                    presenter.view.setChecked(false)
                    presenter.view.showErrorMessage(result.error.message, null)
                }
                is Result.AuthError -> presenter.view.setChecked(false)
            }
        }
    }

    override fun onDestroy() {
        compositeSignal.disableAll()
        scope.cancel()
    }

    private suspend fun onFormValidated(requestParams: HashMap<String, String>) {

        view.setChecked(true)
        // A first-time set uses the generic endpoint whatever the role. Otherwise the role string
        // picks the endpoint, and any other role sends no request.
        if (isPasswordEmpty) {
            handleResult(this, model.changePassword(requestParams))
        } else {
            when (role) {
                "Student" -> {
                    handleResult(this, model.changeStudentPassword(requestParams))
                }
                "Teacher" -> {
                    handleResult(this, model.changeTeacherPassword(requestParams))
                }
                "Parent" -> {
                    handleResult(this, model.changeParentPassword(requestParams))
                }
            }
        }
    }

}
