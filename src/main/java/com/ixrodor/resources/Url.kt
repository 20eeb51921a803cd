/*
 * Declares an empty class with an empty companion object; it holds no state.
 */
package com.ixrodor.resources

class Url {
    companion object
}
