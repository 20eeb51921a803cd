/*
 * Builds an adapter for a spinner from a list of labels, optionally paired with drawable resource
 * ids, and returns a Signal that emits the selected position. With images, each label is paired
 * with the image at the same index into MstSpinnerArrayAdapter; without them, SpinnerArrayAdapter
 * wraps a mutable copy of the labels. The adapter, drop-down offsets and selection listener are
 * attached inside a coroutine on the main dispatcher, so they take effect after this function has
 * returned the Signal.
 */
package com.ixrodor.components

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import com.ixrodor.app.R
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.Signal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/* Create a MstSpinnerAdapter which contains a Signal<Int> for the on item selected listener */
fun createMstSpinnerAdapter(
    spinner: AppCompatSpinner?,
    context: Context?,
    list: List<String>,
    semiBold: Boolean? = false,
    images: List<Int>? = null,
    verticalOffset: Int? = null,
    horizontalOffset: Int? = null
): Signal<Int> {
    var counter = 0
    val defer = false
    val signal = Signal<Int>()
    // With a null context nothing is attached, and the returned Signal never emits.
    if (context.isNotNullValue()) {
        /* If the spinner requires image, use MstSpinnerArrayAdater, else apply the default one in SpinnerArrayAdapter */
        val spinnerArrayAdapter =
            if (images.isNotNullAndNotEmpty()) MstSpinnerArrayAdapter(context!!,
                ArrayList<Pair<String, Int>>().also {
                    // The images list must hold at least as many entries as the labels list, or
                    // indexing throws here; extra images are ignored.
                    list.forEachIndexed { index, s -> it.add(Pair(s, images!![index])) }
                }.toList())
            else
                SpinnerArrayAdapter(context!!, list.toMutableList(), false)
        // Spinner properties are set on the main dispatcher, so callers get the Signal back before
        // the adapter and listener are in place.
        CoroutineScope(Dispatchers.Main).launch {
            spinner?.adapter = spinnerArrayAdapter
            verticalOffset?.let {
                spinner?.dropDownVerticalOffset = it
            }
            horizontalOffset?.let {
                spinner?.dropDownHorizontalOffset = it
            }
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Each selection, including choosing the same position again if the spinner
                    // reports it, sends that position to every subscriber of the Signal.
                    signal.emit(position)
                    counter++
                    if (defer) {
                        if (images.isNullOrEmpty()) {
                            if (counter == 2) {
                                var list2 = list.subList(1, list.size - 1)
                                val adapter2 = ArrayAdapter(
                                    context,
                                    if (semiBold == true) R.layout.spinner_item_semi_bold else R.layout.spinner_item,
                                    list2
                                )
                                spinner?.adapter = adapter2
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }
    // A fresh Signal is created on every call, so each call needs its own subscription.
    return signal
}
