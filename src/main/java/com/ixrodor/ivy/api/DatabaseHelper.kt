/*
 * Opens the local Realm file with the given model classes and hands back a Query bound to it for
 * one class.
 */
package com.ixrodor.ivy.api

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

class DatabaseHelper {
    companion object {
        lateinit var realm: Realm

        fun <T : RealmObject> createQuery(
            kClass: KClass<T>,
            schema: Set<KClass<out RealmObject>>
        ): Query<T> {
            val config: RealmConfiguration =
                RealmConfiguration.Builder(setOf(kClass) + schema)
                    .name("mst.ivy.realm")
                    .schemaVersion(1)
                    .build()

            // Each call opens the realm again and overwrites this shared reference; reading realm
            // before any call throws UninitializedPropertyAccessException.
            realm = Realm.open(config)
            return Query(realm, kClass)
        }
    }
}
