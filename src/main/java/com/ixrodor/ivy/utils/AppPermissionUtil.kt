/*
 * Declares AppPermissionUtil, which has only an empty companion object.
 */
package com.ixrodor.ivy.utils

class AppPermissionUtil {

    companion object
}
