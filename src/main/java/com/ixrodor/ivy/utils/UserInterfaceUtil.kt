/*
 * Builds a confirm dialog and a toast. showConfirmDialog stores the dialog in a companion field,
 * so DialogButtonListener can dismiss it. It answers the caller through a Signal: true when the
 * okay button is tapped, false when the dialog is closed any other way.
 */
package com.ixrodor.ivy.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.ixrodor.app.R
import com.ixrodor.ivy.signal.Signal

class UserInterfaceUtil {
    companion object {
        /**
         * Shared by all confirm dialogs. Each showConfirmDialog call overwrites it, so button
         * listeners dismiss whichever dialog was shown last.
         */
        var dialog: Dialog? = null

        /**
         * Returns the signal at once; the result arrives later through emissions. With a null
         * context no dialog is built, and nothing here ever emits on the returned signal.
         */
        fun showConfirmDialog(
            context: Context?,
            titleString: String,
            bodyString: SpannableString,
            isCanceledOnTouchOutside: Boolean = true,
            isCancelable: Boolean = true,
            positiveBtnText: String? = null,
            negativeBtnText: String? = null
        ): Signal<Any> {
            val signal = Signal<Any>()
            if (context.isNotNullValue()) {
                dialog = Dialog(context!!)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog!!.setContentView(R.layout.ivy_confirm_dialog)
                if (dialog?.window.isNotNullValue()) {
                    dialog!!.window!!.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }
                dialog!!.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                dialog!!.setCancelable(isCancelable)
                dialog!!.show()
                val btnOkay = dialog!!.findViewById<MaterialButton>(R.id.btnOkay)
                val btnCancel = dialog!!.findViewById<MaterialButton>(R.id.btnCancel)
                val tvTitle = dialog!!.findViewById<AppCompatTextView>(R.id.tvTitle)
                val tvBody = dialog!!.findViewById<AppCompatTextView>(R.id.tvBody)
                tvTitle.text = titleString
                tvBody.text = bodyString
                if (positiveBtnText.isNotNullAndNotEmpty()) {
                    btnOkay.text = positiveBtnText
                }
                // The dismiss listener also fires after an okay tap. This flag is set before the
                // okay listener dismisses, so that path emits only true and not a trailing false.
                var okayTapped = false
                val okayListener = DialogButtonListener(signal, 1)
                btnOkay.setOnClickListener {
                    okayTapped = true
                    okayListener.onClick(it)
                }
                if (negativeBtnText.isNotNullAndNotEmpty()) {
                    btnCancel.text = negativeBtnText
                }
                // Code 2 dismisses the dialog and emits false.
                btnCancel.setOnClickListener(DialogButtonListener(signal, 2))

                // Covers closing by back press or by a touch outside the dialog, when those are
                // enabled. In those cases the caller still gets false.
                dialog!!.setOnDismissListener(
                    DialogInterface.OnDismissListener { if (!okayTapped) signal.emit(false) }
                )
            }
            return signal
        }

        /**
         * A null or false isLengthShort falls through to the else branch and shows a long toast. A
         * null context shows nothing.
         */
        fun showToast(context: Context?, text: String?, isLengthShort: Boolean?) {
            if (context.isNotNullValue()) {
                Toast.makeText(
                    context,
                    text,
                    when (isLengthShort) {
                        true -> Toast.LENGTH_SHORT
                        else -> Toast.LENGTH_LONG
                    }
                ).show()
            }
        }
    }
}
