/*
 * Wraps EbookDetailPojo.hasBought as a mutable property reference. get returns the nullable
 * Boolean, and set accepts a Boolean or null; any other type throws ClassCastException.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EbookDetailPojoHasBoughtField : MutablePropertyReference1Impl(
    EbookDetailPojo::class.java, "hasBought", "getHasBought()Ljava/lang/Boolean;", 0
) {
    override fun get(receiver: Any?) = (receiver as EbookDetailPojo).hasBought
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EbookDetailPojo).hasBought = value as Boolean?
    }
}
