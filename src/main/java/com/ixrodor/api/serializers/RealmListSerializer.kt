/*
 * Gson adapter that converts a Realm list of objects to a JSON array and back, handing each
 * element to the Gson context and reading each element as the class given at construction. A null
 * list serializes to an empty array. Deserializing logs the first failure and returns the elements
 * read so far, so a non-array input gives an empty list.
 */
package com.ixrodor.api.serializers

import android.util.Log
import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.lang.reflect.Type

@Keep
class RealmListSerializer<out T : RealmObject>(val clazz: Class<@UnsafeVariance T>) :
  JsonSerializer<RealmList<@UnsafeVariance T>>, JsonDeserializer<RealmList<out @UnsafeVariance T>> {

  override fun serialize(
    src: RealmList<@UnsafeVariance T>?,
    typeOfSrc: Type?,
    context: JsonSerializationContext?
  ): JsonElement {
    val array = JsonArray()
    val list: RealmList<T> = src ?: realmListOf()
    for (obj in list) {
      // Without a context each element becomes a JSON null, so the array length still matches the
      // list.
      array.add(context?.serialize(obj) ?: JsonNull.INSTANCE)
    }
    return array
  }

  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): RealmList<out @UnsafeVariance T> {
    var list: RealmList<T> = realmListOf()
    try {
      val jsonArray = json.asJsonArray
      jsonArray.forEach {
        list.add(context.deserialize(it, clazz))
      }
    } catch (e: Exception) {
      Log.e("RealmListSerializer :: deserialize ", e.message.toString())
    }
    return list
  }
}
