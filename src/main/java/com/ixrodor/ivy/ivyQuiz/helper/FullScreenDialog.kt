/*
 * Shows an image from a URL in a full-screen dialog with a dark background and a close button. All
 * setup runs in onStart, once the dialog exists. The title feature and content view are set first,
 * Glide then loads the image into ivFullScreen, the window is stretched to match its parent, and
 * the close view dismisses the fragment.
 */
package com.ixrodor.ivy.ivyQuiz.helper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.ixrodor.app.R
import com.ixrodor.ivy.utils.isNotNullValue

class FullScreenDialog(val imageUrl:String? = null):DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.ivy_dialog_full_screen)
        dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#383838")));

            // Glide needs both a context and the dialog's image view, so the image is not loaded
            // when either is missing.
            if (isNotNullValue(dialog) && isNotNullValue(context)){
                Glide.with(context!!).load(imageUrl).into(dialog!!.findViewById<ImageView>(R.id.ivFullScreen))
            }

        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog?.findViewById<ImageView>(R.id.ivCloseDialog)?.setOnClickListener {
            dismiss()
        }
    }
}
