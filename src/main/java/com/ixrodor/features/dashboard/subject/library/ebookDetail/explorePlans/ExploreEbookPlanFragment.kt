/*
 * Hosts the explore-plans screen in a Compose view and plays the view role of the contract. The
 * first onCreateView inflates the layout, creates the presenter, which registers itself through
 * setPresenter, and calls onCreate. onCreate asks getSignals for the signal map, which also sets
 * the Compose content, so the back button emits on the signal the presenter turns into navigateUp.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.explorePlans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentExploreEbookPlanBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil

class ExploreEbookPlanFragment : Fragment(), ExploreEbookPlanContract.View {

    private var binding: FragmentExploreEbookPlanBinding? = null
    private var presenter: ExploreEbookPlanContract.Presenter? = null

    override fun showErrorMessage(title: String?, message: String?) {
        // While a progress dialog reports showing, the error is not shown, and nothing here shows
        // it later.
        if (!UserInterfaceUtil.isProgressDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                requireContext(),
                title,
                message
            )
        }
    }

    override fun setPresenter(presenter: ExploreEbookPlanContract.Presenter) {
        this.presenter = presenter
    }

    override fun showNetworkError() {
        showErrorMessage(getLocalizedString(requireContext(), R.string.noInternetConnection), null)
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(requireContext())

    override fun navigateUp() {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding and presenter outlive view recreation, so inflation and presenter setup
        // happen once per fragment instance, and later calls return the same root.
        if (binding == null) {
            binding = FragmentExploreEbookPlanBinding.bind(
                inflater.inflate(
                    R.layout.fragment_explore_ebook_plan,
                    container,
                    false
                )
            )
            presenter = ExploreEbookPlanPresenter(this).apply {
                onCreate()
            }
        }
        return binding!!.root
    }

    override fun getSignals(): LinkedHashMap<String, Signal<Boolean>> {
        // Each call builds a new map and signal and replaces the Compose content, so only the
        // latest back signal is wired to the button.
        val signalHashMap = LinkedHashMap<String, Signal<Boolean>>()
        val backSignal = Signal<Boolean>()
        signalHashMap["back"] = backSignal
        binding?.apply {
            // With a null binding no content is set, but the map is still returned, and its back
            // signal never emits.
            cvEbookExplorePlan.setContent {
                ExploreEbookPlanComponent(title = getLocalizedString(
                    requireContext(),
                    R.string.exploreOurPlans
                ), backButtonClick = {
                    backSignal.emit(true)
                })
            }
        }
        return signalHashMap
    }

}
