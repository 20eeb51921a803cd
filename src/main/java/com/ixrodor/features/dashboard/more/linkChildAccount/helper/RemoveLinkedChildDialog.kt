/*
 * Confirmation dialog for unlinking one child account. onCreateView inflates the layout, checks
 * that each required view is present, builds the binding from them, and fills the title, buttons
 * and description in the active language with the child's name. Cancel dismisses the dialog, while
 * remove only emits the child on removeSignal and leaves the dialog open, so the subscriber
 * decides what happens next. onStart then sizes the window to most of the screen width with a
 * transparent background. binding is lateinit and set only in onCreateView, so reading it earlier
 * throws UninitializedPropertyAccessException.
 */
package com.ixrodor.features.dashboard.more.linkChildAccount.helper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogRemoveChildAccountBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal

class RemoveLinkedChildDialog(private val child: ChildDetailPojo) : DialogFragment() {
    lateinit var binding: DialogRemoveChildAccountBinding
    /**
     * Emits the same child on every tap of the remove button, so repeated taps give repeated
     * events.
     */
    val removeSignal = Signal<Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_remove_child_account, container, false)

        // Reports the first required view that is missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        // Each lookup yields its view or throws at once, so when several views are missing only
        // the first in this order is reported.
        val cancelButton: MaterialButton =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnCancelRemoveChild)
                ?: missingView(R.id.btnCancelRemoveChild)
        val removeButton: MaterialButton =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnRemoveChild)
                ?: missingView(R.id.btnRemoveChild)
        val layout: LinearLayout =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.llRemoveChild)
                ?: missingView(R.id.llRemoveChild)
        val progressBar: ProgressBar =
            ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressbar)
                ?: missingView(R.id.progressbar)
        val infoText: TextView =
            ViewBindings.findChildViewById<TextView>(view, R.id.tvRemoveChildInfo)
                ?: missingView(R.id.tvRemoveChildInfo)
        val titleText: TextView =
            ViewBindings.findChildViewById<TextView>(view, R.id.tvRemoveChildTitle)
                ?: missingView(R.id.tvRemoveChildTitle)
        // The root is cast to MaterialCardView, so a layout with a different root type fails here
        // with ClassCastException.
        binding =
            DialogRemoveChildAccountBinding(
                view as MaterialCardView, cancelButton, removeButton,
                layout, progressBar, infoText, titleText
            )

        titleText.text = requireContext().getLocalizedString(R.string.removeChildAccount, null)
        cancelButton.text = requireContext().getLocalizedString(R.string.cancel, null)
        removeButton.text = requireContext().getLocalizedString(R.string.remove, null)
        // The child's studentName is passed as the format argument of the localized description.
        infoText.text = requireContext().getLocalizedFormattedString(
            R.string.removeChildAccountDescription,
            child.studentName
        )

        cancelButton.setOnClickListener {
            dismiss()
        }

        // The dialog is not dismissed here, so the progress bar and layout in the binding stay
        // reachable while the removal runs.
        removeButton.setOnClickListener {
            removeSignal.emit(child)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.9).toInt() // 90% of screen width
        // Width is fixed and height wraps the content; for example, 1080 pixels wide gives 1080 ×
        // 0.9 = 972.0, truncated to 972. The safe calls skip this when there is no dialog window.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The transparent window background leaves only the card's own shape drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
