/*
 * Wraps EbookDetailPojo.subjectName as a mutable property reference. get and set cast the receiver
 * to EbookDetailPojo, and set takes a String or null.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EbookDetailPojoSubjectNameField : MutablePropertyReference1Impl(
    EbookDetailPojo::class.java, "subjectName", "getSubjectName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?) = (receiver as EbookDetailPojo).subjectName
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EbookDetailPojo).subjectName = value as String?
    }
}
