/*
 * Lets generic code read and write a profile's gradeId through one shared, untyped property
 * reference object.
 */
package com.ixrodor.features.profile.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [StudentProfilePojo.gradeId].
 */
internal object GradeIdProperty : MutablePropertyReference1Impl(StudentProfilePojo::class.java, "gradeId", "getGradeId()Ljava/lang/String;", 0) {
    /**
     * A receiver that is not a StudentProfilePojo, or a value that is not a String, throws
     * ClassCastException; a null value is stored as is.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StudentProfilePojo).gradeId = value as String?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as StudentProfilePojo).gradeId
    }
}
