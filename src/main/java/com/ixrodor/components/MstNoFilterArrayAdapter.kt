/*
 * Drop-down adapter whose Filter ignores the typed text and hands back the full constructor list,
 * so every item stays visible while the user types.
 */
package com.ixrodor.components

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

// ArrayAdapter whose filter always returns the complete item list
class MstNoFilterArrayAdapter<T>(context: Context, resource: Int, private val items: List<T>) :
    ArrayAdapter<T>(context, resource, items) {
    /**
     * One filter instance is created per adapter and returned on every getFilter call.
     */
    private val filter = KNoFilter()

    override fun getFilter(): Filter {
        return filter
    }

    inner class KNoFilter : Filter() {
        override fun performFiltering(p0: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // The constraint p0 is never read; the results always hold the same list passed to the
            // constructor.
            filterResults.values = items
            filterResults.count = items.size
            return filterResults
        }

        override fun publishResults(p0: CharSequence?, p1: FilterResults?) {
            // The results are not applied; the adapter just redraws its existing data.
            notifyDataSetChanged()
        }
    }
}
