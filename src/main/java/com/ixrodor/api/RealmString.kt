package com.ixrodor.api

import io.realm.kotlin.types.RealmObject

class RealmString() : RealmObject {
    var value: String? = null

    /**
     * The primary constructor allows construction with no argument, and value may stay null.
     */
    constructor(value: String?) : this() {
        this.value = value
    }
}
