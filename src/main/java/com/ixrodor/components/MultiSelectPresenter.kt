/*
 * Drives a multi-select screen. onCreate wires the search, back, okay and select-all signals, then
 * loads the items and title from the view's state bundle. A master list holds each item's
 * isChecked flag. Search hands filtered lists to the view, but toggles are written into the master
 * list. Back and okay both put the master list into the bundle's data and pass it to the view's
 * returnResult. The search and button signals are collected so that onDestroy can disable them
 * together.
 */
package com.ixrodor.components

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isNotEmpty
import java.util.Locale
import kotlinx.coroutines.Job

@StabilityInferred(parameters = 0)
class MultiSelectPresenter(private val view: MultiSelectContract.View) : MultiSelectContract.Presenter {
    private val signals = CompositeSignal()
    /**
     * Master list of options. It is replaced in onCreate, but the search handler reads this
     * property at call time, so it filters the loaded items.
     */
    private var items = arrayListOf<MultiSelectPojo>()
    /**
     * True only when every item is checked; recomputed by updateAllChecked.
     */
    private var allChecked = true

    init {
        Job()
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()
        view.getSearchClickListeners()?.get("search")?.let {
            it.connect { s ->
                val query = s.toString()
                // Case-insensitive match on the option text; an empty query shows every item
                setMultiSelectItems(
                    if (query.isEmpty2()) {
                        // An empty query re-shows the whole master list.
                        items
                    } else {
                        ArrayList<MultiSelectPojo>().also { filtered ->
                            items.map { item ->
                                if (item.option.uppercase(Locale.ROOT)
                                        .contains(query.uppercase(Locale.ROOT), false)
                                ) {
                                    filtered.add(item)
                                }
                            }
                        }
                    }
                )
            }
            signals.signals.add(it)
        }
        view.setClickListeners().let { map ->
            map["back"]?.let { signal ->
                signal.connect {
                    returnResult(this)
                }
                signals.signals.add(signal)
            }
            map["okay"]?.let { signal ->
                signal.connect {
                    returnResult(this)
                }
                signals.signals.add(signal)
            }
            map["selectAll"]?.let { signal ->
                signal.connect {
                    // Gives every item the select-all box's state, re-shows the full list, updates
                    // the button mode and clears the search.
                    items.map { it.isChecked = view.isSelectAllChecked() }
                    setMultiSelectItems(items)
                    updateOkayButton()
                    view.clearSearch()
                }
                signals.signals.add(signal)
            }
            val data = view.getStateBundle()?.getSerializableCompat(
                "MULTI_SELECT", MultiSelectData::class.java
            )
            // Copied into a new list. A missing bundle, data or selectItems gives an empty list.
            items = ArrayList(
                data?.selectItems ?: emptyList()
            )
            updateAllChecked()
            setMultiSelectItems(
                items
            )
            // With no data or title, toString yields the text "null".
            view.setTitle(data?.title.toString())
            updateOkayButton()
            view.clearSearch()
        }
    }

    override fun onDestroy() {
        signals.disableAll()
    }

    /**
     * Back mode is on when nothing is checked. For example, 0 of 3 checked gives
     * setBackMode(true), and 1 of 3 gives false.
     */
    fun updateOkayButton() {
        view.setBackMode(
            items.filter { it.isChecked }.isEmpty()
        )
    }

    /**
     * Only ever checks the view's box. An empty list counts as all checked, so it sets the box to
     * true.
     */
    fun updateAllChecked() {
        allChecked = true
        items.map {
            if (!it.isChecked) {
                allChecked = false
            }
        }
        if (allChecked) {
            view.setChecked(true)
        }
    }

    fun setMultiSelectItems(list: List<MultiSelectPojo>) {
        if (list.isNotEmpty()) {
            view.setNoResultsVisible(false)
            // Connects a toggle handler to the signal the view returns for the list being shown,
            // which may be a filtered subset.
            view.setSelectItems(list).connect { data ->
                (data as MultiSelectPojo).also { selectedItem ->
                    val index = items.indexOf(selectedItem)
                    // The toggled item is put back at its own index, so the master list keeps its
                    // order.
                    items.removeAt(index)
                    selectedItem.isChecked = !selectedItem.isChecked
                    items.add(index, selectedItem)
                    // Unchecking any item clears the select-all box at once. Checking one only
                    // sets the box if updateAllChecked then finds every item checked.
                    if (!selectedItem.isChecked) {
                        view.setChecked(false)
                    }
                    updateAllChecked()
                    updateOkayButton()
                }
            }
        } else {
            view.setNoResultsVisible(true)
        }
    }

    companion object {
        /**
         * Writes the current master list into the bundle's data before returning it. If the bundle
         * or data is missing, the chain yields null and null is passed to the view.
         */
        fun returnResult(presenter: MultiSelectPresenter) {
            with(presenter) {
                view.apply {
                    getStateBundle()?.getSerializableCompat(
                        "MULTI_SELECT", MultiSelectData::class.java
                    )?.also {
                        it.selectItems = items
                    }.let {
                        returnResult(it)
                    }
                }
            }
        }
    }
}
