/*
 * Shows a full-screen dialog that hosts a LinkChildAccountComponent created with true.
 * onCreateView wires the close icon to dismiss and adds the component into the frame layout.
 * getSignal hands out that component's result signal, and onStart stretches the window to match
 * its parent.
 */
package com.ixrodor.features.parentDashboard.home.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogSelectAddChildBinding
import com.ixrodor.features.parentDashboard.linkChildAccount.LinkChildAccountComponent

class SelectAddChildDialog: DialogFragment() {
    var binding: DialogSelectAddChildBinding? = null
    val childAccountComponent = LinkChildAccountComponent(true)

    /** The link result of the hosted component (a LinkChildSuccessPojo). */
    fun getSignal() = childAccountComponent.getResultSignal()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.dialog_select_add_child, container, false)
        binding = DialogSelectAddChildBinding.bind(layout)
        binding?.let { dialogBinding ->
            dialogBinding.ivCloseDialog.setOnClickListener { dismiss() }
            childFragmentManager.beginTransaction().apply {
                // The component is added as a child fragment with no tag, and a new transaction is
                // committed on every onCreateView.
                add(dialogBinding.flSelectDialog.id, childAccountComponent, null)
            }.commit()
        }
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is only reachable once the dialog exists, which holds by onStart.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
