/*
 * Gson maps a buy-package response onto this class by the @SerializedName keys, and equals,
 * hashCode and toString all read the same ten fields. Only packageName, testPaperCredit,
 * tutorCredit and studentSubjectsPackage can be read from outside the class, and their setters are
 * private, so values arrive through Gson's reflection. termName and studentSubjectsPackage are
 * lateinit, so both must be filled before any of the three overrides runs, or the read throws
 * UninitializedPropertyAccessException.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.subject.store.helper.pojos.StudentSubjectsPackagePojo

class BuyPackageSuccessPojo {
    @SerializedName("packageId")
    private var packageId: Int? = null

    @SerializedName("packageName")
    var packageName: String? = null
        private set

    @SerializedName("isFreemium")
    private var isFreemium: Boolean? = null

    @SerializedName("amount")
    private var amount: Double? = null

    @SerializedName("termName")
    private lateinit var termName: String

    @SerializedName("termId")
    private var termId: Int? = null

    @SerializedName("testPaperCredit")
    var testPaperCredit: Int? = null
        private set

    @SerializedName("tutorCredit")
    var tutorCredit: Int? = null
        private set

    @SerializedName("photoUrl")
    private var photoUrl: String? = null

    @SerializedName("studentSubjectsPackage")
    lateinit var studentSubjectsPackage: List<StudentSubjectsPackagePojo>
        private set

    override fun toString(): String {
        return "BuyPackageSuccessPojo(packageId=$packageId, packageName=$packageName, isFreemium=$isFreemium, amount=$amount, termName=$termName, termId=$termId, testPaperCredit=$testPaperCredit, tutorCredit=$tutorCredit, photoUrl=$photoUrl, studentSubjectsPackage=$studentSubjectsPackage)"
    }

    /**
     * Two objects are equal only when all ten fields match by value, and a null matches only
     * another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyPackageSuccessPojo) return false
        if (packageId != other.packageId) return false
        if (packageName != other.packageName) return false
        if (isFreemium != other.isFreemium) return false
        if (amount != other.amount) return false
        if (termName != other.termName) return false
        if (termId != other.termId) return false
        if (testPaperCredit != other.testPaperCredit) return false
        if (tutorCredit != other.tutorCredit) return false
        if (photoUrl != other.photoUrl) return false
        if (studentSubjectsPackage != other.studentSubjectsPackage) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields equals compares, in the same order, as result = 31 * result + hash,
        // with null counted as 0; e.g. packageId 3 then packageName null gives 3, then 93.
        var result = packageId?.hashCode() ?: 0
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (isFreemium?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + termName.hashCode()
        result = 31 * result + (termId?.hashCode() ?: 0)
        result = 31 * result + (testPaperCredit?.hashCode() ?: 0)
        result = 31 * result + (tutorCredit?.hashCode() ?: 0)
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + studentSubjectsPackage.hashCode()
        return result
    }


}
