/*
 * Inflates the parent home menu and turns a tap on the notifications item into an emission on the
 * given signal; every other item is reported as unhandled.
 */
package com.ixrodor.features.parentDashboard.activity

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.ixrodor.app.R
import com.ixrodor.signal.Signal

class ParentActivityMenuProvider(
    private val fragment: ParentActivityFragment,
    private val signal: Signal<Unit>
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
        menuInflater.inflate(R.menu.parent_home_menu, menu)
        // This runs on each menu creation. The safe call skips onMenuSelect while the fragment has
        // no presenter.
        fragment.presenter?.onMenuSelect()
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true marks the notifications tap as consumed; false lets other handlers see
        // every other item.
        return when (menuItem.itemId) {
            R.id.notifications -> {
                signal.emit(Unit)
                true
            }

            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {}
}
