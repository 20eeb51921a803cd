/*
 * Exposes intentParams, a read-only star-projected map whose entries callers must cast.
 */
package com.ixrodor.base.listener

interface Intent {
    val intentParams: HashMap<*, *>
}
