/*
 * Wraps EbookDetailPojo.bookTypeId as a mutable property reference. get and set cast the receiver
 * to EbookDetailPojo, and set accepts only a String or null.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EbookDetailPojoBookTypeIdField : MutablePropertyReference1Impl(
    EbookDetailPojo::class.java, "bookTypeId", "getBookTypeId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?) = (receiver as EbookDetailPojo).bookTypeId
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EbookDetailPojo).bookTypeId = value as String?
    }
}
