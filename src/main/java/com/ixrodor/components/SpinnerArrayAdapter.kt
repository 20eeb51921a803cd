/*
 * Spinner adapter that can treat its first entry as a hint and paint it gray.
 */
package com.ixrodor.components

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor

class SpinnerArrayAdapter(
    context: Context,
    data: MutableList<String>,
    val firstItemIsHint: Boolean
) : ArrayAdapter<String>(
    context,
    R.layout.spinner_item,
    data
) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)

        // Drop-down rows other than the hint are set to the normal dark color, because a reused
        // convertView could otherwise keep the hint's gray.
        if (view is TextView && position == 0 && firstItemIsHint) {
            view.setTextColor(
                ContextCompat.getColor(parent.context, R.color.gray700)
            )
        } else if (view is TextView) {
            view.setTextColor(
                ContextCompat.getColor(parent.context, R.color.blackAlt)
            )
        }

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // In the closed spinner, only the hint position is recolored.
        if (view is TextView && position == 0 && firstItemIsHint) {
            view.setTextColor(
                getCompatColor(R.color.gray700, context)
            )
        }
        return view
    }
}
