/*
 * Declares a class with only an empty companion object and no members.
 */
package com.ixrodor.utils

class NestedRecyclerScrollListener {

    companion object
}
