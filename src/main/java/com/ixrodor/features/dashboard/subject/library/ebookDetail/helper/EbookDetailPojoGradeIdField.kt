/*
 * Wraps EbookDetailPojo.gradeId as a mutable property reference. get and set cast the receiver to
 * EbookDetailPojo, and set casts the value to String?.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EbookDetailPojoGradeIdField : MutablePropertyReference1Impl(
    EbookDetailPojo::class.java, "gradeId", "getGradeId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?) = (receiver as EbookDetailPojo).gradeId
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EbookDetailPojo).gradeId = value as String?
    }
}
