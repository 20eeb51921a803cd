/*
 * Shows a titled screen whose content is fetched through BelleVoHelper.fetchBelleVo using values
 * from the fragment arguments. The success callback reveals the viewer, hides the progress bar and
 * renders BelleVoCompose from the returned object. The two failure callbacks hide the progress bar
 * and report a network error or an error dialog through the Dialog interfaces this fragment
 * implements. The back icon pops the parent back stack.
 */
package com.ixrodor.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.ixrodor.app.R
import com.ixrodor.base.listener.Dialog
import com.ixrodor.components.compose.BelleVoCompose
import com.ixrodor.databinding.FragmentMstWebViewBinding
import com.ixrodor.features.dashboard.subject.ivy.report.helper.BelleVoDetailPojo
import com.ixrodor.utils.BelleVoHelper
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class MstPdfViewerFragment : Fragment(), Dialog.NetworkError, Dialog.Status.Error {

    private var binding: FragmentMstWebViewBinding? = null

    override fun showNetworkError() {
        // Looks up clMain in the host activity to anchor the message; if the fragment is detached
        // or the activity has no such view, null is passed on.
        val view = activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        UserInterfaceUtil.showNetworkError(requireContext(), view)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mst_web_view, container, false)
        // The binding is attached to the view just inflated, so the layout resource and the
        // binding class must match.
        binding = FragmentMstWebViewBinding.bind(view)

        val bundle = arguments
        val title = bundle?.getString("TITLE")
        val id = bundle?.getString("VIDEO_ID")
        val interactionId = bundle?.getString("INTERACTION_ID")
        val subject = bundle?.getString("SUBJECT")
        // A missing USERNAME gives 0, but a value that is not a decimal integer makes toInt throw
        // and onCreateView fail.
        val userID = bundle?.getString("USERNAME")?.toInt() ?: 0
        val classId = bundle?.getString("CLASS_ID")

        binding?.tvWebViewTitle?.text = title
        // Missing string arguments reach the helper as the text "null", because toString on a null
        // reference returns that; classId alone stays nullable. The role and the network state are
        // read once, when the view is created.
        BelleVoHelper.fetchBelleVo(
            subject.toString(),
            id.toString(),
            interactionId.toString(),
            userID,
            classId,
            PreferenceUtil.getString(requireContext(), "ROLE"),
            NetworkUtil.isNetworkAvailable(requireContext()),
            { pojo ->
                ViewUtil.toggleView(binding?.mstPdfViewer, true, false)
                ViewUtil.toggleView(binding?.progressBar, false, false)
                // Hosts BelleVoCompose in the viewer; the cast throws ClassCastException unless
                // the success value is a BelleVoDetailPojo.
                binding?.mstPdfViewer?.setContent {
                    BelleVoCompose(requireContext(), pojo as BelleVoDetailPojo)
                }
            }, {
                // On a network failure only the progress bar changes, and the viewer keeps
                // whatever state it had.
                ViewUtil.toggleView(binding?.progressBar, false, false)
                showNetworkError()
            }, {
                ViewUtil.toggleView(binding?.progressBar, false, false)
                showErrorMessage(message = it)
            }
        )

        binding?.ivWebViewBack?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        return binding?.root
    }

}
