/*
 * Opens the Realm file mst.realm at schema version 13 and wraps it in a Query for a given class.
 * createQuery calls getRealm, which builds a configuration whose schema is the queried class plus
 * any extra classes, opens it and stores it in the shared realm field. A failure at any step is
 * logged or printed and becomes null.
 */
package com.ixrodor.api

import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.logError
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

class DatabaseHelper {

    companion object {

        /**
         * Holds the Realm opened by the most recent successful getRealm call; each call replaces
         * it.
         */
        var realm: Realm? = null

        fun <T : Any> createQuery(kClass: KClass<T>, elements: Set<KClass<*>>): Query<T>? {
            return try {
                // A null Realm makes the !! throw, which the catch turns into a null query.
                Query(getRealm(kClass, elements)!!, kClass)
            } catch (e: Exception) {
                e.message.logError(DatabaseHelper::class.java.simpleName)
                print("DATABASEHELPER ::  getQuery " + e.message)
                null
            }
        }

        fun <T : Any> createDefaultQuery(kc: KClass<T>): Query<T>? {
            return createQuery(kc, setOf())
        }

        fun getRealm(kClass: KClass<*>, elements: Set<KClass<*>>): Realm? {
            try {
                val realmConfiguration = getRealmConfiguration(kClass, elements)
                if (realmConfiguration.isNotNull()) {
                    val openedRealm = Realm.open(realmConfiguration!!)
                    realm = openedRealm
                    return openedRealm
                }
            } catch (e: Exception) {
                e.message.logError(DatabaseHelper::class.java.simpleName)
                print("DATABASEHELPER ::  getRealm " + e.message)
            }
            return null
        }

        private fun getRealmConfiguration(kc: KClass<*>, kc2: Set<KClass<*>>): RealmConfiguration? {
            return try {
                val set = setOf(kc)
                // The cast is unchecked, so every class passed in must be a Realm object class.
                @Suppress("UNCHECKED_CAST")
                RealmConfiguration.Builder(set.plus(kc2) as Set<KClass<out TypedRealmObject>>)
                    .name("mst.realm")
                    .schemaVersion(13L).build()
            } catch (e: Exception) {
                print("DATABASEHELPER ::  getRealmConfiguration " + e.message)
                null
            }
        }

    }

}
