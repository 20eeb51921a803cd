/*
 * A single tappable sub-item; onlyOnWeb makes the adapter grey it out and show a chip.
 */
package com.ixrodor.features.teacherDashboard.home.helper.pojos

data class TeacherHomeCardItemPojo(
    val id: Int,
    val title: String,
    val description: String,
    val onlyOnWeb: Boolean,
)
