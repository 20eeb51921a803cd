/*
 * Runnable that focuses the search bar's edit text when asked, then replaces its text.
 */
package com.ixrodor.components

class MstSearchBarTextUpdater(
    val requestFocus: Boolean,
    val searchBar: MstSearchBar,
    val text: String
) :
    Runnable {
    override fun run() {
        if (requestFocus) {
            searchBar.searchEditText.requestFocus()
        }
        searchBar.searchEditText.setText(text)
    }
}
