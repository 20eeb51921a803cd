/*
 * Lists activity days in a RecyclerView, where each row shows a formatted date, a nested list of
 * that day's events and a bottom divider. onBindViewHolder gives each row a new
 * DetailedActivitiesEventsRecyclerAdapter built from the row's events and the same Signal<Boolean>
 * this adapter was given. The divider's visibility follows `expanded`. It is applied on every bind
 * and again whenever the signal fires, through one listener per holder.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.helper.pojos.DetailActivityPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil

class DetailedActivityRecyclerAdapter(val detailedActivities: ArrayList<DetailActivityPojo>, val signal: Signal<Boolean>): RecyclerView.Adapter<DetailedActivityRecyclerAdapter.DetailedActivityViewHolder>() {

    interface DetailedActivityViewBind {

    }

    class DetailedActivityViewHolder(val container: View, val signal: Signal<Boolean>): RecyclerView.ViewHolder(container), DetailedActivityViewBind {
        val dateView: TextView = container.findViewById(R.id.tvDate)
        val bottomDivider: View = container.findViewById(R.id.vBottomDivider)
        val recyclerView: RecyclerView = container.findViewById(R.id.rvRecentActivities)
        /**
         * Set on the first bind so that a recycled holder connects its divider listener only once;
         * without it, every rebind would add another listener to the signal.
         */
        var dividerListenerConnected = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailedActivityViewHolder {
        val itemView: View = ApiUtils.inflateView(parent, "parent", R.layout.recent_activity_item_layout, parent, false)
        return DetailedActivityViewHolder(itemView, signal)
    }

    override fun getItemCount(): Int {
        return detailedActivities.size
    }

    override fun onBindViewHolder(holder: DetailedActivityViewHolder, position: Int) {
        holder.apply {
            val pojo = detailedActivities[position]
            dateView.text = InteractionDateTimeUtil.formatDateByStyle(pojo.date, "")
            // A fresh adapter and layout manager are made on every bind, so a recycled row always
            // shows the events of its current position.
            val adapter = DetailedActivitiesEventsRecyclerAdapter(pojo.events, signal)
            val layoutManager = LinearLayoutManager(container.context)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager

            // The divider follows the shared expanded flag, not the value sent with the signal
            if (!dividerListenerConnected) {
                dividerListenerConnected = true
                this@DetailedActivityRecyclerAdapter.signal.connect {
                    ViewUtil.toggleView(bottomDivider, expanded, false)
                }
            }

            val isExpanded = expanded
            // Also applied on each bind, so a recycled holder shows the current state without
            // waiting for the next signal.
            ViewUtil.toggleView(bottomDivider, isExpanded, false)
        }
    }
}
