/*
 * Loads images into ImageViews through Glide, and every entry point does nothing when its context
 * or target view is null. The Context extensions build a request from a URL or drawable resource,
 * add CenterCrop only when asked, and start it into the view. The top-level JvmName functions let
 * Java callers pass the context as the first argument. The sized variant turns dp into pixels and
 * falls back to the plain URL load when the size, context or view is missing.
 */
package com.ixrodor.utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ixrodor.app.R

fun Context?.loadImage(
    url: String,
    view: ImageView?,
    isCenterCrop: Boolean = false,
    @DrawableRes placeholder: Int? = null
) {
    // Both null checks must pass before the !! dereferences below; `and` evaluates both sides,
    // which does no harm here since each side is a plain test.
    if (isNotNull() and view.isNotNull()) {
        // The memory cache stays on, DiskCacheStrategy.ALL keeps both the source and the
        // transformed results on disk, and a null placeholder falls back to R.drawable.no_image.
        var request = Glide.with(this!!).load(url)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder ?: R.drawable.no_image)

        if (isCenterCrop) {
            request = request.transform(CenterCrop())
        }

        request.into(view!!)
    }
}

/**
 * The same load called with the context first (the Ivy lesson screen's thumbnail and resource
 * icons); sizeDp, when given, loads the image at that size in dp.
 */
@JvmName("loadImageInto")
fun loadImage(
    context: Context?,
    url: String,
    view: ImageView?,
    isCenterCrop: Boolean = false,
    @DrawableRes placeholder: Int? = null,
    sizeDp: Int? = null
) {
    if (sizeDp == null || context == null || view == null) {
        context.loadImage(url, view, isCenterCrop, placeholder)
        return
    }
    // Example: sizeDp 48 on a density-2.0 screen gives 96 px, used as both width and height by
    // override; toInt drops any fraction.
    val size = (sizeDp * context.resources.displayMetrics.density).toInt()
    var request = Glide.with(context).load(url)
        .placeholder(placeholder ?: R.drawable.no_image)
        .override(size)
    if (isCenterCrop) {
        request = request.transform(CenterCrop())
    }
    request.into(view)
}

fun Context?.loadDrawable(
    @DrawableRes drawable: Int,
    imageView: ImageView,
    isCenterCrop: Boolean = false
) {
    if (isNotNull() and imageView.isNotNull()) {
        var request = Glide.with(this!!)
            .load(drawable)

        if (isCenterCrop) {
            request = request.transform(CenterCrop())
        }

        request.dontAnimate().clone().into(imageView)
    }
}

@JvmName("loadDrawableInto")
fun loadDrawable(
    context: Context?,
    @DrawableRes drawable: Int,
    imageView: ImageView,
    isCenterCrop: Boolean = false
) = context.loadDrawable(drawable, imageView, isCenterCrop)

fun ImageView.setTintColor(color: Int) {
    // color is a color resource id resolved through the view's own context, not a raw ARGB value.
    this.setColorFilter(ContextCompat.getColor(context, color))
}
