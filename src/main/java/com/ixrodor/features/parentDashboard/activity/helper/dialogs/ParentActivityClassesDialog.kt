/*
 * Builds a bottom sheet that inflates a layout holding a recycler view, gives that list a vertical
 * LinearLayoutManager and creates a ParentActivityClassAdapter. The recycler view is looked up by
 * ID before anything else, so a layout without it fails at once with a NullPointerException naming
 * the missing resource.
 */
package com.ixrodor.features.parentDashboard.activity.helper.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.helper.adapters.ParentActivityClassAdapter

class ParentActivityClassesDialog: BottomSheetDialogFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_parent_subject_select, container, false)
        // The error message uses the resource's full name, so a failure points straight to the ID
        // it needed.
        val classList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvActivitySubject)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rvActivitySubject))
            )
        // This cast assumes the inflated layout's root is a ConstraintLayout.
        val root = view as ConstraintLayout

        classList.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ParentActivityClassAdapter(0, null)

        // Creating this view always ends in a NullPointerException.
        throw NullPointerException()
    }
}
