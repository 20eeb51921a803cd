/*
 * A Material chip that colors its text and background from a state name, with each state mapped to
 * one text color and one background color resource.
 */
package com.ixrodor.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor

class MstChip : Chip {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    enum class State {
        DANGER, WARNING, PRIMARY, SUCCESS
    }

    /**
     * Resolves the color resource ID and applies it as a single-color state list, so the
     * background looks the same in every chip state.
     */
    fun setCustomBackground( color: Int ) {
        chipBackgroundColor = ColorStateList.valueOf( getCompatColor(color, context) )
    }

    @SuppressLint("ResourceType")
    fun setState( state: String ) {
        // Text Color
        when( state ) {
            // The state string is matched case-sensitively against the enum names, so "PRIMARY",
            // "danger" or any unknown string falls to the blue branch.
            State.DANGER.name -> {
                setTextColor( getCompatColor(R.color.danger, context) )
            }
            State.WARNING.name -> {
                setTextColor( getCompatColor(R.color.orange, context) )
            }
            State.SUCCESS.name -> {
                setTextColor( getCompatColor(R.color.greenLight, context) )
            }
            else -> {
                setTextColor( getCompatColor(R.color.blueChip, context) )
            }
        }

        // Background color
        setCustomBackground(when( state ) {
            // The same string picks the background, so text and background always come from the
            // same branch.
            State.DANGER.name -> R.color.dangerBG
            State.WARNING.name -> R.color.orangeBorder
            State.SUCCESS.name -> R.color.greenBorder
            else -> R.color.blueBorder
        })
    }

}
