package com.ixrodor.utils

/**
 * Application-wide constants used throughout the app.
 */
class Constants {
    companion object {
        /**
         * Storage key for persisting notification permission latest request date millis.
         */
        const val NOTIFICATION_DATE = "NOTIFICATION_DATE"
    }

    /**
     * Empty companions let extension constants be grouped under these names.
     */
    class Intent {
        companion object
    }

    class Notification {
        companion object
    }

    class TIME {
        companion object
    }

    class ClassType {
        companion object
    }

    class IndoLanguage {
        companion object
    }

    class Date {
        companion object
    }
}
