/*
 * Holds shared mutable state: a line-break string and an Int-keyed listener map.
 */
package com.ixrodor.ivy.ivyQuiz.helper.html

class ListHelper {
    companion object {
        var lineBreak = "\n"
        var listCounts = mutableMapOf<Int, ListCounterListener?>()
    }

    interface ListCounterListener {

    }
}
