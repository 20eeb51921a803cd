/*
 * Holds one payment transaction record that Gson fills from the JSON keys named in each
 * SerializedName annotation. Every field starts as null and is either private or has a private
 * setter, so values arrive only through Gson's reflective field writes, and callers can read them
 * but not change them. id and retryCount have no public accessor and appear only in toString,
 * equals and hashCode, which all cover the same nine fields.
 */
package com.ixrodor.features.dashboard.more.paymentTransaction.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * Single Transaction Pojo
 * */

class PaymentTransactionItemPojo {

    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("packageName")
    var packageName: String? = null
        private set

    @SerializedName("termName")
    var termName: String? = null
        private set

    @SerializedName("paymentMode")
    var paymentMode: String? = null
        private set

    @SerializedName("referenceCode")
    var referenceCode: String? = null
        private set

    @SerializedName("transactionDate")
    var transactionDate: String? = null
        private set

    @SerializedName("amount")
    var amount: Int? = null
        private set

    @SerializedName("retryCount")
    private var retryCount: Int? = null

    @SerializedName("status")
    var status: String? = null
        private set

    override fun toString(): String {
        return "PaymentTransactionItemPojo(id=$id, packageName=$packageName, termName=$termName, paymentMode=$paymentMode, referenceCode=$referenceCode, transactionDate=$transactionDate, amount=$amount, retryCount=$retryCount, status=$status)"
    }

    /**
     * Two items are equal only when all nine fields match, with null matching null, so two records
     * parsed from identical JSON compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTransactionItemPojo) return false

        if (id != other.id) return false
        if (packageName != other.packageName) return false
        if (termName != other.termName) return false
        if (paymentMode != other.paymentMode) return false
        if (referenceCode != other.referenceCode) return false
        if (transactionDate != other.transactionDate) return false
        if (amount != other.amount) return false
        if (retryCount != other.retryCount) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Folds the same nine fields as equals using multiplier 31 and 0 for null, which keeps equal
     * items on equal hashes; with only id = 2 set, the result is 2 times 31 to the eighth power,
     * wrapped into Int range.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (termName?.hashCode() ?: 0)
        result = 31 * result + (paymentMode?.hashCode() ?: 0)
        result = 31 * result + (referenceCode?.hashCode() ?: 0)
        result = 31 * result + (transactionDate?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (retryCount?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }


}
