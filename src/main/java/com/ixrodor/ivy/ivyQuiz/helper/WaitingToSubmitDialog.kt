/*
 * Shows a dialog whose Okay button closes it, and tells the listener given at construction
 * whenever it is dismissed.
 */
package com.ixrodor.ivy.ivyQuiz.helper

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixrodor.app.R
import com.ixrodor.ivy.databinding.DialogWaitingToUploadBinding

class WaitingToSubmitDialog(
    private val listener: WaitingToSubmitListener
) : DialogFragment() {
    /**
     * The host implements this to learn that the dialog has closed.
     */
    interface WaitingToSubmitListener {
        fun onDismissed()
    }

    private var binding: DialogWaitingToUploadBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_waiting_to_upload, container, false)
        binding = DialogWaitingToUploadBinding.bind(view)
        binding!!.btnOkay.setOnClickListener {
            dismiss()
        }

        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the button, back press or an outside tap.
        listener.onDismissed()
    }
}
