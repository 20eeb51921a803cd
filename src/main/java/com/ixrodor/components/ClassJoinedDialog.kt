/*
 * Shows a confirmation dialog after a class is joined, filling its text from an optional
 * ClassDetailPojo and from localized strings. onCreateView inflates and binds the layout, then
 * gives each of the three buttons its own ClassJoinedDialogClickListener, built from this dialog
 * and a distinct index. It then fills the text views. onStart later sizes the window and clears
 * its background. The onDone callback is only stored here.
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
import com.ixrodor.databinding.DialogClassJoinedBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.login.helper.ClassDetailPojo

class ClassJoinedDialog(
    val classDetail: ClassDetailPojo? = null,
    val onDone: () -> Unit = {}
) : DialogFragment() {

    var binding: DialogClassJoinedBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogClassJoinedBinding.bind(inflater.inflate(R.layout.dialog_class_joined, container, false))

        binding?.run {
            ivClose.setOnClickListener(ClassJoinedDialogClickListener(this@ClassJoinedDialog, 0))
            btnJoinAnotherClass.setOnClickListener(ClassJoinedDialogClickListener(this@ClassJoinedDialog, 2))
            btnOkay.setOnClickListener(ClassJoinedDialogClickListener(this@ClassJoinedDialog, 1))

            // When classDetail is null, every safe call yields null, so all five text views get
            // null text and show empty.
            with(classDetail) {
                tvSubjectName.text = this?.className
                tvClassInfo.text = this?.schoolName
                tvClassDescription.text = this?.location

                tvUserEmail.text = this?.emailAddress
                tvUserName.text = this?.fullName
            }

            tvClassJoinedSuccessfully.text = requireContext().getLocalizedString(R.string.classJoinedSuccessfully)
            tvConfirmEmailAddress.text = requireContext().getLocalizedString(R.string.youMustConfirmYourEmailBeforeViewingEbooks)
            btnOkay.text = requireContext().getLocalizedString(R.string.okay_)
            btnJoinAnotherClass.text = requireContext().getLocalizedString(R.string.joinAnotherClass)
        }
        // The binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // The width is 95 percent of the screen, e.g. 1080 pixels gives 1026, and the height
        // follows the content.
        val width = (displayMetrics.widthPixels * 0.95).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Replacing the window's default background with a transparent one leaves only the
        // inflated layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
