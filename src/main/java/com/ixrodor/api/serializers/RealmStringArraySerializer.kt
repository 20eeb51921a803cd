/*
 * Gson type adapter that writes a RealmStringArray as an object with its single joinedStrings
 * field and reads it back from either a null or a one-field object.
 */
package com.ixrodor.api.serializers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class RealmStringArraySerializer : TypeAdapter<RealmStringArray>() {

  override fun write(out: JsonWriter, value: RealmStringArray?) {
    if (value == null) {
      // The null is written even when the writer normally skips nulls.
      if (!out.serializeNulls) {
        out.serializeNulls = true
        out.nullValue()
        out.serializeNulls = false
      } else {
        out.nullValue()
      }
    } else {
      out.beginObject()
      out.name("joinedStrings").value(value.joinedStrings)
      out.endObject()
    }
  }

  override fun read(reader: JsonReader): RealmStringArray? {
    if (reader.peek() === JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    val array = RealmStringArray()
    reader.beginObject()

    // The name is consumed unchecked, so any single field is accepted; a second field or a null
    // value makes the reader throw.
    reader.nextName()
    array.joinedStrings = reader.nextString()
    reader.endObject()
    return array
  }
}
