package com.ixrodor.features.parentDashboard.activity.helper.pojos

data class RecentActivityTempPojo(
    val text: String?,
    val count: Int,
    val type: String
) {
    // Fields are rendered and hashed in the order count, text, type
    override fun toString(): String =
        "RecentActivityTempPojo(count=$count, text=$text, type=$type)"

    override fun hashCode(): Int {
        // Null text adds 0, so equal instances under the generated equals always hash alike.
        var result = count
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }
}
