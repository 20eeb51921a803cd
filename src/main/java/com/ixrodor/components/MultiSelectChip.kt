/*
 * A custom layout that hosts a RecyclerView laid out with FlexboxLayoutManager, so chips wrap in
 * rows. setItems must run before the adapter is used. Each call replaces both the layout manager
 * and the adapter and returns the new adapter's selectionSignal.
 */
package com.ixrodor.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixrodor.app.R
import com.ixrodor.signal.Signal

class MultiSelectChip(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MstMultiSelectChipAdapter

    init {
        inflate(context, R.layout.layout_multi_select_chip, this)
        recyclerView = findViewById(R.id.rvMultiSelectChip)
    }

    fun setItems(items: List<MultiSelectPojo?>, multiSelectEnabled: Boolean): Signal<Any?> {
        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        recyclerView.layoutManager = layoutManager
        adapter =
            MstMultiSelectChipAdapter(ArrayList(items), multiSelectEnabled)
        recyclerView.adapter = adapter
        return adapter.selectionSignal
    }
}
