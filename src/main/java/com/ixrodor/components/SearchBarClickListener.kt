/*
 * Action 0 clears the search by posting the localized empty string with true; any other action
 * emits true on backSignal.
 */
package com.ixrodor.components

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString

class SearchBarClickListener(val searchBar: MstSearchBar, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> searchBar.postSearchText(searchBar.context.getLocalizedString(R.string.empty, null), true)
            else -> searchBar.backSignal.emit(true)
        }
    }
}
