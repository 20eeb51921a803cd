/*
 * A single continue-watching entry filled from JSON, where each @SerializedName gives the key for
 * its property. Every property is a nullable val that starts as null, and no constructor or setter
 * assigns it, so non-null values can only come from reflective field assignment such as Gson
 * deserialization. Any key missing from the JSON stays null. equals, hashCode and toString all
 * cover the same fifteen properties, so two entries are equal only when every field matches, with
 * null matching null.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * Represents a single entry of the continue watching list.
 */
class ContinueWatchingPojo {
    @SerializedName("videoId")
    val videoId: String? = null

    @SerializedName("videoTitle")
    val videoTitle: String? = null

    /**
     * The subject, chapter and topic ids are nullable Ints, so a key that is absent or JSON null
     * reads as null rather than 0.
     */
    @SerializedName("subjectId")
    val subjectId: Int? = null

    @SerializedName("subjectName")
    val subjectName: String? = null

    @SerializedName("chapterId")
    val chapterId: Int? = null

    @SerializedName("chapterName")
    val chapterName: String? = null

    @SerializedName("topicId")
    val topicId: Int? = null

    @SerializedName("topicName")
    val topicName: String? = null

    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null

    @SerializedName("videoUrl")
    val videoUrl: String? = null

    /**
     * Duration of the video.
     */
    @SerializedName("videoDuration")
    val videoDuration: Double? = null

    /**
     * Number of views for this video.
     */
    @SerializedName("viewCount")
    val viewCount: Int? = null

    /**
     * How much of the video has been elapsed.
     */
    @SerializedName("elapsedTime")
    val elapsedTime: Double? = null

    /**
     * The position of this video in the continue watching list.
     */
    @SerializedName("sequenceOrder")
    val sequenceOrder: Int? = null

    /**
     * videoStatus is kept as the raw Int from the JSON; no meaning is given to its values in this
     * class.
     */
    @SerializedName("videoStatus")
    val videoStatus: Int? = null

    /**
     * Lists all fifteen properties in declaration order, and null values print as the text null.
     */
    override fun toString(): String {
        return "ContinueWatchingPojo(videoId=$videoId, videoTitle=$videoTitle, subjectId=$subjectId, subjectName=$subjectName, chapterId=$chapterId, chapterName=$chapterName, topicId=$topicId, topicName=$topicName, thumbnailUrl=$thumbnailUrl, videoUrl=$videoUrl, videoDuration=$videoDuration, viewCount=$viewCount, elapsedTime=$elapsedTime, sequenceOrder=$sequenceOrder, videoStatus=$videoStatus)"
    }

    /**
     * Compares property by property and returns false at the first mismatch, so every property
     * must be equal for a true result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this type check admits only other ContinueWatchingPojo instances.
        if (other !is ContinueWatchingPojo) return false
        if (videoId != other.videoId) return false
        if (videoTitle != other.videoTitle) return false
        if (subjectId != other.subjectId) return false
        if (subjectName != other.subjectName) return false
        if (chapterId != other.chapterId) return false
        if (chapterName != other.chapterName) return false
        if (topicId != other.topicId) return false
        if (topicName != other.topicName) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (videoDuration != other.videoDuration) return false
        if (viewCount != other.viewCount) return false
        if (elapsedTime != other.elapsedTime) return false
        if (sequenceOrder != other.sequenceOrder) return false
        if (videoStatus != other.videoStatus) return false

        return true
    }

    /**
     * Folds the property hashes in the same order as equals, with a null counting as 0. For
     * example, an entry whose properties are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = videoId?.hashCode() ?: 0
        result = 31 * result + (videoTitle?.hashCode() ?: 0)
        result = 31 * result + (subjectId?.hashCode() ?: 0)
        result = 31 * result + (subjectName?.hashCode() ?: 0)
        result = 31 * result + (chapterId?.hashCode() ?: 0)
        result = 31 * result + (chapterName?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (topicName?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (videoDuration?.hashCode() ?: 0)
        result = 31 * result + (viewCount?.hashCode() ?: 0)
        result = 31 * result + (elapsedTime?.hashCode() ?: 0)
        result = 31 * result + (sequenceOrder?.hashCode() ?: 0)
        result = 31 * result + (videoStatus?.hashCode() ?: 0)
        return result
    }


}
