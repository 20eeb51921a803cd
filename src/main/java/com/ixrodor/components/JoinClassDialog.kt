/*
 * Presents a dialog that takes a class code in an OTP-style input and enables the join button only
 * once the code is complete. The OTP listener keeps the button in step with the input.
 * onOTPComplete enables it, and onInteractionListener only ever disables it and passes the
 * progress bar to ViewUtil.toggleView while the code is incomplete. Taps on the close icon and the
 * join button go to JoinClassDialogClickListener instances built from this dialog and the indices
 * 0 and 1. onJoinCallback is only stored here. onStart sizes the window the same way as
 * ClassJoinedDialog.
 */
package com.ixrodor.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogJoinClassBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.ViewUtil
import `in`.aabhasjindal.otptextview.OTPListener

class JoinClassDialog(
    val onJoinCallback: (String) -> Unit = {}
) : DialogFragment() {

    var binding: DialogJoinClassBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogJoinClassBinding.bind(inflater.inflate(R.layout.dialog_join_class, container, false))

        binding?.run {
            tvEnterClassCode.text = requireContext().getLocalizedString(R.string.enterClassCode)
            tvEnterClassCodeInfo.text = requireContext().getLocalizedString(R.string.joinYourClass)
            btnJoinClass.text = requireContext().getLocalizedString(R.string.joinClass)

            otpView.setAllTextToUppercase(true)
            otpView.setOtpListener(object : OTPListener {
                override fun onInteractionListener() {
                    // Disable joining until a full 8-character code is entered
                    val currentText = binding?.otpView?.getOtp()
                    // A null or 7-character value such as "AB12CD3" disables the button. At
                    // exactly 8 characters nothing changes here, and enabling is left to
                    // onOTPComplete.
                    if (!(currentText != null && currentText.length == 8)) {
                        binding?.btnJoinClass?.isEnabled = false
                        ViewUtil.toggleView(binding?.progressBar, false, false)
                    }
                }

                override fun onOTPComplete(otp: String) {
                    // Only this callback ever turns the button back on, so the button stays
                    // disabled after any edit until a full code is entered again.
                    binding?.btnJoinClass?.isEnabled = true
                }
            })

            ivClose.setOnClickListener(JoinClassDialogClickListener(this@JoinClassDialog, 0))
            btnJoinClass.setOnClickListener(JoinClassDialogClickListener(this@JoinClassDialog, 1))
        }
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.95).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
