/*
 * Wraps the top-level transaction list response that Gson parses: two private counts plus the list
 * of items, with equality and hashing over all three fields.
 */
package com.ixrodor.features.dashboard.more.paymentTransaction.helper.pojos

import com.google.gson.annotations.SerializedName

 /**
 * Main Response Object
 * */

class PaymentTransactionPojo {

    @SerializedName("searchCount")
    private var searchCount: Int? = null

    @SerializedName("totalCount")
    private var totalCount: Int? = null

    /**
     * lateinit, so reading items throws if Gson never assigned it, for example when the response
     * has no items key; toString, equals and hashCode also read it and would throw in that case.
     */
    @SerializedName("items")
    lateinit var items: ArrayList<PaymentTransactionItemPojo>
        private set

    override fun toString(): String {
        return "PaymentTransactionPojo(searchCount=$searchCount, totalCount=$totalCount, items=$items)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTransactionPojo) return false

        if (searchCount != other.searchCount) return false
        if (totalCount != other.totalCount) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchCount?.hashCode() ?: 0
        result = 31 * result + (totalCount?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        return result
    }

}
