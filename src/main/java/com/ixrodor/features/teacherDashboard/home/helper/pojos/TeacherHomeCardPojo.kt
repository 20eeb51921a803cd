/*
 * A single home card: its colours are decimal integer strings that the adapter parses with toInt,
 * and items needs at least one entry.
 */
package com.ixrodor.features.teacherDashboard.home.helper.pojos

data class TeacherHomeCardPojo(
    val id: Int,
    val title: String,
    val color: String,
    val icon: Int,
    val containerColor: String,
    val containerBorder: String,
    val items: MutableList<TeacherHomeCardItemPojo>,
    val chipState: String?,
)
