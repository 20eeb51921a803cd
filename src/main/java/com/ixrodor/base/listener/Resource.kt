/*
 * Only StringResource declares a member, mapping an int id to a String.
 */
package com.ixrodor.base.listener

interface Resource{
    interface StringResource {
        fun getStringById(strId: Int): String
    }

    interface StringResource2{ }
    interface StringArrayResource{ }
    interface PrefResource{ }
}
