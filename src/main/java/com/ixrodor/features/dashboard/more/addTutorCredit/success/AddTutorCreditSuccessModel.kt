/*
 * Sends a package subscription to the add-tutor-credits API call and wraps the reply in a Result
 * for the presenter to branch on.
 */
package com.ixrodor.features.dashboard.more.addTutorCredit.success

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.addTutorCredit.helper.AddTutorCreditsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddTutorCreditSuccessModel : KoinComponent, AddTutorCreditSuccessContract.Model {

    /**
     * Resolved lazily from Koin on first use, so ApiService must be registered beforehand.
     */
    private val apiService: ApiService by inject()

    suspend fun addTutorCredit(osp: SubjectPackageSubscription): Result<AddTutorCreditsPojo> =
        ApiHelper.toResult(apiService.addTutorCredits(osp))

}
