/*
 * Shows a confirmation dialog after a child account is linked, using the student and parent names,
 * emails and images from the LinkChildSuccessPojo passed to the constructor. onCreateView inflates
 * and binds the layout and fills every text and image. onStart then sizes the window to full width
 * with a transparent background. onDismiss reports the closing through dismissSignal. The OK
 * button only calls dismiss(), so closing by the button takes the same onDismiss path as any other
 * dismissal.
 */
package com.ixrodor.features.parentDashboard.linkChildAccount.helper

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogChildAccountLinkedBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class LinkChildSuccessDialog(
    private val linkChildSuccessPojo: LinkChildSuccessPojo
) : DialogFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before the view is created
     * throws.
     */
    lateinit var binding: DialogChildAccountLinkedBinding
    /**
     * Emits true from onDismiss on each dismissal, so a caller can react once the dialog has
     * closed.
     */
    val dismissSignal = Signal<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the returned root is handed back to the
        // fragment, which places it in the dialog.
        val v = inflater.inflate(R.layout.dialog_child_account_linked, container, false)
        binding = DialogChildAccountLinkedBinding.bind(v)
        binding.btnLinkChildOkay.setOnClickListener {
            dismiss()
        }

        binding.tvLinkedChildStudentName.text = linkChildSuccessPojo.studentName
        binding.tvLinkedChildParentName.text = linkChildSuccessPojo.parentName
        binding.tvLinkedChildStudentEmail.text = linkChildSuccessPojo.studentEmail
        binding.tvLinkedChildParentEmail.text = linkChildSuccessPojo.parentEmail

        // Image paths go through toAssetUrl before loading, and both images use the student
        // drawable as placeholder.
        requireContext().loadImage(
            toAssetUrl(linkChildSuccessPojo.studentImage.toString()),
            binding.ifvLinkedChildStudent,
            true,
            placeholder = R.drawable.student
        )
        requireContext().loadImage(
            toAssetUrl(linkChildSuccessPojo.parentImage.toString()),
            binding.ifvLinkedChildParent,
            true,
            placeholder = R.drawable.student
        )
        // The fixed labels and the button text are set here through getLocalizedString with the
        // current context each time the view is created.
        binding.tvChildAccountTitle.text =
            getLocalizedString(requireContext(), R.string.childAccountLinked)
        binding.tvChildAccountInfo.text =
            getLocalizedString(requireContext(), R.string.childAccountDialogInfo)
        binding.tvChildAccountFooter.text =
            getLocalizedString(requireContext(), R.string.childAccountDialogFooter)
        binding.btnLinkChildOkay.text = getLocalizedString(requireContext(), R.string.okay_)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; the width fills the screen and
        // the height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing shows around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissSignal.emit(true)
        super.onDismiss(dialog)
    }
}
