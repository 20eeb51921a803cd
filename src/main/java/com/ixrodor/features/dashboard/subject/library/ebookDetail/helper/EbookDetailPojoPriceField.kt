/*
 * Wraps EbookDetailPojo.price as a mutable property reference. get and set cast the receiver to
 * EbookDetailPojo, and set casts the value to Int?.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EbookDetailPojoPriceField : MutablePropertyReference1Impl(
    EbookDetailPojo::class.java, "price", "getPrice()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any?) = (receiver as EbookDetailPojo).price
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EbookDetailPojo).price = value as Int?
    }
}
