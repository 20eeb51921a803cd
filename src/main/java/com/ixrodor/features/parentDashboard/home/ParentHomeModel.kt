/*
 * Supplies the parent home screen's data: the parent profile stored in the local database and, for
 * a given child, a list of announcements fetched from the injected ApiService and wrapped by
 * ApiHelper.toResult.
 */
package com.ixrodor.features.parentDashboard.home

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfileSubjectPojo
import com.ixrodor.features.profile.helper.parent.ProfileChatroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileClassroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileSubscriptionPojo
import com.ixrodor.features.profile.helper.parent.ProfileTestpaperPojo

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ParentHomeModel : KoinComponent, ParentHomeContract.Model {

    /**
     * Koin resolves this on the first access of value, not when the model is built.
     */
    private val apiService: Lazy<ApiService> = inject()

    /**
     * Passes the profile class together with its related classes to createQuery and takes the
     * first result. A null from createQuery or findFirst passes through as null, and the cast
     * throws only if a non-null result is not a ParentProfilePojo.
     */
    fun loadParentProfile() = DatabaseHelper.createQuery(ParentProfilePojo::class, setOf(
        ChildDetailPojo::class,
        FeaturePojo::class,
        ProfileChatroomPojo::class,
        ParentProfileSubjectPojo::class,
        ProfileTestpaperPojo::class,
        ProfileSubscriptionPojo::class,
        ProfileClassroomPojo::class
    ))?.findFirst() as ParentProfilePojo?

    suspend fun getParentAnnouncements(childUserId: String) = ApiHelper.toResult(apiService.value.getParentAnnouncements(childUserId, 0, 100))
}
