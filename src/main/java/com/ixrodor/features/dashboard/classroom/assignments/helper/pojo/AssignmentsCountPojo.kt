/*
 * Holds the total, open and close counts that Gson reads from JSON keys of the same names. The
 * fields are private, so other code sees them only through toString, equals and hashCode, and each
 * of those uses all three values together.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import com.google.gson.annotations.SerializedName

class AssignmentsCountPojo(
    @SerializedName("total") private var total: Int?,
    @SerializedName("open") private var open: Int?,
    @SerializedName("close") private var close: Int?
) {

    override fun toString(): String {
        return "AssignmentsCountPojo(total=$total, open=$open, close=$close)"
    }

    override fun equals(other: Any?): Boolean {
        when {
            (this === other) -> {
                return true
            }
            other !is AssignmentsCountPojo -> return false
            else -> {
                other as AssignmentsCountPojo
                if (total != other.total) return false
                if (open != other.open) return false
                if (close != other.close) return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // A null count hashes to 0; for total=2, open=1, close=1 the result is (2*31+1)*31+1 =
        // 1954.
        var result = total.hashCode()
        result = 31 * result + open.hashCode()
        result = 31 * result + close.hashCode()
        return result
    }
}
