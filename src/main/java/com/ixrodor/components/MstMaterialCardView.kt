/*
 * Material card whose border switches between the grey edit-text border color and the danger
 * color; it starts grey and is toggled through setError.
 */
package com.ixrodor.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor

class MstMaterialCardView(context: Context, attrs: AttributeSet?):
    MaterialCardView(context, attrs) {

    init {
        strokeColor = context.getCompatColor(R.color.edittext_grey_border)
    }

    fun setError(isError: Boolean) {
        strokeColor = context.getCompatColor(if(isError) R.color.danger else R.color.edittext_grey_border)
    }
}
