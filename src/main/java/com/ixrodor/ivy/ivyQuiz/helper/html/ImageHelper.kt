/*
 * Builds views for HTML content. One is an image view whose picture Glide fetches from a url. The
 * other is a small expand button pinned to the bottom-end corner of a RelativeLayout, which passes
 * the url, a FragmentManager supplier and the host view to its click listener.
 */
package com.ixrodor.ivy.ivyQuiz.helper.html

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.ixrodor.app.R
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import app.ui.listeners.TaggedClickListener

class ImageHelper {
    companion object {

        fun createImageView(view: View, url: String, height: Int?): ImageView {

            val imageView = ImageView(view.context).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ).apply {
                    // The height is fixed in pixels only when the utility check passes. The `?: 0`
                    // just satisfies the nullable type, and otherwise the view keeps wrap-content
                    // height.
                    if (height.isNotNullAndNotEmpty()) {
                        this.height = height ?: 0
                    }
                }
            }

            // Glide loads asynchronously, so the view is returned empty and filled once the load
            // finishes.
            Glide.with(view.context)
                .load(url)
                .into(imageView)

            return imageView
        }

        fun createExpandButton(view: View, url: String, onAdded: () -> FragmentManager): ImageView {
            val expandButtonParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }

            val imageView = ImageView(view.context).apply {
                id = View.generateViewId()
                setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_expand)
                )
                // The button size is fixed at 70 by 65 pixels and does not follow content size.
                layoutParams = expandButtonParams.apply {
                    height = 70
                    width = 65
                }
                // The click handling itself lives in TaggedClickListener, which receives the tag
                // 12 and the url.
                setOnClickListener(TaggedClickListener(12, url, onAdded, view))
            }

            return imageView
        }
    }
}
