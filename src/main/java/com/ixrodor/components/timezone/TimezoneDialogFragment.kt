/*
 * Shows a full-screen dialog for picking a timezone and acts as the view for TimezonePresenter.
 * onCreateView inflates the binding, builds the presenter and runs its onCreate, which pulls the
 * click and search signals and binds the list through the methods here. A chosen id is stored
 * before dismissing, and onDismiss hands that id, or null when closed another way, to
 * onDismissCallback.
 */
package com.ixrodor.components.timezone

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.components.timezone.adapter.TimezoneRecyclerAdapter
import com.ixrodor.databinding.FragmentTimezoneBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import java.util.TimeZone

class TimezoneDialogFragment(
    private val onDismissCallback: (String?) -> Unit = {},
) : DialogFragment(), TimezoneContract.View {
    private var binding: FragmentTimezoneBinding? = null

    override fun getTheme(): Int = R.style.FullScreenDialog

    private val timezoneIds = arrayListOf<String>()

    // Appends every id from TimeZone.getAvailableIDs to timezoneIds and returns that same list.
    override fun getAvailableTimezoneIds(): ArrayList<String> =
        timezoneIds.apply {
            addAll(
                TimeZone.getAvailableIDs().map { it.toString() },
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must exist before presenter.onCreate, since that reads views through
        // setClickListeners and getSearchBarListeners.
        binding = FragmentTimezoneBinding.inflate(inflater, container, false)
        // The presenter's init block already calls setPresenter, so this assignment stores the
        // same object again.
        presenter = TimezonePresenter(this)
        presenter.onCreate()
        return binding?.root!!
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> = hashMapOf(
        "back" to ViewUtil.createClickSignal(binding?.ivBackButton),
    )

    override fun bindTimezoneList(selectedTimezoneList: List<String>): Signal<String> {
        // requires an attached context
        requireContext()
        // A new adapter replaces the old one on every filter, so the returned signal belongs only
        // to the current list.
        val adapter = TimezoneRecyclerAdapter(selectedTimezoneList)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding?.rvSearch?.layoutManager = linearLayoutManager
        binding?.rvSearch?.adapter = adapter
        return adapter.itemClickSignal
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen in width and height.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
        )
    }

    override fun getSearchBarListeners(): HashMap<String, Signal<Any>> {
        // Throws if called before onCreateView inflates the binding.
        val searchBar = binding!!.svTimezone
        binding?.tvTitleBar?.text =
            getLocalizedString(requireContext(), R.string.timeZone, null)
        searchBar.setHint(getLocalizedString(requireContext(), R.string.timeZoneHint, null))
        return searchBar.clickListeners
    }

    override fun setPresenter(presenter: TimezoneContract.Presenter) {
        this.presenter = presenter
    }

    private var selectedTimezone: String? = null

    override fun selectTimezone(timezone: String) {
        // Stored before dismiss so onDismiss can pass it to the callback.
        selectedTimezone = timezone
        dismiss()
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback(selectedTimezone)
        super.onDismiss(dialog)
    }

    private lateinit var presenter: TimezoneContract.Presenter
}
