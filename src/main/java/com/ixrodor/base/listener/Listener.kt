package com.ixrodor.base.listener

interface Listener {
    interface Click{
        /**
         * Wires the screen's clickable views and returns their signals by name. The values are
         * star-projected, so a contract may narrow the type or callers cast the entries.
         */
        fun setClickListeners(): HashMap<String, *>
    }
    interface TextChange{}
    interface ItemSelect{}
}
