/*
 * Screen showing the user's guardian key and their linked guardian accounts, acting as the view
 * half of a presenter pair. onCreateView binds the layout and creates a LinkGuardianPresenter,
 * which then drives the screen through the contract methods: it takes the button click signals,
 * feeds in the key and account list, and toggles loading. The key is kept in userCode and is
 * masked until toggled; codeVisible tracks which state is on screen. Removing a guardian goes
 * through a confirm dialog and then back to presenter.removeParent.
 */
package com.ixrodor.features.dashboard.more.linkGuardian

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentLinkGuardianBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.linkGuardian.helper.adapter.ChildParentsRecyclerAdapter
import com.ixrodor.features.dashboard.more.linkGuardian.helper.pojo.ChildParentsPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml

class LinkGuardianFragment : Fragment(), LinkGuardianContract.View {
    private lateinit var presenter: LinkGuardianContract.Presenter
    lateinit var binding: FragmentLinkGuardianBinding
    /**
     * True while the real key is on screen, false while the placeholder is shown.
     */
    var codeVisible = false
    /**
     * Stays empty until setUserCode is called.
     */
    private var userCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_link_guardian, container, false)
        binding = FragmentLinkGuardianBinding.bind(view)
        // If the view is recreated while a presenter already exists, the old presenter is
        // destroyed before it is replaced.
        if (::presenter.isInitialized) presenter.onDestroy()
        presenter = LinkGuardianPresenter(this)
        // The binding is assigned before this call, so any view method the presenter calls during
        // onCreate can use it.
        presenter.onCreate()
        return binding.root
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Each button's click signal is exposed under the keys "copy", "view" and "back". This reads
     * binding, so it works only after onCreateView has run.
     */
    override fun setClickListeners() = object : HashMap<String, Signal<*>>() {
        init {
            put("copy", ViewUtil.createClickSignal(binding.btnCopy))
            put("view", ViewUtil.createClickSignal(binding.ivView))
            put("back", ViewUtil.createClickSignal(binding.ivBackButton))
        }
    }

    override fun setPresenter(presenter: LinkGuardianContract.Presenter) {
        this.presenter = presenter
    }

    override fun loadInitialString() {
        binding.tvAssignmentHead.text = requireContext().getLocalizedString(R.string.linkedGuardianAccounts)
        binding.tvGuardianKey.text = requireContext().getLocalizedString(R.string.guardianKey)
        // The key field starts with the same placeholder that the hide branch restores, which
        // matches codeVisible starting as false.
        binding.tvUserCode.text = requireContext().getLocalizedString(R.string.xxx)
        binding.btnCopy.text = requireContext().getLocalizedString(R.string.copyToClipBoard)
        binding.tvNoGuardian.text = requireContext().getLocalizedString(R.string.noGuardian)
        binding.tvLinkedAccount.text = requireContext().getLocalizedString(R.string.linkedAccounts)
    }

    override fun setLoading(isLoading: Boolean) {
        // The progress bar and the main scroll view are shown one at a time, never together.
        ViewUtil.toggleView(binding.progressBar, isLoading, false)
        ViewUtil.toggleView(binding.svMain, !isLoading, false)
    }

    override fun showLinkedAccounts(linkedAccounts: MutableList<ChildParentsPojo>): Signal<Any> {
        // An empty list swaps in the no-guardians layout, but an adapter is still attached below.
        if (linkedAccounts.isEmpty()) {
            ViewUtil.toggleView(binding.llNoGuardians, true, false)
            ViewUtil.toggleView(binding.llLinkedGuardians, false, false)
        }

        val childParentsRecyclerAdapter =
            ChildParentsRecyclerAdapter(requireContext(), linkedAccounts)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvLinkedGuardians.adapter = childParentsRecyclerAdapter
        binding.rvLinkedGuardians.layoutManager = linearLayoutManager
        // Returning the adapter's click signal lets the caller react to taps on rows.
        return childParentsRecyclerAdapter.clickSignal
    }

    override fun setUserCode(code: String) {
        // Only stores the key; the text view changes on the next toggle.
        userCode = code
    }

    @SuppressLint("SetTextI18n")
    override fun toggleUserCodeVisibility() {
        // When the key is shown it is masked again with the view icon. Otherwise it is spelled out
        // in groups: "ABCDEFGHIJ" becomes "ABCD EFGH IJ", and an 8-character key ends with a
        // trailing space.
        val image = if (codeVisible) {
            binding.tvUserCode.text = requireContext().getLocalizedString(R.string.xxx)
            R.drawable.ic_view_new
        } else {
            // Shows the code in groups of four characters
            var str = ""
            userCode.forEachIndexed { index, c ->
                str = if ((index + 1) % 4 == 0) "$str$c " else "$str$c"
            }
            binding.tvUserCode.text = str
            R.drawable.ic_view_hide
        }
        binding.ivView.setImageResource(image)
        // The flag flips only after the text and icon match the new state.
        codeVisible = !codeVisible
    }

    override fun copyUserCode() {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the raw key, without the grouping spaces added for display.
        val clip: ClipData = ClipData.newPlainText("text", userCode)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            requireContext(),
            requireContext().getLocalizedString(R.string.guardianKeyCopied),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), title, description)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )

    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    override fun showSuccessMessage(title: String?, description: String?) {
        // Shows the fixed guardian-removal success text.
        UserInterfaceUtil.showSuccessDialog(
            requireContext(),
            requireContext().getLocalizedString(R.string.linkGuardianRemoveSuccessMessage)
        )
    }

    override fun showRemoveDialog(childParentsPojo: ChildParentsPojo) {
        UserInterfaceUtil.showConfirmDialog(
            requireContext(),
            requireContext().getLocalizedString(R.string.removeGuardianTitle),
            requireContext().getLocalizedFormattedString(R.string.youWillRemove, childParentsPojo.fullName).let { fromHtml(it) } as Spannable
        ).connect {
            // Only an explicit confirmation removes the guardian; any other result leaves the
            // screen unchanged.
            if(it == true) {
                setLoading(true)
                // A null userId is sent as 0.
                presenter.removeParent(childParentsPojo.userId?:0)
            }
        }
    }

}
