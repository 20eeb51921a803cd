/*
 * Holds one subject entry within a package, filled by Gson from the @SerializedName keys and read
 * through getters that cover only some of its fields. Its equals and hashCode let PackagePojo
 * compare and hash its studentSubjectsPackage list element by element, with the nested asset type
 * and level taking part in both.
 */
package com.ixrodor.features.dashboard.subject.store.helper.pojos

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookAssetTypePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookLevelPojo
import java.io.Serializable

class StudentSubjectsPackagePojo : Serializable {

    @SerializedName("subjectId")
    private var subjectId: Int? = null

    @SerializedName("subjectName")
    private var subjectName: String? = null

    @SerializedName("isOptional")
    private var isOptional: Boolean? = null

    @SerializedName("isOptionalSelected")
    private var isOptionalSelected: Boolean? = null

    @SerializedName("photoUrl")
    private var photoUrl: String? = null

    @SerializedName("price")
    private var price: Int? = null

    @SerializedName("expiryDate")
    private var expiryDate: String? = null

    /**
     * These two nested objects are written along with this one during Java serialization, so they
     * must be serializable for that to succeed.
     */
    @SerializedName("assetType")
    private var assetType: EbookAssetTypePojo? = null

    @SerializedName("level")
    private var level: EbookLevelPojo? = null

    fun getSubjectId() = subjectId

    fun getSubjectName() = subjectName

    fun getPhotoUrl() = photoUrl

    fun getExpiryDate() = expiryDate

    fun getAssetType() = assetType

    fun getLevel() = level

    override fun toString(): String {
        return "StudentSubjectsPackagePojo(" +
                "subjectId=$subjectId, " +
                "subjectName=$subjectName, " +
                "isOptional=$isOptional, " +
                "isOptionalSelected=$isOptionalSelected, " +
                "photoUrl=$photoUrl, " +
                "price=$price, " +
                "expiryDate=$expiryDate, " +
                "assetType=$assetType, " +
                "level=$level)"
    }

    /**
     * Equal only when all nine fields match; null matches null, and assetType and level compare
     * through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudentSubjectsPackagePojo) return false

        if (subjectId != other.subjectId) return false
        if (subjectName != other.subjectName) return false
        if (isOptional != other.isOptional) return false
        if (isOptionalSelected != other.isOptionalSelected) return false
        if (photoUrl != other.photoUrl) return false
        if (price != other.price) return false
        if (expiryDate != other.expiryDate) return false
        if (assetType != other.assetType) return false
        if (level != other.level) return false

        return true
    }

    /**
     * Uses the same nine fields as equals, each step multiplying the running result by 31. The ?:
     * 0 on the last two gives the same 0 that the other nullable fields get from Kotlin's
     * hashCode() on null, so every null field adds 0.
     */
    override fun hashCode(): Int {
        var result = subjectId.hashCode()
        result = 31 * result + subjectName.hashCode()
        result = 31 * result + isOptional.hashCode()
        result = 31 * result + isOptionalSelected.hashCode()
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + expiryDate.hashCode()
        result = 31 * result + (assetType?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        return result
    }

}
