/*
 * Holds one package entry as Gson maps it from JSON, filling private fields by their
 * @SerializedName keys, and exposes only part of them through read-only getters. A package nests a
 * list of StudentSubjectsPackagePojo subjects, a list of TermsPojo terms and one more TermsPojo in
 * termsForUpgrade, so its equality and hashing reach into those classes. Java serialization of a
 * package also writes every nested object, so each must be serializable for it to succeed.
 */
package com.ixrodor.features.dashboard.subject.store.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class PackagePojo : Serializable {

    /**
     * Every scalar field is nullable and starts null, so a key absent from the JSON leaves null
     * rather than a default, and callers of the getters must handle null.
     */
    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("tag")
    private var tag: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("photoUrl")
    private var photoUrl: String? = null

    @SerializedName("syllabus")
    private var syllabus: String? = null

    @SerializedName("isAvailableForPurchase")
    private var isAvailableForPurchase: Boolean? = null

    @SerializedName("isPurchased")
    private var isPurchased: Boolean? = null

    @SerializedName("parentPackageId")
    private var parentPackageId: Int? = null

    @SerializedName("isAvailableForUpgrade")
    private var isAvailableForUpgrade: Boolean? = null

    @SerializedName("termsForUpgrade")
    private var termsForUpgrade: TermsPojo? = null

    @SerializedName("assetId")
    private var assetId: Int? = null

    @SerializedName("packageGrade")
    private var packageGrade: String? = null

    @SerializedName("isOptionalSelected")
    private var isOptionalSelected: Boolean? = null

    @SerializedName("isAllSubjectPremium")
    private var isAllSubjectPremium: Boolean? = null

    /**
     * Both lists start empty instead of null, so iterating getStudentSubjectsPackage() or
     * getTerms() on an object with no items added gives zero passes.
     */
    @SerializedName("studentSubjectsPackage")
    private var studentSubjectsPackage: ArrayList<StudentSubjectsPackagePojo> = ArrayList()

    @SerializedName("terms")
    private var terms: ArrayList<TermsPojo> = ArrayList()

    fun getId() = id

    fun getName() = name

    fun getDescription() = description

    fun getPhotoUrl() = photoUrl

    fun getSyllabus() = syllabus

    /**
     * Returns the list held in the field, not a copy, so changes made through it alter this
     * object's equals and hashCode results.
     */
    fun getStudentSubjectsPackage() = studentSubjectsPackage

    fun getTerms() = terms

    /**
     * Each list prints through ArrayList.toString, which calls toString on every nested pojo, so
     * all subjects and terms appear in full.
     */
    override fun toString(): String {
        return "PackagePojo(" +
                "id=$id, " +
                "name=$name, " +
                "tag=$tag, " +
                "description=$description, " +
                "photoUrl=$photoUrl, " +
                "syllabus=$syllabus, " +
                "isAvailableForPurchase=$isAvailableForPurchase, " +
                "isPurchased=$isPurchased, " +
                "parentPackageId=$parentPackageId, " +
                "isAvailableForUpgrade=$isAvailableForUpgrade, " +
                "termsForUpgrade=$termsForUpgrade, " +
                "assetId=$assetId, " +
                "packageGrade=$packageGrade, " +
                "isOptionalSelected=$isOptionalSelected, " +
                "isAllSubjectPremium=$isAllSubjectPremium, " +
                "studentSubjectsPackage=$studentSubjectsPackage, " +
                "terms=$terms)"
    }

    /**
     * Equal only when all seventeen fields match; null matches null under Kotlin's !=, and the
     * lists compare element by element using the nested classes' equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackagePojo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (tag != other.tag) return false
        if (description != other.description) return false
        if (photoUrl != other.photoUrl) return false
        if (syllabus != other.syllabus) return false
        if (isAvailableForPurchase != other.isAvailableForPurchase) return false
        if (isPurchased != other.isPurchased) return false
        if (parentPackageId != other.parentPackageId) return false
        if (isAvailableForUpgrade != other.isAvailableForUpgrade) return false
        if (termsForUpgrade != other.termsForUpgrade) return false
        if (assetId != other.assetId) return false
        if (packageGrade != other.packageGrade) return false
        if (isOptionalSelected != other.isOptionalSelected) return false
        if (isAllSubjectPremium != other.isAllSubjectPremium) return false
        if (studentSubjectsPackage != other.studentSubjectsPackage) return false
        if (terms != other.terms) return false

        return true
    }

    /**
     * Folds the same seventeen fields in the same order as equals, multiplying by 31 at each step
     * so order matters. Kotlin's hashCode() on a null nullable value returns 0, so null fields add
     * 0, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + syllabus.hashCode()
        result = 31 * result + isAvailableForPurchase.hashCode()
        result = 31 * result + isPurchased.hashCode()
        result = 31 * result + parentPackageId.hashCode()
        result = 31 * result + isAvailableForUpgrade.hashCode()
        result = 31 * result + termsForUpgrade.hashCode()
        result = 31 * result + assetId.hashCode()
        result = 31 * result + packageGrade.hashCode()
        result = 31 * result + isOptionalSelected.hashCode()
        result = 31 * result + (isAllSubjectPremium?.hashCode() ?: 0)
        result = 31 * result + studentSubjectsPackage.hashCode()
        result = 31 * result + terms.hashCode()
        return result
    }

}
