/*
 * Shows a text label with an image beside it in each spinner row, for both the closed spinner and
 * its drop-down list. Each item is a pair of label and drawable resource id. getView and
 * getDropDownView both get a LinearLayout from inflateLayout and fill it through
 * setDropDownItemData, so the two views look the same.
 */
package com.ixrodor.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixrodor.app.R

/* APplied spinner array adapter with image by overriding the same method as the spinner array adapter */
class MstSpinnerArrayAdapter(context: Context, val items: List<Pair<String, Int>>) :
    ArrayAdapter<Pair<String, Int>>(context, R.layout.spinner_image_item, items) {
    private val layoutResId = R.layout.spinner_image_item

    /**
     * Reads the adapter's own items list directly, so a position outside it throws instead of
     * returning null.
     */
    override fun getItem(position: Int): Pair<String, Int>? {
        return items[position]
    }

    companion object {
        /**
         * A recycled convertView is reused as is. The row layout's root must be a LinearLayout, or
         * an IllegalStateException is thrown.
         */
        private fun inflateLayout(layoutResId: Int, convertView: View?, parent: ViewGroup): LinearLayout {
            val parentContext = parent.context
            val view = convertView
                ?: LayoutInflater.from(parentContext).inflate(layoutResId, parent, false)
            return try {
                view as LinearLayout
            } catch (e: ClassCastException) {
                throw IllegalStateException()
            }
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return inflateLayout(R.layout.spinner_image_item, convertView, parent).apply {
            setDropDownItemData(items[position], this)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return inflateLayout(layoutResId, convertView, parent).apply {
            setDropDownItemData(items[position], this)
        }
    }

    /* Set the text and the corresponding image to the text view and image view */
    private fun setDropDownItemData(item: Pair<String, Int>, template: LinearLayout) {
        // The row layout must contain tvSpinnerText and ivSpinnerImage. The second value of the
        // pair is resolved as a drawable through the adapter's context.
        template.findViewById<TextView>(R.id.tvSpinnerText).text = item.first
        template.findViewById<ImageView>(R.id.ivSpinnerImage)
            .setImageDrawable(ContextCompat.getDrawable(context, item.second))
    }
}
