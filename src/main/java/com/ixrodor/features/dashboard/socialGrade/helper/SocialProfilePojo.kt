/*
 * Holds a profile record that Gson reads from JSON, filling each private field by reflection from
 * the key in its SerializedName annotation. No getters or setters are declared, so the code here
 * reads the values only through toString, hashCode and equals. Those three walk the same 28 fields
 * in the same order. That keeps equal instances hashing alike, so a new field must be added to all
 * three.
 */
package com.ixrodor.features.dashboard.socialGrade.helper

import com.google.gson.annotations.SerializedName

/**
 * Uses the implicit no-argument constructor, so Gson builds the object and then overwrites only
 * the keys present; an absent key leaves its field at the null initializer.
 */
class SocialProfilePojo {
    /**
     * The annotation string, not the Kotlin property name, is the JSON key. Renaming the property
     * keeps parsing intact, while a changed string leaves the field null.
     */
    @SerializedName("countryId")
    private var countryId: Int? = null

    @SerializedName("createdAt")
    private var createdAt: String? = null

    @SerializedName("emailAddress")
    private var emailAddress: String? = null

    @SerializedName("fullName")
    private var fullName: String? = null

    @SerializedName("grade")
    private var grade: String? = null

    @SerializedName("gradeId")
    private var gradeId: Int? = null

    /**
     * As Any?, this field takes its runtime type from the JSON value: a string, a Double for any
     * number, a list or a map. Equality then depends on that type.
     */
    @SerializedName("heading")
    private var heading: Any? = null

    @SerializedName("id")
    private var id: Int? = null

    /**
     * Boolean? keeps three states; null, from a missing key or JSON null, differs from false in
     * equals and hashCode.
     */
    @SerializedName("isActive")
    private var isActive: Boolean? = null

    @SerializedName("isB2C")
    private var isB2C: Boolean? = null

    @SerializedName("isEBookPrintFeatureEnabled")
    private var isEBookPrintFeatureEnabled: Boolean? = null

    @SerializedName("isEmailConfirmed")
    private var isEmailConfirmed: Boolean? = null

    @SerializedName("isLite")
    private var isLite: Boolean? = null

    @SerializedName("isOtpEnabled")
    private var isOtpEnabled: Boolean? = null

    @SerializedName("isPasswordEmpty")
    private var isPasswordEmpty: Boolean? = null

    @SerializedName("isSchoolChatroomEnabled")
    private var isSchoolChatroomEnabled: Boolean? = null

    @SerializedName("location")
    private var location: String? = null

    @SerializedName("nickname")
    private var nickname: String? = null

    @SerializedName("pendingBalance")
    private var pendingBalance: Int? = null

    @SerializedName("phoneNumber")
    private var phoneNumber: Any? = null

    @SerializedName("photoUrl")
    private var photoUrl: Any? = null

    @SerializedName("role")
    private var role: String? = null

    @SerializedName("schoolName")
    private var schoolName: Any? = null

    @SerializedName("schoolPhotoUrl")
    private var schoolPhotoUrl: Any? = null

    @SerializedName("subjects")
    private var subjects: Any? = null

    @SerializedName("tutorCreditBalance")
    private var tutorCreditBalance: Int? = null

    @SerializedName("userId")
    private var userId: Int? = null

    @SerializedName("userMode")
    private var userMode: String? = null

    /**
     * Prints every field in declaration order, showing null for unset ones and using each Any
     * value's own toString.
     */
    override fun toString(): String {
        return "SocialProfilePojo(countryId=$countryId, createdAt=$createdAt, emailAddress=$emailAddress, fullName=$fullName, grade=$grade, gradeId=$gradeId, heading=$heading, id=$id, isActive=$isActive, isB2C=$isB2C, isEBookPrintFeatureEnabled=$isEBookPrintFeatureEnabled, isEmailConfirmed=$isEmailConfirmed, isLite=$isLite, isOtpEnabled=$isOtpEnabled, isPasswordEmpty=$isPasswordEmpty, isSchoolChatroomEnabled=$isSchoolChatroomEnabled, location=$location, nickname=$nickname, pendingBalance=$pendingBalance, phoneNumber=$phoneNumber, photoUrl=$photoUrl, role=$role, schoolName=$schoolName, schoolPhotoUrl=$schoolPhotoUrl, subjects=$subjects, tutorCreditBalance=$tutorCreditBalance, userId=$userId, userMode=$userMode)"
    }

    override fun hashCode(): Int {
        // Starts from countryId, with null counted as 0 so an unset field still adds a fixed
        // amount.
        var result = countryId?.hashCode() ?: 0
        // Each step multiplies by 31 and adds the next hash, so field order matters and Int
        // overflow wraps. With countryId 2 and all else null, this gives 62, ending as 2 times 31
        // to the 27th power, wrapped to 32 bits.
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + (grade?.hashCode() ?: 0)
        result = 31 * result + (gradeId?.hashCode() ?: 0)
        result = 31 * result + (heading?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (isB2C?.hashCode() ?: 0)
        result = 31 * result + (isEBookPrintFeatureEnabled?.hashCode() ?: 0)
        result = 31 * result + (isEmailConfirmed?.hashCode() ?: 0)
        result = 31 * result + (isLite?.hashCode() ?: 0)
        result = 31 * result + (isOtpEnabled?.hashCode() ?: 0)
        result = 31 * result + (isPasswordEmpty?.hashCode() ?: 0)
        result = 31 * result + (isSchoolChatroomEnabled?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (pendingBalance?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + (schoolName?.hashCode() ?: 0)
        result = 31 * result + (schoolPhotoUrl?.hashCode() ?: 0)
        result = 31 * result + (subjects?.hashCode() ?: 0)
        result = 31 * result + (tutorCreditBalance?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userMode?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares field by field in the hashCode order and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        // Skips all 28 comparisons when both references point to the same object.
        if (this === other) return true
        // Rejects null and any other type; Kotlin classes are final by default, so no subclass
        // passes this check.
        if (other !is SocialProfilePojo) return false

        // Kotlin's != on nullable values calls equals and treats two nulls as equal, so profiles
        // missing the same keys can still match.
        if (countryId != other.countryId) return false
        if (createdAt != other.createdAt) return false
        if (emailAddress != other.emailAddress) return false
        if (fullName != other.fullName) return false
        if (grade != other.grade) return false
        if (gradeId != other.gradeId) return false
        if (heading != other.heading) return false
        if (id != other.id) return false
        if (isActive != other.isActive) return false
        if (isB2C != other.isB2C) return false
        if (isEBookPrintFeatureEnabled != other.isEBookPrintFeatureEnabled) return false
        if (isEmailConfirmed != other.isEmailConfirmed) return false
        if (isLite != other.isLite) return false
        if (isOtpEnabled != other.isOtpEnabled) return false
        if (isPasswordEmpty != other.isPasswordEmpty) return false
        if (isSchoolChatroomEnabled != other.isSchoolChatroomEnabled) return false
        if (location != other.location) return false
        if (nickname != other.nickname) return false
        if (pendingBalance != other.pendingBalance) return false
        if (phoneNumber != other.phoneNumber) return false
        if (photoUrl != other.photoUrl) return false
        if (role != other.role) return false
        if (schoolName != other.schoolName) return false
        if (schoolPhotoUrl != other.schoolPhotoUrl) return false
        if (subjects != other.subjects) return false
        if (tutorCreditBalance != other.tutorCreditBalance) return false
        if (userId != other.userId) return false
        if (userMode != other.userMode) return false

        // Reached only when all 28 fields matched.
        return true
    }


}
