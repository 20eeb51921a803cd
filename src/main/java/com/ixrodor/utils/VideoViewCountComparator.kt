/*
 * Sorts videos by view count, highest first, because b is compared to a. Null counts sort last.
 */
package com.ixrodor.utils

import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo

class VideoViewCountComparator<T> : Comparator<VideoPojo?> {

    override fun compare(a: VideoPojo?, b: VideoPojo?): Int = compareValues(b?.viewCount, a?.viewCount)
}
