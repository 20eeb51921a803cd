/*
 * Pairs each button size level with two integer dimension values.
 */
package com.ixrodor.components.compose

enum class ButtonDimension(
    val size: Pair<Int, Int>
) {
    LARGE(Pair(105, 48)),
    MEDIUM(Pair(115, 40)),
    SMALL(Pair(62, 32))
}
