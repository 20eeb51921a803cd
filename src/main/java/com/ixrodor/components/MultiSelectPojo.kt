/*
 * One selectable option: an id, a label, an optional extra1 string and a mutable checked state.
 */
package com.ixrodor.components

import java.io.Serializable

data class MultiSelectPojo(
    val id: String,
    val option: String,
    val extra1: String?,
    var isChecked: Boolean
) : Serializable
