@file:JvmName("UrlUtilKt")

package com.ixrodor.utils

fun toAssetUrl(assetUrl: String) = "https://assets.learnhub.example" + assetUrl

@JvmName("toAssetUrlOf")
fun String.toAssetUrl() = toAssetUrl(this)

fun buildLiveRoomUrl(meetingId: String, jwtToken: String) =
    "https://live.learnhub.example/production/$meetingId?jwt=$jwtToken&config.fileRecordingsEnabled=false&config.subject="

fun String.toStudyPortalUrl() = "https://app.studyportal.example/" + this

fun String.toNepalUrl() = "https://devapi.sample-company.example/" + this

fun String.toIndoUrl() = "https://devapi.jelajahilmu.example/" + this

/**
 * The path on the server of the build's region: the Indonesian one for the indo flavour, the
 * Nepal one otherwise.
 */
fun getFullUrl(path: String) = if (isIndoBuild()) path.toIndoUrl() else path.toNepalUrl()
