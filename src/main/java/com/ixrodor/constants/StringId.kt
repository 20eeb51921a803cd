/*
 * Holds string keys as compile-time constants, each value spelled exactly like its constant name.
 * Code can then refer to a key through a checked identifier instead of typing the literal. Because
 * the values are const, they are inlined wherever they are used.
 */
package com.ixrodor.constants

class StringId{
    /**
     * A companion object lets callers write StringId.log_in without creating an instance; the
     * class itself holds no state.
     */
    companion object {
        /**
         * These keys keep lower snake case, and a lookup must match that spelling and case
         * exactly.
         */
        const val email_is_sent_to = "email_is_sent_to"
        const val to_complete_the_log_out_please = "to_complete_the_log_out_please"
        const val click_continue_to_go_to_your_email = "click_continue_to_go_to_your_email"
        const val you_need_to_log_in_to_complete_the_process = "you_need_to_log_in_to_complete_the_process"
        const val log_in = "log_in"
        const val email_to_reset = "email_to_reset"
        /**
         * The value keeps the upper-case MST inside it, so this key is not entirely lower case.
         */
        const val enter_the_email_associated_with_your_MST_account_to_change_password = "enter_the_email_associated_with_your_MST_account_to_change_password"
        const val add_team_members = "add_team_members"
        const val key_of_the_chosen_video_is_null = "key_of_the_chosen_video_is_null"
        const val send = "send"
        const val add_your_first_comment = "add_your_first_comment"
        const val make_attendance_as_editable = "make_attendance_as_editable"
        const val missing = "missing"
        const val url_is_not_supported = "url_is_not_supported"
        const val authentication_failed = "authentication_failed"
        /**
         * From here the keys switch to PascalCase and keep that casing in their values, so
         * "ForceUpdateDialogMsg" and "forceUpdateDialogMsg" would be different keys.
         */
        const val ForceUpdateDialogMsg = "ForceUpdateDialogMsg"
        const val ForceUpdateDialogTitle = "ForceUpdateDialogTitle"
        const val NewUpdateDialogBtnLaterText = "NewUpdateDialogBtnLaterText"
        const val NewUpdateDialogBtnText = "NewUpdateDialogBtnText"
        const val NewUpdateDialogMsg = "NewUpdateDialogMsg"
        const val NewUpdateDialogTitle = "NewUpdateDialogTitle"
        /**
         * PlayStoreUrl and StoreUrl are two separate keys with different values.
         */
        const val PlayStoreUrl = "PlayStoreUrl"
        const val StoreUrl = "StoreUrl"
        const val TokenExpiredDialogMsg = "TokenExpiredDialogMsg"
        const val TokenExpiredDialogTitle = "TokenExpiredDialogTitle"
        const val UrlSchemeGenericDialogMsg = "UrlSchemeGenericDialogMsg"
        const val UrlSchemeGenericDialogTitle = "UrlSchemeGenericDialogTitle"
        const val UrlSchemeValidDialogMsg = "UrlSchemeValidDialogMsg"
        const val UrlSchemeValidDialogTitle = "UrlSchemeValidDialogTitle"
        /**
         * The last two keys go back to lower snake case.
         */
        const val app_nudge_title = "app_nudge_title"
        const val attendance = "attendance"
    }
}
