package com.ixrodor.features.dashboard.home

/** Show user info
 * @param name user name
 * @param role user role
 * @param showLanguageBadge shows the Language Badge
 * */
internal suspend fun HomePresenter.showUserInfo(
    name: String,
    role: String,
    showLanguageBadge: Boolean,
    dailyMessage: String?
) {
    view.showMessage(name,role,showLanguageBadge)
    // The daily message is toasted only when shouldRefresh is false. A null message becomes an
    // empty string.
    if (!shouldRefresh) view.showToast(dailyMessage.orEmpty())
}
