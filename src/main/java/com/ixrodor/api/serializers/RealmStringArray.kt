/*
 * Realm object holding one nullable string, joinedStrings, with a non-null default.
 */
package com.ixrodor.api.serializers

import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class RealmStringArray : RealmObject, Serializable {

  var joinedStrings: String? = ",,,,"
}
