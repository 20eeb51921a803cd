/*
 * kotlinx.serialization serializer for a Realm list that uses the standard list descriptor of its
 * element serializer, so the encoded form matches a plain list. Encoding writes each element at
 * its position in one structure. Decoding buffers elements by decoded index, then copies them into
 * a new Realm list.
 */
package com.ixrodor.api.serializers

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class RealmListSerializerX<E>(private val elementSerializer: KSerializer<E>) :
  KSerializer<RealmList<E>> {

  // The descriptor is the list descriptor of the element serializer.
  override val descriptor: SerialDescriptor
    get() = ListSerializer(elementSerializer).descriptor

  override fun serialize(encoder: Encoder, value: RealmList<E>) {
    val size: Int = value.size
    val composite = encoder.beginStructure(descriptor)

    val iterator: Iterator<E> = value.iterator()
    // The iterator advances with the index, so element n is written at index n.
    for (index in 0 until size) {
      composite.encodeSerializableElement(descriptor, index, elementSerializer, iterator.next())
    }

    composite.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): RealmList<E> {
    val realmList = realmListOf<E>()

    val array = mutableListOf<E>()

    val startIndex = array.size
    val composite = decoder.beginStructure(descriptor)

    composite.decodeSequentially()
    while (true) {
      val elementIndex: Int = composite.decodeElementIndex(descriptor)
      if (elementIndex == CompositeDecoder.DECODE_DONE) break
      // startIndex is zero because the buffer starts empty, so each element is inserted at its
      // decoded index; this needs indices to arrive as 0, 1, 2 in turn.
      val index: Int = startIndex + elementIndex
      array.add(index, composite.decodeSerializableElement(descriptor, index, elementSerializer, null))
    }

    composite.endStructure(descriptor)

    for (element in array) {
      realmList.add(element)
    }
    return realmList
  }

  // Returns null cast to the requested type.
  @Suppress("UNCHECKED_CAST")
  private fun <T> nullValue(): T = null as T
}
