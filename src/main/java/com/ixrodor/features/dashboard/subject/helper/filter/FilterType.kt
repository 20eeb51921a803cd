/*
 * Names the three filter categories: subjects, assets and levels.
 */
package com.ixrodor.features.dashboard.subject.helper.filter

enum class FilterType {
    Subjects,
    Assets,
    Levels
}
