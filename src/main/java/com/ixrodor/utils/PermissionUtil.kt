/*
 * Holds only an empty companion object, so the class defines no members.
 */
package com.ixrodor.utils

class PermissionUtil {
    companion object
}
