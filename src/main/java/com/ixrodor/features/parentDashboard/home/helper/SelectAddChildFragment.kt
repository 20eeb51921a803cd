/*
 * Shows a bottom sheet listing children through SelectAddChildAdapter, starting from the child at
 * selectedIndex. onCreateView binds the layout, attaches the adapter and keeps it in the adapter
 * field so callers can read the current selection. It then fills the texts with localized strings
 * and emits true on signal. Code using binding, such as SelectAddChildClickListeners, depends on
 * onCreateView having run first.
 */
package com.ixrodor.features.parentDashboard.home.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.databinding.FragmentDashboardSelectChildBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal

class SelectAddChildFragment(val selectedIndex: Int, val children: List<ChildDetailPojo>) : BottomSheetDialogFragment(), BottomDialog.DashboardItems, InitialString {

    var binding: FragmentDashboardSelectChildBinding? = null
    var adapter: SelectAddChildAdapter? = null
    /**
     * Emits true once the views are bound and their texts are set.
     */
    val signal = Signal<Boolean>()

    /**
     * requireContext throws if the fragment is not attached; a null binding simply skips each
     * text.
     */
    override fun loadInitialString() {
        binding?.tvBottomTitle?.text = getLocalizedString(requireContext(), R.string.selectAddChild, null)
        binding?.tvSelectChildProfile?.text = getLocalizedString(requireContext(), R.string.whoseProfileToView, null)
        binding?.tvAddChildAccount?.text = getLocalizedString(requireContext(), R.string.addAChildAccount, null)
        binding?.btnContinue?.text = getLocalizedString(requireContext(), R.string.continueP, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_dashboard_select_child, container, false)
        binding = FragmentDashboardSelectChildBinding.bind(layout)
        binding?.let { dialogBinding ->
            dialogBinding.rvSelectChild.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // Inside apply, adapter means the RecyclerView's property, so the fragment's field
                // is set through the labelled this.
                adapter = SelectAddChildAdapter(selectedIndex, children).also { this@SelectAddChildFragment.adapter = it }
            }
            loadInitialString()
            // This is emitted after loadInitialString, so subscribers find binding set and the
            // texts filled.
            signal.emit(true)
        }
        return binding!!.root
    }
}
