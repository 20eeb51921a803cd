/*
 * Backs the add-tutor-credit screen by fetching and adding tutor credits through the injected API
 * service and by looking up a stored student profile. Both suspend calls pass the raw service
 * response to ApiHelper.toResult, so callers receive its wrapped result rather than the response
 * itself.
 */
package com.ixrodor.features.dashboard.more.addTutorCredit

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.DBResult
import com.ixrodor.api.ApiUtils
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddTutorCreditModel : KoinComponent, AddTutorCreditContract.Model {
    /**
     * Koin's inject() resolves ApiService lazily, on first access rather than at construction.
     */
    private val apiService: ApiService by inject()

    override suspend fun getTutorCredits() =
        ApiHelper.toResult(apiService.getTutorCredits())

    override suspend fun addTutorCredit(subscription: SubjectPackageSubscription) =
        ApiHelper.toResult(apiService.addTutorCredits(subscription))

    // Only holds a value if the query delivers its result before returning
    override fun getUserInfo(): StudentProfilePojo? {
        var ref: StudentProfilePojo? = null
        // If createQuery yields null, the safe call skips the lookup and null is returned.
        ApiUtils.createQuery(SubjectPojo::class.java, StudentProfilePojo::class)
            ?.findFirstAsync(object : DBResult<StudentProfilePojo> {
                override fun onSuccess(result: StudentProfilePojo?) {
                    // The anonymous object can reassign the captured local var.
                    ref = result
                }

                // Errors leave ref unchanged, so the caller gets null.
                override fun onError(error: String) {
                }
            })
        return ref
    }
}
