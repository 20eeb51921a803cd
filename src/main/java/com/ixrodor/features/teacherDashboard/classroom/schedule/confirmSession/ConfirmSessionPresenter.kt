package com.ixrodor.features.teacherDashboard.classroom.schedule.confirmSession

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.classroom.schedule.NewSessionModel
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.NewSessionDAO
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Presenter for the confirm-session screen; it registers itself with the view as soon as it is
 * built.
 */
class ConfirmSessionPresenter(private val view: ConfirmSessionContract.View) :
    ConfirmSessionContract.Presenter {

    //compositeSignal is the top-parent signal, under which all other signals are combined so that every signal can be attended by a single function call
    private val signals = CompositeSignal()

    //job
    private val job = Job()

    //scope for this presenter class for all coroutines
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    private val model = NewSessionModel()

    /**
     * Result of the last save: null until a save finishes, true after success, false after an
     * error.
     */
    private var outcome: Boolean? = null

    init {
        view.setPresenter(this)
    }

    /**
     * While outcome is still null neither branch runs, so the loader is left as it is.
     */
    override fun confirm() {
        if (outcome == true) {
            view.showLoader()
        }else if (outcome == false) {
            view.hideLoader()
        }
    }

    //Stop ALL previous signals and coroutine calls when Activity is stopped, killed etc.
    override fun onDestroy() {
        //Close all parent-signals and it's associated children-signals via one simple call
        signals.disableAll()
        // Stops any save still running so it cannot call the view after the screen is gone.
        scope.cancel()
        job.cancel()
    }

    override fun onCreate() {

        //sets the partial string in the confirm session view
        view.loadInitialString()

        //gets the map of all clicks in this class
        val clickParams = view.setClickListeners()

        //calls the functions when back is clicked in view
        clickParams["back"]?.let { signal ->
            (signal as Signal<Any>).connect { view.hideLoader() }
            //combine signal to top-level parent signal
            signals.signals.add(signal)
        }

        //calls the functions when continue is clicked in view
        clickParams["continue"]?.let { signal ->
            (signal as Signal<Any>).connect { view.showSessionSaved() }
            //combine signal to top-level parent signal
            signals.signals.add(signal)
        }
        
        view.showSuccess()

    }

    override fun saveSession(dao: NewSessionDAO) {
        // When offline nothing is sent and outcome keeps its previous value.
        if (view.isNetworkAvailable()) {
            scope.launch {
                view.setConfirmEnabled(true)

                // POST new session if there is no session id
                val response =
                    if (dao.id.isNullOrEmpty()) model.postNewSession(dao)
                    else {//PUT session if there is a session id
                        model.updateSession(dao.id.toString(), dao)
                    }

                when (response) {
                    is Result.Success -> {
                        // Stored before the view calls so a later showOutcome shows the loader
                        // again.
                        outcome = true
                        view.setConfirmEnabled(false)
                        view.showSuccessMessage(null, null)
                        view.showLoader()
                    }
                    is Result.Error -> {
                        // Stored so a later showOutcome hides the loader again.
                        outcome = false
                        view.setConfirmEnabled(false)
                        view.hideLoader()
                        view.showErrorMessage(null, response.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        }
    }
}
