/*
 * Names the fixed set of options an ebook menu can display.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

enum class EbookMenuDisplayItems {
    Search,
    Dictate,
    Scribble,
    Print,
    SplitScreen
}
