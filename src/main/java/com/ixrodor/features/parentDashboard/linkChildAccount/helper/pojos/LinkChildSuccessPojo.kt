/*
 * Carries the names, image paths and emails of a linked student and parent to
 * LinkChildSuccessDialog, with every field nullable.
 */
package com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos

data class LinkChildSuccessPojo(
    val studentName: String?,
    val studentImage: String?,
    val studentEmail: String?,
    val parentName: String?,
    val parentImage: String?,
    val parentEmail: String?
)
