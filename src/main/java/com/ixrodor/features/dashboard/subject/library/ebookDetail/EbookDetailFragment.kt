/*
 * Shows an ebook's detail screen as the View side of EbookDetailContract. onCreateView inflates
 * the layout, builds an EbookDetailPresenter with this fragment and calls its onCreate, and
 * onDestroyView calls onDestroy before dropping the binding. showEbookDetail passes the book data,
 * subscription flags and a set of callbacks to the ebookAboutPage composable, and those callbacks
 * drive navigation, info and confirm dialogs, and error reporting. Every error path goes through
 * showErrorMessage, which uses a local flag plus UserInterfaceUtil.isDialogShowing so only one
 * error dialog is up at a time.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.components.MstWebFeatureDialog
import com.ixrodor.databinding.FragmentEbookDetailBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EbookDetailFragment : Fragment(), EbookDetailContract.View {

    private var binding: FragmentEbookDetailBinding? = null
    private var presenter: EbookDetailContract.Presenter? = null
    /**
     * Keeps this fragment from stacking error dialogs while one is posted. It is cleared once the
     * dialog is up, and isDialogShowing then holds later errors back until it closes.
     */
    private var errorDialogShowing: Boolean = false

    override fun showErrorMessage(title: String?, description: String?) {
        if (
            !UserInterfaceUtil.isDialogShowing()
            && !errorDialogShowing
        ) {
            // Set before the launch, not inside it, so a second call made before the coroutine
            // runs already sees the flag and is dropped.
            errorDialogShowing = true
            CoroutineScope(Dispatchers.Main).launch {
                // The coroutine may run after the fragment has detached, when context is null; in
                // that case no dialog is shown.
                val ctx = context ?: return@launch
                UserInterfaceUtil.showErrorDialog(
                    context = ctx,
                    title = title,
                    heading = description
                )
                errorDialogShowing = false
            }
        }
    }

    /**
     * The localized no-connection text goes in as the dialog title, and the description is left
     * null.
     */
    override fun showNetworkError() {
        showErrorMessage(
            requireContext().getLocalizedString(R.string.noInternetConnection),
            null
        )
    }

    /**
     * requireContext throws if the fragment is not attached, so this is only valid while attached.
     */
    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(requireContext())
    }

    override fun showEbookDetail(
        dataClass: EbookDetailPojo?,
        isSubscribed: Boolean,
        isOwned: Boolean
    ) {
        // Each call replaces the whole composed content with fresh data and callbacks; if the view
        // is already destroyed, binding is null and nothing happens.
        binding?.cvEbookDetail?.setContent {
            ebookAboutPage(
                context = requireContext(),
                ebookDetailPojo = dataClass,
                isSubscribed = isSubscribed,
                isOwned = isOwned,
                openEbookFunc = { shouldNavigateToEbook ->
                    when (shouldNavigateToEbook) {
                        // True opens the reader; any other value shows a purchase or web-only
                        // dialog instead of navigating.
                        true -> {
                            findNavController().navigate(
                                resId = R.id.action_ebookDetail_to_ebook,
                                args = Bundle().apply {
                                    // The destination gets the same pojo under the key "EBOOK",
                                    // and it may be null here.
                                    putParcelable("EBOOK", dataClass)
                                },
                                navOptions = null
                            )
                        }
                        else -> {
                            if (isIndoBuild()) {
                                UserInterfaceUtil.showInfoDialog(
                                    context = requireContext(),
                                    title = requireContext().getLocalizedString(
                                        R.string.pleaseContactSupport
                                    ),
                                    okayTitle = requireContext().getLocalizedString(R.string.close),
                                    html = SpannableString(
                                        requireContext()
                                            .getLocalizedString(R.string.toBuySubjectsTestpaperCredit)
                                    ).apply {
                                        // Colors only the final 20 characters of the localized
                                        // message with the primary color.
                                        setSpan(
                                            ForegroundColorSpan(
                                                requireContext().getCompatColor(R.color.primary)
                                            ),
                                            length - 20,
                                            length,
                                            0
                                        )
                                    }
                                )
                            } else {
                                // Builds without the Indo flag show the web-feature dialog on the
                                // parent fragment manager under the tag "DIALOG".
                                MstWebFeatureDialog(
                                    featureText = requireContext().getLocalizedString(
                                        R.string.featureOnlyOnWeb
                                    ),
                                    recordingText = requireContext().getLocalizedFormattedString(
                                        R.string.xFeatureNotAvaiable,
                                        *arrayOf(
                                            requireContext().getLocalizedString(R.string.subscribeWithoutDot)
                                        )
                                    )
                                ).show(parentFragmentManager, "DIALOG")
                            }
                        }
                    }
                },
                backToLibraryFunc = {
                    findNavController().navigateUp()
                },
                onLongClickFunc = {
                    errorDialogShowing = false
                    UserInterfaceUtil.showConfirmDialog(
                        context = requireContext(),
                        title = requireContext().getLocalizedFormattedString(
                            R.string.deleteXVideo,
                            *arrayOf(dataClass?.bookName)
                        ),
                        message = SpannableString.valueOf(
                            requireContext().getLocalizedFormattedString(
                                R.string.sureDeleteXEbook,
                                *arrayOf(dataClass?.bookName)
                            )
                        ),
                        positiveTitle = requireContext().getLocalizedString(R.string.delete)
                    )
                },
                onDownloadFunc = {
                    errorDialogShowing = false
                    UserInterfaceUtil.showConfirmDialog(
                        context = requireContext(),
                        title = requireContext().getLocalizedFormattedString(
                            R.string.downloadX,
                            *arrayOf(dataClass?.bookName)
                        ),
                        message = SpannableString.valueOf(
                            requireContext().getLocalizedFormattedString(
                                R.string.sureDownloadXEbook,
                                *arrayOf(dataClass?.bookName)
                            )
                        ),
                        positiveTitle = requireContext().getLocalizedString(R.string.download),
                        negativeTitle = requireContext().getLocalizedString(R.string.cancel),
                        colorRes = requireContext().getCompatColor(R.color.primary)
                    )
                },
                showNetworkError = { err ->
                    if (err.isNotNull()) {
                        // The lambda's err string becomes the dialog title; a null err shows
                        // nothing.
                        showErrorMessage(err, null)
                    }
                },
                showErrorMessage = {
                    showErrorMessage(
                        title = requireContext().getLocalizedString(
                            R.string.network_error_body
                        ),
                        description = requireContext().getLocalizedString(
                            R.string.noInternetConnection
                        )
                    )
                },
                activity = if (getEbookTitle() == "Student") {
                    // The host activity is cast from the stored role. "Student" expects
                    // DashboardActivity, while any other value, null included, expects
                    // TeacherDashboardActivity, so exactly one of the two arguments is non-null.
                    requireActivity() as DashboardActivity
                } else {
                    null
                },
                teacherActivity = if (getEbookTitle() == "Student") {
                    null
                } else {
                    requireActivity() as TeacherDashboardActivity
                }
            )
        }
    }

    /**
     * The presenter set here is replaced on the next onCreateView, which always builds a new
     * EbookDetailPresenter.
     */
    override fun setPresenter(presenter: EbookDetailContract.Presenter) {
        this.presenter = presenter
    }

    override fun getEbookTitle(): String? {
        // Reads the stored "ROLE" preference, so it returns the user's role string, not a book
        // title.
        return PreferenceUtil.getString(requireContext(), "ROLE")
    }

    override fun getArgumentsBundle(): Bundle? {
        return arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, since the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentEbookDetailBinding.bind(
            inflater.inflate(
                R.layout.fragment_ebook_detail,
                container,
                false
            )
        )
        // The presenter is created only after the binding exists, so callbacks fired from onCreate
        // can reach the views.
        presenter =
            EbookDetailPresenter(this)
        presenter?.onCreate()
        // Non-null here because binding was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The presenter is stopped while the binding is still set, and only after that are the
        // view references released.
        presenter?.onDestroy()
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be collected; later
        // showEbookDetail calls then do nothing because of binding?.
        binding = null
    }

}
