/*
 * Reads a JSON array of primitives into a Realm list of strings, working only through a JSON
 * decoder; encoding writes nothing. A failure, such as a non-JSON decoder or a non-array value, is
 * logged, and the strings read so far are returned.
 */
package com.ixrodor.api.serializers

import android.util.Log
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

class RealmListStringSerializerX : KSerializer<RealmList<String>> {

  /**
   * Builds a fresh class descriptor with no elements on each access.
   */
  override val descriptor: SerialDescriptor
    get() = buildClassSerialDescriptor("RealmList<String>")

  override fun serialize(encoder: Encoder, value: RealmList<String>) {
    // Nothing is written.
  }

  override fun deserialize(decoder: Decoder): RealmList<String> {
    val array = mutableListOf<String>()
    try {
      val jsonDecoder = decoder as JsonDecoder
      val elements: JsonElement = jsonDecoder.decodeJsonElement()
      val jsonArray: JsonArray = elements.jsonArray
      for (i in 0 until jsonArray.size) {
        val jsonPrimitive: JsonPrimitive = elements.jsonArray[i].jsonPrimitive
        // content is the raw text of any primitive, so 5 becomes "5"; a nested object or array
        // makes jsonPrimitive throw.
        val string = jsonPrimitive.content
        array.add(string)
      }
    } catch (e: Exception) {
      Log.d("RealmListStringSerializerX", e.message.toString())
    }
    val realmList = realmListOf<String>()
    for (item in array)
      realmList.add(item)
    return realmList
  }

}
