/*
 * Carries a link's name, type and label as Gson reads them, and is Serializable, so it can be
 * passed as one object. equals compares all three strings and hashCode mixes the same three, so
 * links with equal fields act as the same key in sets or maps.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssignmentsLinksPojo(
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("label") val label: String?
) : Serializable {
    override fun toString(): String {
        return "AssignmentsLinksPojo(name=$name, type=$type, label=$label)"
    }

    override fun equals(other: Any?): Boolean {
        when {
            (this === other) -> {
                return true
            }
            other !is AssignmentsLinksPojo -> return false
            else -> {
                other as AssignmentsLinksPojo
                if (name != other.name) return false
                if (type != other.type) return false
                if (label != other.label) return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // A null string hashes to 0, so a link whose fields are all null hashes to 0.
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }
}
