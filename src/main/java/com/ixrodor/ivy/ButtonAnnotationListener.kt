/*
 * Runs when an annotation button is tapped. It passes the option's action to
 * IvyPlayerAnnotation.performAction, hides the whole button layout, and then notifies the
 * annotation listener.
 */
package com.ixrodor.ivy

import android.content.Context
import android.view.View
import com.ixrodor.ivy.databinding.AnnotationButtonLayoutBinding
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.helper.Option

class ButtonAnnotationListener(
    val option: Option,
    val context: Context,
    val binding: AnnotationButtonLayoutBinding?,
    val listener: IvyPlayerInterfaces.IvyAnnotationListener,
) : IvyPlayerInterfaces.IvyButtonListener {
    override fun onButtonClick() {
        with(option.action) {
            // A null action passes nulls through, so performAction matches no branch and does
            // nothing.
            IvyPlayerAnnotation.performAction(this?.type, this?.time, context, this?.value)
        }
        binding?.root?.setVisibility(View.GONE)
        listener.onAnnotation()
    }
}
