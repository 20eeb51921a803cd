package com.ixrodor.components.compose

/**
 * Represents different types of texts used within a Composable.
 */
enum class TextType {
    /**
     * Represents a large title text.
     */
    LARGE_TITLE,

    /**
     * Represents a title of level 1.
     */
    TITLE1,

    /**
     * Represents a title of level 2.
     */
    TITLE2,

    /**
     * Represents a title of level 3.
     */
    TITLE3,

    /**
     * Represents a headline text.
     */
    HEADLINE,

    /**
     * Represents an extra-large regular text.
     */
    EXTRA_LARGE_TEXT,

    /**
     * Represents a large bold text.
     */
    LARGE_TEXT_BOLD,

    /**
     * Represents a large semi-bold text.
     */
    LARGE_TEXT_SEMI_BOLD,

    /**
     * Represents a large regular text.
     */
    LARGE_TEXT,

    /**
     * Represents a regular bold text.
     */
    REGULAR_TEXT_BOLD,

    /**
     * Represents a regular semi-bold text.
     */
    REGULAR_TEXT_SEMI_BOLD,

    /**
     * Represents a regular text.
     */
    REGULAR_TEXT,

    /**
     * Represents a small bold text.
     */
    SMALL_TEXT_BOLD,

    /**
     * Represents a small semi-bold text.
     */
    SMALL_TEXT_SEMI_BOLD,

    /**
     * Represents a small regular text.
     */
    SMALL_TEXT
}
