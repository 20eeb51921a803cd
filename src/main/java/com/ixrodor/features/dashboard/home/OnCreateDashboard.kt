/*
 * Builds the home dashboard from five card definitions returned by getHomeMap. It drops the cards
 * that the view's current state rules out and wires clicks to DashboardItemClickHandler. It then
 * shows the profile details and the refresh state.
 */
package com.ixrodor.features.dashboard.home

import com.ixrodor.features.dashboard.home.helper.HomeCardPojo
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNepalBuild
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
fun HomePresenter.onCreateDashboard() {
    view.run {
        val isB2CUser = UserUtil.isB2CUser == true

        // B2C users get menu2 hidden, and every other user gets the cache cleared instead.
        if (isB2CUser) hideMenu2() else clearCache()

        // The lite card set is requested only on the Indo build for a lite profile.
        val isLiteRequired = isIndoBuild() && studentProfile?.isLite == true
        val hashMap = getHomeMap(isLiteRequired)
        val homeCardPojoArray = arrayListOf<HomeCardPojo>()

        // Each of the six lists must hold at least five entries, and each icon entry must parse as
        // an integer, or the loop below throws.
        val headingList = hashMap["title"] as List<String>
        val descriptionList = hashMap["description"] as List<String>
        val textColorList = hashMap["textColor"] as List<String>
        val iconList = hashMap["icon"] as List<String>
        val containerColorList = hashMap["containerColor"] as List<String>
        val containerBorderList = hashMap["containerBorder"] as List<String>

        // Each card's id equals its position, so id 0 through 4 match indices 0 through 4 before
        // any removal.
        for (i in 0 until 5) {
            val homeCardPojo = HomeCardPojo(
                id = i,
                title = headingList[i],
                description = descriptionList[i],
                color = textColorList[i],
                icon = iconList[i].toInt(),
                containerColor = containerColorList[i],
                containerBorder = containerBorderList[i]
            )

            homeCardPojoArray.add(homeCardPojo)
        }

        // Cards are removed from the highest index down so the lower indices stay valid
        if (isMenuOpen()) { homeCardPojoArray.removeAt(4) }
        // Example: if the menu is open and the user is subscribed (other conditions false),
        // indices 4, 2 and 0 go, leaving cards 1 and 3.
        if (isEmailVerified() && hasPermission()) { homeCardPojoArray.removeAt(3) }
        if (isSubscribed()) { homeCardPojoArray.removeAt(2) }
        // Card 1 survives only on a global build that is not the Nepal build.
        if (!isGlobalBuild() || isNepalBuild()) { homeCardPojoArray.removeAt(1) }
        if (isMenuOpen()) { homeCardPojoArray.removeAt(0) }

        // Every item emitted by the signal is cast to HomeCardPojo and passed to a new
        // DashboardItemClickHandler for this presenter.
        getSubjectSignal(homeCardPojoArray).connect { DashboardItemClickHandler(this@onCreateDashboard)(it as HomeCardPojo) }

        // The profile is read once, so all fields below come from the same value.
        val studentProfile = studentProfile
        val schoolName = studentProfile?.fullName
        val avatarUrl = studentProfile?.schoolPhotoUrl
        val email = studentProfile?.emailAddress
        val isLite = studentProfile?.isLite == true
        mainScope.launch { showUserInfo(schoolName.orEmpty(), email.orEmpty(), isLite, avatarUrl) }

        // A missing profile or flag counts as verified, so refreshing shows only for an
        // unconfirmed email.
        val isEmailVerified = studentProfile?.isEmailConfirmed ?: true
        setRefreshing(!isEmailVerified)
    }
}
