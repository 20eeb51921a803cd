/*
 * Multiplies the touch slop of ViewPager2's inner RecyclerView by seven, through reflection on its
 * private fields, so a drag must travel further before the pager scrolls.
 */
@file:JvmName("ViewUtilKt")

package com.ixrodor.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Increase the touch slop of the RecyclerView inside ViewPager2
 */
fun ViewPager2.adjustPagerTouchSlop() {
    try {
        val viewPager2Class = ViewPager2::class.java
        val recyclerViewField = viewPager2Class.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this@adjustPagerTouchSlop) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        // For example, a slop of 8 becomes 56; each further call multiplies it again.
        touchSlopField.set(recyclerView, (touchSlop * 7))
    } catch (t: Throwable) {
        // Reflection failures, such as a missing field, reach the caller.
        throw t
    }
}
