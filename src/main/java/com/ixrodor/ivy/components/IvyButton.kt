/*
 * A MaterialButton preset with the app's look: 50-pixel rounded corners, centred content, a black
 * icon tint, a white background, and primary-coloured text in mixed case. All styling is applied
 * once in init, so later setters on the instance replace these values.
 */
package com.ixrodor.ivy.components

import android.content.res.ColorStateList
import android.view.Gravity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.ixrodor.app.R
import com.ixrodor.ivy.IvyPlayerActivity

@StabilityInferred(parameters = 0)
class IvyButton(activity: IvyPlayerActivity) :
    MaterialButton(activity, null) {
    init {
        cornerRadius = 50
        gravity = Gravity.CENTER
        iconTint =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
        backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        setTextColor(ContextCompat.getColor(context, R.color.design_default_color_primary))
        isAllCaps = false
    }
}
