/*
 * Reads the first stored student profile through an ApiUtils query and returns it to the caller.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import org.koin.core.component.KoinComponent

class BuyPackageModel : BuyPackageContract.Model, KoinComponent {
    /**
     * Returns whatever the onSuccess callback has stored in profilePojo by the time the method
     * returns.
     */
    fun getUserInfo(): StudentProfilePojo? {
        var profilePojo: StudentProfilePojo? = null
        ApiUtils.createQuery(
            SubjectPojo::class.java,
            StudentProfilePojo::class
        )?.findFirstAsync(object : DBResult<StudentProfilePojo> {
            override fun onSuccess(data: StudentProfilePojo?) {
                profilePojo = data
            }

            override fun onError(error: String) {
            }
        })
        // Stays null if createQuery returns null, if onError is called, or if onSuccess has not
        // yet run.
        return profilePojo
    }
}
