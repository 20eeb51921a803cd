/*
 * Provides untyped get and set access to a profile's nullable Int id through a singleton property
 * reference.
 */
package com.ixrodor.features.profile.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [StudentProfilePojo.id].
 */
internal object IdProperty : MutablePropertyReference1Impl(StudentProfilePojo::class.java, "id", "getId()Ljava/lang/Integer;", 0) {
    /**
     * The value must be an Int or null; anything else, such as a Long like 5L, throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StudentProfilePojo).id = value as Int?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as StudentProfilePojo).id
    }
}
