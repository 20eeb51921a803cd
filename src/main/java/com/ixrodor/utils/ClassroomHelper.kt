/*
 * Holds a single process-wide mutable flag, enabled, which starts as false.
 */
package com.ixrodor.utils

class ClassroomHelper {
    companion object {
        var enabled = false
    }
}
