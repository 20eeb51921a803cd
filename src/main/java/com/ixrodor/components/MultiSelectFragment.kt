/*
 * A fragment that implements the multi-select view. onCreateView inflates the binding, then
 * creates a MultiSelectPresenter with this fragment and calls its onCreate, and from then on the
 * presenter drives the screen through the contract methods. The binding is read through safe
 * calls, so view calls made after onDestroyView do nothing. The result leaves through the previous
 * back-stack entry's savedStateHandle under the key "MULTI_SELECT".
 */
package com.ixrodor.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentMultiSelectBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import java.util.HashMap

class MultiSelectFragment : Fragment(), MultiSelectContract.View {

    private var presenter: MultiSelectContract.Presenter? = null
    private var binding: FragmentMultiSelectBinding? = null
    /**
     * Assigned by setSelectItems and replaced on every call.
     */
    private lateinit var adapter: MultiSelectAdapter

    override fun setPresenter(presenter: MultiSelectContract.Presenter) {
        this.presenter = presenter
    }

    override fun loadInitialString() {
        binding?.tvAll?.text =
            getLocalizedString(requireContext(), R.string.all, null)
        binding?.btnOkay?.text =
            getLocalizedString(requireContext(), R.string.done, null)
        binding?.tvResultNotFound?.text =
            getLocalizedString(requireContext(), R.string.resultNotFound, null)
    }

    /**
     * Returns the fragment's arguments, meaning the bundle it was opened with.
     */
    override fun getStateBundle(): Bundle? {
        return arguments
    }

    /**
     * Sets the search hint as a side effect and returns the search view's signal map, or null when
     * there is no binding.
     */
    override fun getSearchClickListeners(): HashMap<String, Signal<Any>>? {
        return binding?.searchView?.apply {
            setHint(getLocalizedString(requireContext(), R.string.search, null))
        }?.clickListeners
    }

    override fun isSelectAllChecked(): Boolean {
        // Comparing with == true turns a missing binding into false.
        return binding?.selectCheckbox?.isChecked == true
    }

    override fun setTitle(title: String) {
        binding?.tvMultiSelectTitle?.text = title
    }

    /**
     * Only the button label changes; the click signal is still registered under "okay".
     */
    override fun setBackMode(backMode: Boolean) {
        binding?.btnOkay?.also {
            if (backMode) {
                it.text = getLocalizedString(
                    requireContext(),
                    R.string.back,
                    null
                )
            } else {
                it.text = getLocalizedString(
                    requireContext(),
                    R.string.done,
                    null
                )
            }
        }
    }

    /**
     * Each call builds a new layout manager and a new adapter, so signals returned by earlier
     * calls belong to adapters that are no longer shown.
     */
    override fun setSelectItems(selectItems: List<MultiSelectPojo>): Signal<Any?> {
        binding?.rvMultiSelect?.also {
            it.layoutManager = LinearLayoutManager(requireContext())
        }
        adapter = MultiSelectAdapter(selectItems)
        binding?.rvMultiSelect?.adapter = adapter
        return adapter.selectSignal
    }

    override fun setChecked(checked: Boolean) {
        binding?.selectCheckbox?.isChecked = checked
    }

    /**
     * Opposite visibility values are passed, so the not-found text and the list are never shown
     * together.
     */
    override fun setNoResultsVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.tvResultNotFound, visible, false)
        ViewUtil.toggleView(binding?.rvMultiSelect, visible.not(), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultiSelectBinding.bind(
            inflater.inflate(
                R.layout.fragment_multi_select,
                container,
                false
            )
        )
        // The presenter is created and started while the binding is set, so it can use the view
        // methods straight away.
        MultiSelectPresenter(this).also {
            presenter = it
            presenter?.onCreate()
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Runs before the binding is cleared, so the presenter's teardown still sees live views.
        presenter?.onDestroy()
        presenter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Builds a new map on every call; each entry wraps one view's clicks and is keyed by its role.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivMultiSelectBack))
                put("okay", ViewUtil.createClickSignal(binding?.btnOkay))
                put(
                    "selectAll",
                    ViewUtil.createClickSignal(binding?.selectCheckbox)
                )
            }
        }
    }

    override fun returnResult(data: MultiSelectData?) {
        // Hands the selection to the previous destination before going back
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "MULTI_SELECT",
            data
        )
        // The value is stored before popping, so the previous destination finds it when it
        // returns.
        findNavController().popBackStack()
    }

    override fun clearSearch() {
        // Posts an empty query to the search view.
        binding?.searchView?.postSearchText("", false)
    }
}
