/*
 * Declares one query, isNetworkAvailable, that reports network availability as a Boolean.
 */
package com.ixrodor.base.listener

interface NetworkConnection {

    fun isNetworkAvailable():Boolean

}
