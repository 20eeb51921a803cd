/*
 * An AppCompatRadioButton that takes an optional AttributeSet and, once XML inflation finishes,
 * calls layout to place itself at the origin, sized to its current measured width and height.
 */
package com.ixrodor.ivy.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class IvyRadioButton(context: Context, attrs: AttributeSet? = null) : AppCompatRadioButton(context, attrs) {
    fun setText(text: String?) {}
    fun setImage(image: String?) {}
    override fun onFinishInflate() {
        super.onFinishInflate()
        layout(
            0,
            0,
            getMeasuredWidth(),
            getMeasuredHeight()
        )
    }

}
