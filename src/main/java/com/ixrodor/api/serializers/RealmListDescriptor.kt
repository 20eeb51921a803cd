/*
 * Describes a list-shaped structure for kotlinx.serialization, reporting LIST kind, a fixed serial
 * name and an element count of zero. Elements are named by their decimal index. The per-element
 * queries reject negative indices with IllegalArgumentException, then report no annotations, not
 * optional, and no descriptor.
 */
package com.ixrodor.api.serializers

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

class RealmListDescriptor : SerialDescriptor {
  override val serialName: String
    get() = "RealmListSerializer"
  override val kind: SerialKind
    get() = StructureKind.LIST
  override val elementsCount: Int
    get() = 0

  override fun getElementName(i: Int): String = i.toString()
  /**
   * Reverses getElementName, so "3" gives 3, while a non-numeric name throws.
   */
  override fun getElementIndex(name: String): Int = name.toIntOrNull()
      ?: throw IllegalArgumentException("$name is not a valid list index")

  override fun getElementAnnotations(i: Int): List<Annotation> {
    require(i >= 0) { "Illegal index $i, $serialName expects only non-negative indices" }
    return emptyList()
  }

  override fun getElementDescriptor(i: Int): SerialDescriptor {
    require(i >= 0) { "Illegal index $i, $serialName expects only non-negative indices" }
    return nullValue()
  }

  override fun isElementOptional(i: Int): Boolean {
    require(i >= 0) { "Illegal index $i, $serialName expects only non-negative indices" }
    return false
  }

  // No element descriptor is kept, so null is handed back in its place.
  @Suppress("UNCHECKED_CAST")
  private fun <T> nullValue(): T = null as T
}
