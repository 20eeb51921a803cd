/*
 * A serializable title, a type string and a mutable list of options.
 */
package com.ixrodor.components

import java.io.Serializable

data class MultiSelectData(
    val title: String,
    var selectItems: MutableList<MultiSelectPojo>,
    val type: String
) : Serializable
