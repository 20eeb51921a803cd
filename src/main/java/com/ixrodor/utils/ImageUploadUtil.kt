/*
 * Declares a class with an empty companion object; neither holds any members.
 */
package com.ixrodor.utils

class ImageUploadUtil {

    companion object {

    }
}
