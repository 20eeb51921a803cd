/*
 * Wraps EbookDetailPojo.bookId as a mutable property reference. get reads the field and set writes
 * it, after casting the receiver to EbookDetailPojo and the value to String?.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EbookDetailPojoBookIdField : MutablePropertyReference1Impl(
    EbookDetailPojo::class.java, "bookId", "getBookId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?) = (receiver as EbookDetailPojo).bookId
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EbookDetailPojo).bookId = value as String?
    }
}
