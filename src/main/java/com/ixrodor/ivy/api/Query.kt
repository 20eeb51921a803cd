/*
 * Wraps one Realm and one model class with read, insert, replace and delete helpers for that
 * class, most of which report through a DBResult callback instead of returning a value. Writes run
 * inside realm.write or writeBlocking, so an exception anywhere in the block cancels the whole
 * transaction, including any sign-out clear done earlier in it. Queries run on realm itself give
 * frozen results, so deletes first map each item to its live copy with findLatest.
 */
package com.ixrodor.ivy.api

import android.util.Log
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerDataPojo
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerPojo
import com.ixrodor.ivy.utils.isEmptyValue
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * T fixes the class that every modelClass query reads; findWhere and the videoId remove assume
 * that class has a videoId field.
 */
class Query<T : RealmObject>(val realm: Realm, val modelClass: KClass<T>) {
    companion object {}

    /**
     * $0 is not a Kotlin template here, so it stays a Realm placeholder bound to value; the result
     * is the first object whose videoId equals value, or null when none matches or the query
     * throws.
     */
    fun findWhere(value: String): RealmObject? {
        return try {
            realm.query(modelClass, "videoId == $0", value).first().find()
        } catch (error: Exception) {
            Log.e("Query", error.message ?: "FindWhere :: Database unknown error occurred")
            null
        }
    }

    suspend fun insert(result: DBResult<*>?, data: RealmObject? = null, isSignOut: Boolean = false) {
        try {
            realm.write {
                if (isSignOut) {
                    // Sign-out clears every class in the schema, not only modelClass, inside the
                    // same transaction, so a failed copy below leaves the old data in place.
                    realm.configuration.schema.forEach { clazz ->
                        val clearObjects = query(clazz as KClass<RealmObject>, "TRUEPREDICATE")
                        delete(clearObjects.find())
                    }
                }
                // UpdatePolicy.ERROR makes the copy throw when an object with the same primary key
                // already exists; a null data also throws at !!, and both end in onError with
                // nothing written.
                copyToRealm(data!!, UpdatePolicy.ERROR)
            }
            result?.onSuccess(null)
        } catch (e: Exception) {
            Log.e("DatabaseHelper :: insert", e.message.toString())
            result?.onError(e.message ?: "insert :: Database unknown error occurred")
        }
    }

    suspend fun insertAll(
        result: DBResult<*>?,
        data: List<RealmObject>? = null,
        isSignOut: Boolean = false
    ) {
        try {
            realm.write {
                if (isSignOut) {
                    realm.configuration.schema.forEach { clazz ->
                        val clearObjects = query(clazz as KClass<RealmObject>, "TRUEPREDICATE")
                        delete(clearObjects.find())
                    }
                }
                // One duplicate key or a null list rolls back every record and the sign-out clear;
                // unlike insert, the error is not logged before onError.
                data!!.forEach { record ->
                    copyToRealm(record, UpdatePolicy.ERROR)
                }
            }
            result?.onSuccess(null)
        } catch (e: Exception) {
            result?.onError(e.message ?: "insert :: Database unknown error occurred")
        }
    }

    /**
     * Synchronous variant that returns the matching results directly, for callers without a
     * DBResult.
     */
    fun findAll(): List<T> = realm.query(modelClass).find()

    /**
     * The unchecked cast lets the star-projected callback receive the whole result list.
     */
    suspend fun findAll(result: DBResult<*>) {
        try {
            val data = realm.query(modelClass).find()
            (result as DBResult<Any?>).onSuccess(data)
        } catch (e: Exception) {
            result.onError(e.message ?: "findAll :: Database unknown error occurred")
        }
    }

    /**
     * Delivers the first object in query order, or null when the class has no rows; both cases go
     * to onSuccess.
     */
    suspend fun findFirst(result: DBResult<*>) {
        try {
            val data = realm.query(modelClass).find()
            if (data.size > 0) {
                (result as DBResult<Any?>).onSuccess(data[0])
            } else {
                result.onSuccess(null)
            }
        } catch (e: Exception) {
            result.onError(e.message ?: "findFirst :: Database unknown error occurred")
        }
    }

    suspend fun insertOrUpdate(
        data: RealmObject,
        fieldName: String,
        value: String,
        result: DBResult<*>?,
        isSignOut: Boolean = false
    ) {
        try {
            realm.write {
                // Sign-out skips the field filter, since every class is cleared anyway.
                if (isSignOut) {
                    realm.configuration.schema.forEach { clazz ->
                        val clearObjects = query(clazz as KClass<RealmObject>, "TRUEPREDICATE")
                        delete(clearObjects.find())
                    }
                } else {
                    // Kotlin fills in fieldName while $0 stays a placeholder, so
                    // insertOrUpdate(video, "videoId", "abc", r) deletes rows matching videoId =
                    // $0 with $0 bound to abc; an empty fieldName replaces every row of
                    // modelClass.
                    if (fieldName.isEmptyValue()) {
                        val objectsFound = realm.query(modelClass)
                        objectsFound.find().forEach { item ->
                            findLatest(item)?.let { delete(it) } // Deletes the live version of the item
                        }
                    } else {
                        var objectsFound = realm.query(modelClass, "$fieldName = $0", value)
                        objectsFound.find().forEach { item ->
                            findLatest(item)?.let { delete(it) } // Deletes the live version of the item
                        }
                    }
                }
                // Matching rows are deleted earlier in this same transaction, but not the objects
                // they hold (a video's saved answers, keyed by item), which ALL updates in place.
                copyToRealm(data, UpdatePolicy.ALL)
            }
            result?.onSuccess(null)
        } catch (e: Exception) {
            Log.e("DatabaseHelper :: insertOrUpdate", e.message.toString())
            result?.onError(e.message ?: "insert :: Database unknown error occurred")
        }
    }

    suspend fun removeAll(result: DBResult<*>?) {
        try {
            // writeBlocking holds the calling thread for the whole transaction even though the
            // function suspends; the query runs on the transaction itself, so its results are live
            // and are deleted without findLatest.
            realm.writeBlocking {
                var clearObjects = query(modelClass ,"TRUEPREDICATE").find()
                delete(clearObjects)
                clearObjects
            }
            result?.onSuccess(null)
        } catch (e: Exception) {
            result?.onError(e.message ?: "removeAll :: Database unknown error occurred")
        }
    }

    /**
     * Returns at once: a new Main-dispatcher coroutine deletes at most the first object whose
     * videoId equals args, and only a failure is reported through result.
     */
    fun remove(result: DBResult<*>, args: String = "id") {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            try {
                realm.write {
                    var objectsFound = realm.query(modelClass, "videoId == $0", args).first().find()
                    Log.d("remove", objectsFound.isEmptyValue().toString())

                    if (objectsFound.isNotNullAndNotEmpty()) {
                        Log.d("remove", "Removed")
                        objectsFound?.let { findLatest(it)?.let { delete(it) } } // Deletes the live version of the item
                    }
                }
            } catch (e: Exception) {
                Log.e("DatabaseHelper: remove :: ", e.message.toString())
                result.onError(e.message ?: "remove :: Database unknown error occurred")
            }
        }

    }

    /**
     * The data query runs before launch; inside the coroutine, each answer listed on the first
     * matching IvyAnswerDataPojo loses its first IvyAnswerPojo with the same item, then every
     * matching data object is deleted, each in its own transaction.
     */
    fun removeAnswer(videoId: String?, result: DBResult<*>, scope: CoroutineScope) {
        try {
            val objectsFound = realm.query<IvyAnswerDataPojo>("videoId = $0", videoId)
                .find()
            scope.launch {
                // No data for this videoId means nothing to delete and no transaction is opened.
                if (objectsFound.isEmpty()) return@launch

                objectsFound.first().answers?.forEach { answerData ->
                    var queryAnswer =
                        realm.query<IvyAnswerPojo>("item = $0", answerData.item).find()

                    if (!queryAnswer.isEmpty()) {
                        realm.write {
                            // Perform some operations in a write transaction

                            Log.d("removeAnswers", "Removing Answers")
                            findLatest(queryAnswer.first().let { it })?.let {
                                delete(it)
                            }
                        }
                    }
                }

                objectsFound.forEach { answerData ->
                    realm.write {
                        // Perform some operations in a write transaction

                        Log.d("removeAnswers", "Removing Answer Data")
                        findLatest(answerData.let { it })?.let {
                            delete(it)
                        }
                        Log.d("remove", "Deleted Successfully")
                    }
                }
            }

            // This success fires as soon as the job is launched, before any deletion runs; the try
            // covers only the query and the launch, so errors thrown inside the coroutine never
            // reach onError.
            result?.onSuccess(null)
        } catch (e: Exception) {
            Log.e("removeAnswer", e.message.toString())
            result.onError(e.message ?: "remove :: Database unknown error occurred")
        }
    }

    /**
     * Loads every row of modelClass and deletes those equal to obj by ==, mapping each to its live
     * version; onSuccess is called even when nothing matched.
     */
    suspend fun remove(result: DBResult<*>?, obj: RealmObject) {
        try {
            val objectsFound = realm.query(modelClass).find()
            realm.write {
                objectsFound.forEach { item ->
                    if (item == obj) {
                        findLatest(item)?.let { delete(it) } // Deletes the live version of the item
                        Log.d("remove", "Deleted Successfully")
                    }
                }
            }
            result?.onSuccess(null)
        } catch (e: Exception) {
            Log.e("removeAnswer", e.message.toString())
            result?.onError(e.message ?: "remove :: Database unknown error occurred")
        }
    }
}
