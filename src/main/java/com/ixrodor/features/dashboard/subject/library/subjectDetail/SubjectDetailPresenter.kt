/*
 * Runs the subject detail screen's logic against its view. It wires the back button, opens the
 * test-yourself dialog when the bundle asks for it, sets up the tabs and resolves the subject card
 * from an argument or from the bundle. Each click signal it connects is added to one
 * CompositeSignal, which onDestroy disables after cancelling the job.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail

import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNull
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.Job

class SubjectDetailPresenter(private val view: SubjectDetailContract.View) :
    SubjectDetailContract.Presenter {
    private var subjectCard: SubjectCardPojo? = null
    private val compositeSignal = CompositeSignal()
    private val job = Job()
    /**
     * This is read once, at construction, before onCreate removes the flag.
     */
    private val openDialogOnStart = view.getBundle()?.getBoolean("DIALOG")
    override fun onCreate() {
        view.setTitle(subjectCard?.subject?.name.toString(), false)

        view.setClickListeners()["back"]?.let {
            it.connect {
                view.navigateBack()
            }
            compositeSignal.signals.add(it)
        }

        if (openDialogOnStart == true) {
            // Removing the flag stops a later presenter built from the same arguments from opening
            // the dialog again.
            view.getBundle()?.remove("DIALOG")
            // Each emission of the visibility signal fetches the dialog's listeners anew and
            // connects the close and full-screen handlers.
            view.showTestYourselfDialog().connect {
                view.getTestYourselfClickListeners().apply {
                    this["close"]?.let { signal ->
                        signal.connect {
                            view.closeTestYourselfDialog()
                        }
                        compositeSignal.signals.add(signal)
                    }

                    this["openFullScreen"]?.let { signal ->
                        signal.connect {
                            view.showFullScreen("resources/test_how_good.mp4".toNepalUrl())
                        }
                        compositeSignal.signals.add(signal)
                    }
                }
            }
        }

        view.setupTabs()
    }

    override fun onDestroy() {
        job.cancel()
        compositeSignal.disableAll()
    }

    override fun loadSubject(subjectCard: SubjectCardPojo?) {
        // A null argument falls back to the Serializable stored under SUBJECT; if that is missing
        // too, the !! throws.
        this.subjectCard = if (isNull(subjectCard)) {
            view.getBundle()?.getSerializableCompat(
                "SUBJECT", SubjectCardPojo::class.java
            )!!
        } else {
            subjectCard
        }
        view.setTitle(this.subjectCard?.subject?.name.toString(), false)
        view.setSubjectCard(this.subjectCard!!)
    }

    /**
     * This runs after the property initializers above, so the view receives a fully built
     * presenter.
     */
    init {
        view.setPresenter(this)
    }
}
