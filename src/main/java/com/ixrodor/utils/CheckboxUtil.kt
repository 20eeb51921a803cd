/*
 * Declares CheckboxUtil with an empty companion object, holding no state or behaviour.
 */
package com.ixrodor.utils

class CheckboxUtil {

    companion object
}
