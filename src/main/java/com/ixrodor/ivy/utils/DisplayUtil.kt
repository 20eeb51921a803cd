/*
 * Declares DisplayUtil, which has only an empty companion object.
 */
package com.ixrodor.ivy.utils

class DisplayUtil {

    companion object

}
