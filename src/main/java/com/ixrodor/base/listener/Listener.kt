package com.ixrodor.base.listener

interface Listener {
    interface Click{
        /**
         * The map is star-projected, so entries must be cast to their expected types.
         */
        val clickParams:HashMap<*,*>
    }
    interface TextChange{}
    interface ItemSelect{}
}
