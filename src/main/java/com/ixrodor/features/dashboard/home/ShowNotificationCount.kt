package com.ixrodor.features.dashboard.home

/** Show number of notifications */
internal suspend fun HomePresenter.showNotificationCount() =
    view.showMenuItem(model.countUnseenNotifications().toInt())
