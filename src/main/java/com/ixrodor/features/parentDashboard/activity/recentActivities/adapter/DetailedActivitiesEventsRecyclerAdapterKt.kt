@file:JvmName("DetailedActivitiesEventsRecyclerAdapterKt")

package com.ixrodor.features.parentDashboard.activity.recentActivities.adapter

// Expanded state shared by all detailed activity rows, updated through the signal
var expanded = false
