/*
 * Shows a list of guide popups with on/off flags read from preferences, and writes a flag back
 * when asked. onCreateView inflates the binding and starts a fresh PopupGuidePresenter, which
 * works with the screen only through the contract methods below. Each guide getter returns a map
 * of three parallel lists: "title" (localized labels), "enabled" ("true"/"false" strings) and
 * "preferenceString" (preference keys), where index i in each list describes the same guide.
 * showGuides builds the adapter and passes back its toggle signal, and savePreference stores a
 * single flag.
 */
package com.ixrodor.features.dashboard.more.popupGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentPopupGuideBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.popupGuide.helper.PopupGuideAdapter
import com.ixrodor.features.dashboard.more.popupGuide.helper.PopupGuidePojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class PopupGuideFragment : Fragment(), PopupGuideContract.View {
    private lateinit var presenter: PopupGuideContract.Presenter
    /**
     * Nullable because the binding exists only between view inflation and teardown; most calls
     * below reach it through safe calls.
     */
    private var binding: FragmentPopupGuideBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPopupGuideBinding.inflate(inflater, container, false)
        // onCreateView can run more than once for the same fragment instance, so an earlier
        // presenter is shut down before it is replaced.
        if (::presenter.isInitialized) presenter.onDestroy()
        presenter = PopupGuidePresenter(this)
        presenter.onCreate()
        return binding?.root
    }

    /**
     * Relies on onCreateView having assigned the lateinit presenter; otherwise this read throws.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setPresenter(presenter: PopupGuideContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Maps the names "back" and "save" to click signals built from the back icon and the save
     * button.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivPopupGuideBack))
                put("save", ViewUtil.createClickSignal(binding?.btnPopupSave))
            }
        }
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isConnected(requireContext())

    override fun setLoading(loading: Boolean) {
        // The save button and the progress bar swap visibility: while loading, the button is
        // hidden and the spinner is shown, and the reverse when loading ends.
        ViewUtil.toggleView(binding?.btnPopupSave, !loading, false)
        ViewUtil.toggleView(binding?.progressBar, loading, false)
    }

    /**
     * Uses binding!!, so it throws if called while no view is inflated. Each call installs a new
     * adapter, which replaces any earlier list.
     */
    override fun showGuides(guides: ArrayList<PopupGuidePojo>): Signal<PopupGuidePojo> {
        val recyclerView = binding!!.rvPopupGuide
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = PopupGuideAdapter(guides)
        recyclerView.adapter = adapter
        return adapter.toggleSignal
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), title, description)
    }

    override fun showPreferenceUpdated() {
        UserInterfaceUtil.showSnackbar(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain),
            getLocalizedString(requireContext(), R.string.yourPreferenceUpdated),
            null,
            -1
        )
    }

    /**
     * Reads the stored "ROLE" string from preferences.
     */
    override fun getRole(): String {
        return PreferenceUtil.getString(requireContext(), "ROLE")
    }

    /**
     * Full student set with four guides, including the eBook reader.
     */
    override fun getAllGuides(): LinkedHashMap<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            put(
                "title", listOf(
                    getLocalizedString(requireContext(), R.string.showLearnReviseGuide),
                    getLocalizedString(requireContext(), R.string.showTestHowGoodGuide),
                    getLocalizedString(requireContext(), R.string.assignmentsAndContentsGuide),
                    getLocalizedString(requireContext(), R.string.showETextBookReaderGuide)
                )
            )
            // Passing true keeps all four flags, so every list in this map has four entries.
            put("enabled", getGuidePreferenceValues(true))
            put("preferenceString", arrayListOf("LEARN", "TEST", "ASSIGNMENTS", "KEY_EBOOK_GUIDE"))
        }
    }

    /**
     * Same as getAllGuides but without the eBook guide, giving three titles.
     */
    override fun getBasicGuides(): LinkedHashMap<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            put(
                "title", listOf(
                    getLocalizedString(requireContext(), R.string.showLearnReviseGuide),
                    getLocalizedString(requireContext(), R.string.showTestHowGoodGuide),
                    getLocalizedString(requireContext(), R.string.assignmentsAndContentsGuide)
                )
            )
            // Passing false drops index 3, the KEY_EBOOK_GUIDE flag, and the next put drops the
            // same index from the keys, leaving all three lists as LEARN, TEST, ASSIGNMENTS in
            // step.
            put("enabled", getGuidePreferenceValues(false))
            put(
                "preferenceString", arrayListOf("LEARN", "TEST", "ASSIGNMENTS", "KEY_EBOOK_GUIDE")
                    .apply { removeAt(3) }
            )
        }
    }

    override fun getActivityGuides(): LinkedHashMap<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            put(
                "title", listOf(
                    getLocalizedString(requireContext(), R.string.showActivityPlatformGuide),
                    getLocalizedString(requireContext(), R.string.showActivityClassroomGuide)
                )
            )
            // Each flag is read as a boolean defaulting to false when the key is absent, then
            // stored as the string "true" or "false".
            put(
                "enabled", listOf(
                    PreferenceUtil.getPreferences(requireContext()).getBoolean("ACTIVITY", false).toString(),
                    PreferenceUtil.getPreferences(requireContext()).getBoolean("CLASSROOM", false).toString()
                )
            )
            // The key order must match the title order above: ACTIVITY goes with the platform
            // guide and CLASSROOM with the classroom guide.
            put("preferenceString", listOf("ACTIVITY", "CLASSROOM"))
        }
    }

    override fun getTeacherGuides(): LinkedHashMap<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            put(
                "title", listOf(
                    getLocalizedString(requireContext(), R.string.assignmentsGuide),
                    getLocalizedString(requireContext(), R.string.teachingResourcesGuide),
                    getLocalizedString(requireContext(), R.string.teachAndReviewPeformanceGuide)
                )
            )
            // Three flags read in the same order as the titles, each defaulting to false.
            put(
                "enabled", listOf(
                    PreferenceUtil.getPreferences(requireContext()).getBoolean("TEACHER_ASSIGNMENT", false).toString(),
                    PreferenceUtil.getPreferences(requireContext()).getBoolean("PARENT_TEACHING_RESOURCE", false).toString(),
                    PreferenceUtil.getPreferences(requireContext()).getBoolean("TEACHER_RESOURCES", false).toString()
                )
            )
            // Paired by index, so the teaching resources title maps to PARENT_TEACHING_RESOURCE
            // and the teach-and-review title to TEACHER_RESOURCES.
            put("preferenceString", listOf("TEACHER_ASSIGNMENT", "PARENT_TEACHING_RESOURCE", "TEACHER_RESOURCES"))
        }
    }

    /**
     * Add the key value here to load the guides data
     * LEARN | TEST | ASSIGNMENTS | KEY_EBOOK_GUIDE
     * @param isEbookEnabled - to enable or disable ebook guide
     * */
    fun getGuidePreferenceValues(isEbookEnabled: Boolean): ArrayList<String> {
        // Reads each flag again from preferences on every call, in the order LEARN, TEST,
        // ASSIGNMENTS, KEY_EBOOK_GUIDE, which is the same order used by the preferenceString
        // lists.
        return arrayListOf(
            PreferenceUtil.getPreferences(requireContext()).getBoolean("LEARN", false).toString(),
            PreferenceUtil.getPreferences(requireContext()).getBoolean("TEST", false).toString(),
            PreferenceUtil.getPreferences(requireContext()).getBoolean("ASSIGNMENTS", false).toString(),
            PreferenceUtil.getPreferences(requireContext()).getBoolean("KEY_EBOOK_GUIDE", false).toString()
        ).apply {
            // Index 3 is always the eBook flag, so with false the result has exactly three
            // entries.
            if (!isEbookEnabled) removeAt(3)
        }
    }

    /**
     * Stores one guide flag under the given key through PreferenceUtil.putBoolean2.
     */
    override fun savePreference(key: String, value: Boolean) {
        PreferenceUtil.putBoolean2(requireContext(), key, value)
    }

    /**
     * Sets the localized screen title and the save button label; the safe calls make this do
     * nothing when no view is inflated.
     */
    override fun loadInitialString() {
        binding?.tvManageSubscriptionTitle?.text =
            getLocalizedString(requireContext(), R.string.popupGuidePreferences)
        binding?.btnPopupSave?.text =
            getLocalizedString(requireContext(), R.string.save)
    }
}
