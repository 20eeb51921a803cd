package com.ixrodor.utils

/**
 * Empty class whose companion object lets companion extensions attach here.
 */
class MstLogUtil {
    companion object
}
