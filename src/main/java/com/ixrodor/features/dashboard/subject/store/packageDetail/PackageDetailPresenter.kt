/*
 * Holds the selected package and term and turns view signals into view updates. onCreate must run
 * first: it connects the back, buy and tab signals and collects them so that onDestroy can disable
 * them together. setPackage then fills the view and selects the first term. Each later tab change
 * re-selects a term by name through showTermPrice.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail

import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.TermsPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.Job
import kotlin.math.roundToInt

class PackageDetailPresenter(private val view: PackageDetailContract.View) :
    PackageDetailContract.Presenter {
    private var packagePojo: PackagePojo? = null
    private var selectedTerm: TermsPojo? = null
    private val signals = CompositeSignal()
    private val job = Job()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.setClickListeners().apply {
            get("goBack")?.apply {
                connect {
                    view.navigateBack()
                }
                signals.signals.add(this)
            }

            get("goToBuyPackage")?.apply {
                connect {
                    view.openCatalogue(packagePojo, selectedTerm)
                }
                signals.signals.add(this)
            }

        }

        view.tabSignal.apply {
            connect {
                showTermPrice(it as String)
            }
            signals.signals.add(this)
        }

        view.loadInitialString()
    }

    override fun onDestroy() {
        job.cancel()
        signals.disableAll()
    }

    override fun setPackage(packagePojo: PackagePojo?) {
        this.packagePojo = packagePojo

        view.setTerms(this@PackageDetailPresenter.packagePojo?.getTerms() ?: listOf())

        if (this.packagePojo.isNotNullOrEmpty()) {
            // The first term's price and bonus are shown right away, before the package details,
            // to match the first tab that setTerms added.
            showTermPrice(this.packagePojo!!.getTerms()?.get(0)!!.getTermName() ?: "")

            this.packagePojo?.apply {
                view.showPackage(this)
                view.setSubjects(this.getStudentSubjectsPackage())
            }
        }
    }

    private fun showTermPrice(termName: String) {
        // Matching is by name, and lastOrNull picks the last term among duplicate names. When
        // nothing matches, selectedTerm is reset to null, and the buy button passes that null on.
        selectedTerm = packagePojo?.getTerms()?.lastOrNull { it.getTermName() == termName }
        val selectedTerm = selectedTerm
        if (selectedTerm != null) {
            // roundToInt rounds half up, so a price of 1499.5 shows as Rs. 1500.
            view.setPrice("Rs. " + selectedTerm.getPrice()?.roundToInt())

            // The test paper credit must be non-null here. Only the test paper credit reaches the view.
            val paperCredit = selectedTerm.getTestPaperCredit()!!
            val tutorCredit = selectedTerm.getTutorCredit()
            view.setBonusCount(paperCredit)
        } else {
            view.setPrice("N/A")
        }
    }

}
