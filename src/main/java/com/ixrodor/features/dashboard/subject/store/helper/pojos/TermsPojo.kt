/*
 * Holds one term option with its duration, price and credit counts, filled by Gson from the
 * @SerializedName keys. PackagePojo keeps a list of these plus one in termsForUpgrade, and relies
 * on this class's equals and hashCode to compare them.
 */
package com.ixrodor.features.dashboard.subject.store.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TermsPojo : Serializable {

    @SerializedName("termId")
    private var termId: Int? = null

    @SerializedName("termName")
    private var termName: String? = null

    @SerializedName("duration")
    private var duration: Int? = null

    @SerializedName("price")
    private var price: Double? = null

    @SerializedName("testPaperCredit")
    private var testPaperCredit: Int? = null

    @SerializedName("tutorCredit")
    private var tutorCredit: Int? = null

    @SerializedName("order")
    private var order: Int? = null

    fun getTermId() = termId

    fun getTermName() = termName

    fun getPrice() = price

    fun getTestPaperCredit() = testPaperCredit

    fun getTutorCredit() = tutorCredit

    override fun toString(): String {
        return "TermsPojo(" +
                "termId=$termId, " +
                "termName=$termName, " +
                "duration=$duration, " +
                "price=$price, " +
                "testPaperCredit=$testPaperCredit, " +
                "tutorCredit=$tutorCredit, " +
                "order=$order)"
    }

    /**
     * Equal only when all seven fields match, with null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsPojo) return false

        if (termId != other.termId) return false
        if (termName != other.termName) return false
        if (duration != other.duration) return false
        if (price != other.price) return false
        if (testPaperCredit != other.testPaperCredit) return false
        if (tutorCredit != other.tutorCredit) return false
        if (order != other.order) return false

        return true
    }

    /**
     * Mixes the seven fields used by equals, multiplying the running result by 31 at each step,
     * and null fields add 0. With termId = 1 and every other field null, the result is 1 * 31^6 =
     * 887503681.
     */
    override fun hashCode(): Int {
        var result = termId.hashCode()
        result = 31 * result + termName.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + testPaperCredit.hashCode()
        result = 31 * result + tutorCredit.hashCode()
        result = 31 * result + order.hashCode()
        return result
    }

}
