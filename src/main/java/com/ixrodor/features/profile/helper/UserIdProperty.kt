/*
 * Provides untyped get and set access to a profile's nullable Int userId through a singleton
 * property reference.
 */
package com.ixrodor.features.profile.helper

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable property reference to [StudentProfilePojo.userId], the primary key.
 */
internal object UserIdProperty : MutablePropertyReference1Impl(StudentProfilePojo::class.java, "userId", "getUserId()Ljava/lang/Integer;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StudentProfilePojo).userId = value as Int?
    }

    /**
     * Returns the boxed Int or null; a receiver of any other type throws ClassCastException before
     * anything is read.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as StudentProfilePojo).userId
    }
}
