/*
 * Gson-mapped record of one subject's subscription, holding its prices, flags, package and a list
 * of detail entries. Every field is a mutable var and defaults to null, except
 * subscriptionDetails, which starts as an empty list. equals and hashCode both cover all eleven
 * fields, which gives the class value semantics like a data class. Because hashCode reads mutable
 * fields, changing a field after the object is put in a hash-based set or map makes it unfindable
 * there.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.more.manageSubscription.helper.SubscriptionDetailPojo
import java.util.ArrayList

class IvySubscriptionPojo {

    @SerializedName("subjectId")
    var subjectId: Int? = null

    @SerializedName("subjectName")
    var subjectName: String? = null

    @SerializedName("isUpgradeable")
    var isUpgradeable: Boolean? = null

    @SerializedName("monthlyPrice")
    var monthlyPrice: Int? = null

    @SerializedName("halfYearlyPrice")
    var halfYearlyPrice: Int? = null

    @SerializedName("yearlyPrice")
    var yearlyPrice: Int? = null

    @SerializedName("isSchoolPremium")
    var isSchoolPremium: Boolean? = null

    @SerializedName("videosCount")
    var videosCount: Int? = null

    @SerializedName("packageName")
    var packageName: String? = null

    @SerializedName("packageId")
    var packageId: Int? = null

    /**
     * The empty default stays when the JSON has no such key, but Gson writes fields by reflection
     * and can store an explicit JSON null here despite the non-null type.
     */
    @SerializedName("subscriptionDetails")
    var subscriptionDetails: ArrayList<SubscriptionDetailPojo> = ArrayList()

    /**
     * Lists every field; the details appear through the list's own toString.
     */
    override fun toString(): String {
        return "IvySubscriptionPojo(subjectId=$subjectId, subjectName=$subjectName, isUpgradeable=$isUpgradeable, monthlyPrice=$monthlyPrice, halfYearlyPrice=$halfYearlyPrice, yearlyPrice=$yearlyPrice, isSchoolPremium=$isSchoolPremium, videosCount=$videosCount, packageName=$packageName, packageId=$packageId, subscriptionDetails=$subscriptionDetails)"
    }

    /**
     * The details lists are compared element by element, in order, with each element's own equals,
     * so the same entries in a different order make two records unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IvySubscriptionPojo) return false

        if (subjectId != other.subjectId) return false
        if (subjectName != other.subjectName) return false
        if (isUpgradeable != other.isUpgradeable) return false
        if (monthlyPrice != other.monthlyPrice) return false
        if (halfYearlyPrice != other.halfYearlyPrice) return false
        if (yearlyPrice != other.yearlyPrice) return false
        if (isSchoolPremium != other.isSchoolPremium) return false
        if (videosCount != other.videosCount) return false
        if (packageName != other.packageName) return false
        if (packageId != other.packageId) return false
        if (subscriptionDetails != other.subscriptionDetails) return false

        return true
    }

    /**
     * Nulls add 0, and Int fields add their value directly, matching the Int hash. Example: a
     * fresh instance has every field null and an empty list (hash 1), so each step gives 31*0+0=0
     * and the last gives 31*0+1=1. Overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = subjectId ?: 0
        result = 31 * result + (subjectName?.hashCode() ?: 0)
        result = 31 * result + (isUpgradeable?.hashCode() ?: 0)
        result = 31 * result + (monthlyPrice ?: 0)
        result = 31 * result + (halfYearlyPrice ?: 0)
        result = 31 * result + (yearlyPrice ?: 0)
        result = 31 * result + (isSchoolPremium?.hashCode() ?: 0)
        result = 31 * result + (videosCount ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (packageId ?: 0)
        result = 31 * result + subscriptionDetails.hashCode()
        return result
    }


}
