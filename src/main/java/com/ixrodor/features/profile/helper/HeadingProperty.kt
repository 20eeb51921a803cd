/*
 * Gives callers that hold only Any values a single shared object for reading and writing a
 * profile's nullable heading.
 */
package com.ixrodor.features.profile.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [StudentProfilePojo.heading].
 */
internal object HeadingProperty : MutablePropertyReference1Impl(StudentProfilePojo::class.java, "heading", "getHeading()Ljava/lang/String;", 0) {
    /**
     * The receiver is cast to StudentProfilePojo and the value to String?, so null is accepted and
     * any other type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StudentProfilePojo).heading = value as String?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as StudentProfilePojo).heading
    }
}
