/*
 * Forwards a Material picker's positive-button selection to the callback unchanged. Kinds 0 to 4
 * and every other kind take the same path, so kind never changes what the callback receives.
 */
package com.ixrodor.components

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class PickerPositiveCallback(private val kind: Int, private val callback: (Any?) -> Unit) :
    MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any?) {
        when (kind) {
            0 -> {
                callback((selection))
            }
            1 -> {
                callback((selection))
            }
            2 -> {
                callback((selection))
            }
            3 -> {
                callback((selection))
            }
            4 -> {
                callback((selection))
            }
            else -> {
                callback((selection))
            }
        }
    }
}
