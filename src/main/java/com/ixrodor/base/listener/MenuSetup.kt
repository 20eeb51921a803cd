/*
 * Pairs presenter refresh, select and load hooks with view calls for menu visibility, items and a
 * Boolean click callback.
 */
package com.ixrodor.base.listener

interface MenuSetup
{
    interface Presenter{
        fun onMenuRefresh()
        fun onMenuSelect()
        fun onMenuLoad()
    }
    interface View{
        fun hideMenu()
        fun showMenuItem(itemId: Int)
        fun setMenuVisible(visible: Boolean)
        fun setOnMenuClick(onMenuClick: (Boolean) -> Unit)
        val menuItems: HashMap<*, *>
    }
}
