/*
 * Holds the fields of a package subscription payment, mapped by Gson through @SerializedName keys
 * and Serializable for Java serialization. The four constructor parameters all default to null, so
 * it can be built with any subset of them. packageId, termId, amount, userId, purchaseHistoryId
 * and tutorCreditId are public properties set after construction. melderelToken, rid, pid,
 * paymentType, verifyPayment and testPaperId are private with no accessors, so outside the class
 * they show only through toString, equals and hashCode, or through reflection such as Gson's.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubjectPackageSubscription(
    @SerializedName("melderelToken")
    private var melderelToken: String? = null,
    @SerializedName("rid")
    private var rid: String? = null,
    @SerializedName("pid")
    private var pid: String? = null,
    @SerializedName("paymentType")
    private var paymentType: Int? = null
) : Serializable {
    @SerializedName("packageId")
    var packageId: Int? = null

    @SerializedName("termId")
    var termId: Int? = null

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("userId")
    var userId: Int? = null

    @SerializedName("verifyPayment")
    private var verifyPayment: Boolean? = null

    @SerializedName("purchaseHistoryId")
    var purchaseHistoryId: Int? = null

    @SerializedName("tutorCreditId")
    var tutorCreditId: Int? = null

    @SerializedName("testPaperId")
    private var testPaperId: Int? = null

    override fun toString(): String {
        return "SubjectPackageSubscription(packageId=$packageId, termId=$termId, amount=$amount, melderelToken=$melderelToken, rid=$rid, pid=$pid, paymentType=$paymentType, userId=$userId, verifyPayment=$verifyPayment, purchaseHistoryId=$purchaseHistoryId, tutorCreditId=$tutorCreditId, testPaperId=$testPaperId)"
    }

    /**
     * Two objects are equal only when all twelve fields match, and a null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubjectPackageSubscription) return false
        if (packageId != other.packageId) return false
        if (termId != other.termId) return false
        if (amount != other.amount) return false
        if (melderelToken != other.melderelToken) return false
        if (rid != other.rid) return false
        if (pid != other.pid) return false
        if (paymentType != other.paymentType) return false
        if (userId != other.userId) return false
        if (verifyPayment != other.verifyPayment) return false
        if (purchaseHistoryId != other.purchaseHistoryId) return false
        if (tutorCreditId != other.tutorCreditId) return false
        if (testPaperId != other.testPaperId) return false
        return true
    }

    override fun hashCode(): Int {
        // Int fields enter the sum as their own value, which equals their hash; e.g. packageId 5
        // and termId 2 give 5, then 31 * 5 + 2 = 157, and any overflow wraps around.
        var result = packageId  ?: 0
        result = 31 * result + (termId  ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (melderelToken?.hashCode() ?: 0)
        result = 31 * result + (rid?.hashCode() ?: 0)
        result = 31 * result + (pid?.hashCode() ?: 0)
        result = 31 * result + (paymentType?.hashCode() ?: 0)
        result = 31 * result + (userId  ?: 0)
        result = 31 * result + (verifyPayment?.hashCode() ?: 0)
        result = 31 * result + (purchaseHistoryId  ?: 0)
        result = 31 * result + (tutorCreditId  ?: 0)
        result = 31 * result + (testPaperId  ?: 0)
        return result
    }


}
