/*
 * A Glide target that sets a loaded drawable as the IvyButton's icon, placed after the text; it
 * does nothing when the load is cleared.
 */
package com.ixrodor.ivy

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.ixrodor.ivy.components.IvyButton

class ButtonIconTarget(val button: IvyButton): CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        button.apply {
            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_END
            icon = resource
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
