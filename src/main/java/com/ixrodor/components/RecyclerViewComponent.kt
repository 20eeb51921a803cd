/*
 * Constraint layout that inflates a recycler view with a progress bar, plus a companion helper
 * that hands out the first batches of a list, seven items per batchSize. batchSize and
 * limitReached live in the companion, so all instances share them. takeFirstBatch only ever sets
 * limitReached to true, so once it is set, later calls return null until a caller resets it.
 */
package com.ixrodor.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R

@StabilityInferred(parameters = 0)
class RecyclerViewComponent(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    val recyclerView: RecyclerView
    val progressBar: ProgressBar

    init {
        inflate(context, R.layout.component_mst_recycler_view, this)
        recyclerView = findViewById(R.id.rvComponent)
        progressBar = findViewById(R.id.progressBarRecycler)
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
    }

    companion object {
        var batchSize = 1

        var limitReached = false

        /**
         * Returns the first batchSize × 7 items. For example, batchSize 2 with 20 items gives
         * indices 0 to 13. With 13 or fewer items, all of them are returned and limitReached is
         * set. Exactly 14 items returns all 14 without setting it. An empty list returns an empty
         * batch and sets the flag.
         */
        fun takeFirstBatch(items: List<Any>): ArrayList<Any?>? {
            return if (!limitReached) {
                // Seven items per batch
                var iterations = batchSize * 7 - 1
                val bufferRecyclerItems = ArrayList<Any?>()
                if (items.size <= iterations) {
                    limitReached = true
                    iterations = items.size - 1
                }
                for (i in 0..iterations) {
                    bufferRecyclerItems.add(items[i])
                }
                bufferRecyclerItems
            } else {
                null
            }
        }
    }
}
