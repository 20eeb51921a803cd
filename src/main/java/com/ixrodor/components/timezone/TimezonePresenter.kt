/*
 * Drives the timezone picker through its view: onCreate closes the dialog on back, loads all ids,
 * binds the list and refilters on each search value, and onDestroy disables the back and search
 * signals it collected.
 */
package com.ixrodor.components.timezone

import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isEmpty2
import java.util.Locale

class TimezonePresenter(
    private val view: TimezoneContract.View,
) :
    TimezoneContract.Presenter {

    private val signals = CompositeSignal()
    private var timezones: List<String> = emptyList()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        // back button
        view.setClickListeners()["back"]?.let { signal ->
            signal.connect { signalValue ->
                view.dismissDialog()
            }
            signals.signals.add(signal)
        }

        timezones = view.getAvailableTimezoneIds()
        // Binds the list once before any search input arrives.
        filterTimezones("")
        // search bar
        view.getSearchBarListeners()["search"]?.let { signal ->
            signal.connect {
                filterTimezones(it.toString())
            }
            signals.signals.add(signal)
        }
    }

    override fun onDestroy() {
        signals.disableAll()
    }

    private fun filterTimezones(str: String) {
        val filteredList = if (str.isEmpty2()) {
            timezones
        } else {
            timezones.filter {
                // Case-insensitive substring match: "berlin" matches "Europe/Berlin".
                it.lowercase(Locale.ROOT).contains(str.lowercase(Locale.ROOT))
            }
        }

        // Clicking an item in the newly bound list selects that id and dismisses the dialog.
        view.bindTimezoneList(filteredList).connect { value ->
            view.selectTimezone(value)
        }
    }
}
