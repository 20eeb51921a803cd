/*
 * Declares one hook, loadInitialString, with no parameters or return value.
 */
package com.ixrodor.base.listener

interface InitialString {
    fun loadInitialString()
}
