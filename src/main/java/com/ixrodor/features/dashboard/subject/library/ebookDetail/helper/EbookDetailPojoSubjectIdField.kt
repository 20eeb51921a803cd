/*
 * Wraps EbookDetailPojo.subjectId as a mutable property reference. get and set cast the receiver
 * to EbookDetailPojo, and set takes a String or null.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EbookDetailPojoSubjectIdField : MutablePropertyReference1Impl(
    EbookDetailPojo::class.java, "subjectId", "getSubjectId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?) = (receiver as EbookDetailPojo).subjectId
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EbookDetailPojo).subjectId = value as String?
    }
}
