package com.ixrodor.api

import android.util.Log
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

/**
 * Reads and writes one model class of the app's Realm (mst.realm), as DatabaseHelper opens it.
 * Results are unmanaged copies, so callers may keep and change them. Callbacks run before the
 * call returns.
 */
@Suppress("UNCHECKED_CAST")
class Query<T : Any>(val realm: Realm, val modelClass: KClass<*>) {

    private val model get() = modelClass as KClass<RealmObject>

    private fun MutableRealm.clear(kClass: KClass<RealmObject>) = delete(query(kClass).find())

    private fun MutableRealm.clearAll() =
        realm.configuration.schema.forEach { clear(it as KClass<RealmObject>) }

    private fun write(callback: DBResult<*>?, name: String, block: MutableRealm.() -> Unit): Boolean {
        return try {
            realm.writeBlocking(block)
            (callback as DBResult<Any?>?)?.onSuccess(null)
            true
        } catch (e: Exception) {
            Log.e("Query", "$name: ${e.message}")
            callback?.onError(e.message ?: "$name :: Database unknown error occurred")
            false
        }
    }

    private fun where(field: String, value: Any?): List<T> = try {
        realm.copyFromRealm(realm.query(model, "$field == $0", value).find()) as List<T>
    } catch (e: Exception) {
        Log.e("Query", "where $field: ${e.message}")
        emptyList()
    }

    /** Stores data; with isSignOut every class of the schema is emptied first. */
    fun insert(data: Any?, dbCallback: DBResult<*>? = null, isSignOut: Boolean = false) {
        write(dbCallback, "insert") {
            if (isSignOut) clearAll()
            copyToRealm(data as RealmObject, UpdatePolicy.ALL)
        }
    }

    fun insertAll(data: List<*>?, dbCallback: DBResult<*>? = null, isSignOut: Boolean = false) {
        write(dbCallback, "insertAll") {
            if (isSignOut) clearAll()
            data?.forEach { copyToRealm(it as RealmObject, UpdatePolicy.ALL) }
        }
    }

    /** Stores one object, replacing every stored one when update is true; 1 on success, else null. */
    fun insertSingle(data: Any?, update: Boolean): Long? {
        val stored = write(null, "insertSingle") {
            if (update) clear(model)
            copyToRealm(data as RealmObject, UpdatePolicy.ALL)
        }
        return if (stored) 1L else null
    }

    /**
     * Replaces the stored objects whose idColumnName equals referenceId (all of them when
     * idColumnName is empty) with items.
     */
    fun insertOrUpdate(items: List<*>?, idColumnName: String, referenceId: String, dbCallBack: DBResult<*>?) {
        write(dbCallBack, "insertOrUpdate") {
            if (idColumnName.isEmpty()) clear(model)
            else delete(query(model, "$idColumnName == $0", referenceId).find())
            items?.forEach { copyToRealm(it as RealmObject, UpdatePolicy.ALL) }
        }
    }

    fun findAll(): List<T> = try {
        realm.copyFromRealm(realm.query(model).find()) as List<T>
    } catch (e: Exception) {
        Log.e("Query", "findAll: ${e.message}")
        emptyList()
    }

    fun findAll(dbCallback: DBResult<*>) {
        try {
            (dbCallback as DBResult<Any?>).onSuccess(realm.copyFromRealm(realm.query(model).find()))
        } catch (e: Exception) {
            dbCallback.onError(e.message ?: "findAll :: Database unknown error occurred")
        }
    }

    /** Hands all stored objects to dbCallback, sorted by sortField when it is given. */
    fun findAllAsync(dbCallback: DBResult<*>, descending: Boolean = false, sortField: String? = null) {
        try {
            val query = realm.query(model)
            val sorted = if (sortField == null) query
            else query.sort(sortField, if (descending) Sort.DESCENDING else Sort.ASCENDING)
            (dbCallback as DBResult<Any?>).onSuccess(realm.copyFromRealm(sorted.find()))
        } catch (e: Exception) {
            dbCallback.onError(e.message ?: "findAllAsync :: Database unknown error occurred")
        }
    }

    fun findFirst(): T? = findAll().firstOrNull()

    /** Hands the first stored object, or null for an empty table, to dbCallback. */
    fun findFirstAsync(dbCallback: DBResult<*>) {
        try {
            val first = realm.query(model).first().find()
            (dbCallback as DBResult<Any?>).onSuccess(first?.let { realm.copyFromRealm(it) })
        } catch (e: Exception) {
            dbCallback.onError(e.message ?: "findFirst :: Database unknown error occurred")
        }
    }

    fun findWhereString(field: String, value: String?): List<T> = where(field, value)

    fun findWhereInt(value: Int?, field: String): List<T> = where(field, value)

    fun findWhereBoolean(field: String, value: Boolean): List<T> = where(field, value)

    fun findWhereVideoId(videoId: String?): List<T> = where("videoId", videoId)

    fun findAllEqualTo(field: String, value: String?): List<T> = where(field, value)

    fun remove(field: String, value: String?, dbCallback: DBResult<*>?) {
        write(dbCallback, "remove") { delete(query(model, "$field == $0", value).find()) }
    }

    fun removeAll(dbCallback: DBResult<*>?) {
        write(dbCallback, "removeAll") { clear(model) }
    }

    /** Empties every class of the schema. */
    fun deleteAll(dbCallback: DBResult<*>?) {
        write(dbCallback, "deleteAll") { clearAll() }
    }

    fun deleteWhereString(field: String, value: String?, onComplete: () -> Unit) {
        if (write(null, "deleteWhereString") { delete(query(model, "$field == $0", value).find()) }) {
            onComplete()
        }
    }

    /** Marks the stored notification with this id as seen. */
    fun updateNotification(id: Int) {
        write(null, "updateNotification") {
            query(UserNotificationPojo::class, "id == $0", id.toLong()).find().forEach { it.seen = true }
        }
    }
}
