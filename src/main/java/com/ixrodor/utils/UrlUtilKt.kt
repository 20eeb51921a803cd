@file:JvmName("UrlUtilKt")

package com.ixrodor.utils

fun toAssetUrl(assetUrl: String) = "https://assets.learnhub.example" + assetUrl

fun buildLiveRoomUrl(meetingId: String, jwtToken: String) =
    "https://live.learnhub.example/production/$meetingId?jwt=$jwtToken&config.fileRecordingsEnabled=false&config.subject="

fun String.toStudyPortalUrl() = "https://app.studyportal.example/" + this

fun String.toNepalUrl() = "https://devapi.sample-company.example/" + this

// The Indonesian build's API host is not known here: the same stand-in host as above.
fun String.toIndonesiaUrl() = "https://devapi.sample-company.example/" + this
