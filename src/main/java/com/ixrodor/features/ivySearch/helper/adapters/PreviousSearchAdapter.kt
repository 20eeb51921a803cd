/*
 * Shows previous searches as RecyclerView rows, each with an icon, the search text and a cross for
 * removal. Rows are bound straight from the items list. Each element is cast to
 * PreviousSearchPojo. Outside history mode, the part that matches the query is shown in bold. Taps
 * on a row or on its cross are sent to listeners through two Signals that carry the bound item.
 * Outside history mode, the row count is capped at five.
 */
package com.ixrodor.features.ivySearch.helper.adapters

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.ivySearch.helper.PreviousSearchPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Adapter to show previous searches inside an ivy search, at most 5 unless showing history
 */
class PreviousSearchAdapter(
    val items: ArrayList<*>,
    private val history: Boolean,
    private val query: String?,
    private val isSubject: Boolean
) : RecyclerView.Adapter<PreviousSearchAdapter.PreviousSearchViewHolder>() {

    /**
     * Emits the item of the row whose layout was tapped, so listeners can rerun that search.
     */
    val itemClicked = Signal<PreviousSearchPojo>()
    /**
     * Emits the item whose cross was tapped; the cross is only shown in history mode.
     */
    val itemRemoved = Signal<PreviousSearchPojo>()
    override fun onBindViewHolder(holder: PreviousSearchViewHolder, position: Int) {
        // Every element must be a PreviousSearchPojo, or binding throws a ClassCastException.
        val item = items[position] as PreviousSearchPojo
        holder.apply {
            // Without a query, or in history mode, the search text is shown plain.
            val formattedString = if (query == null || history) {
                item.search
            } else {
                // The match is found case-insensitively by uppercasing both strings; for search
                // "Algebra Basics" and query "bas", startIndex is 8 and endIndex is 11.
                val startIndex = item.search?.uppercase()?.indexOf(query.uppercase())!!
                val endIndex = startIndex + query.length
                SpannableStringBuilder().also { ssb ->
                    // Append the part of the string before the substring
                    ssb.append(item.search?.substring(0, startIndex))

                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val start = ssb.length
                    // The bold text is the query itself, not the matched slice, so the example
                    // shows as "Algebra basics" with "bas" in bold.
                    ssb.append(query)
                    // INCLUSIVE_EXCLUSIVE makes text inserted at the span start bold and text
                    // inserted at its end plain.
                    ssb.setSpan(boldSpan, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    ssb.append(item.search?.substring(endIndex))
                }
            }
            searchText.text = formattedString
            searchLayout.setOnClickListener { itemClicked.emit(item) }
            // History mode takes priority over isSubject when picking the icon.
            searchIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, if (history) R.drawable.ic_history else if (isSubject) R.drawable.ic_subject else R.drawable.ic_video_player))

            crossIcon.setOnClickListener { itemRemoved.emit(item) }
            // The cross is visible only for history rows.
            ViewUtil.toggleView(crossIcon, history, false)
        }
    }

    /**
     * Get view here
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreviousSearchViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.ivy_search_item, parent, false)
        return PreviousSearchViewHolder(inflatedView)
    }

    /**
     * Get count here
     */
    override fun getItemCount(): Int {
        // Without history, 8 items give 5 rows and 3 items give 3.
        return if (history) items.size else if (items.size < 5) items.size else 5
    }

    /**
     * View holder class
     */
    inner class PreviousSearchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), PreviousSearchItemView {
        val searchLayout: ConstraintLayout =
            itemView.findViewById(R.id.clSearch)
        val searchIcon: ImageView = itemView.findViewById(R.id.ivSearch)
        val crossIcon: ImageView = itemView.findViewById(R.id.ivCross)
        val searchText: TextView = itemView.findViewById(R.id.tvSearch)
    }

    /**
     * A marker interface with no members that the view holder implements.
     */
    interface PreviousSearchItemView
}
