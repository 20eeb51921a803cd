/*
 * Turns an EventPojo into two display strings for the activity feed. typeLabel reads the event
 * type, and for VIDEO and TESTPAPER also the subtype; statusLabel reads only the subtype. Each
 * known value maps to an Indonesian and an English text, and localize picks one by the language
 * saved for the context. Values not listed fall through to the raw type or subtype passed to
 * formatUnderscoreTitle.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities.helper

import android.content.Context
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.features.parentDashboard.activity.helper.pojos.EventPojo
import com.ixrodor.utils.formatUnderscoreTitle

class DetailedActivityHelper {
    companion object {
        /**
         * Only VIDEO and TESTPAPER look at the subtype. For example, VIDEO with REPORT_GENERATED
         * gives Interactive Video Report, while any other VIDEO subtype gives Interactive Video or
         * Video Interaktif. TESTPAPER with either SELF_MARK subtype gives Self-grading Testpaper
         * or Lembar Ujian Mandiri.
         */
        fun typeLabel(pojo: EventPojo?, context: Context?): String {
            return when (pojo?.type) {
                "CONTENT" -> {
                    localize(
                        context,
                        "Materi Telah",
                        "${"RESOURCE".formatUnderscoreTitle()}"
                    )
                }

                "VIDEO" -> {
                    if (pojo?.subType == "REPORT_GENERATED") {
                        localize(context, "Interactive Video Report", "Interactive Video Report")
                    } else {
                        localize(context, "Video Interaktif", "Interactive Video")
                    }
                }

                "EBOOK" -> {
                    localize(
                        context,
                        "${"EBOOK".formatUnderscoreTitle()}",
                        "${"EBOOK".formatUnderscoreTitle()}"
                    )
                }

                "BOOK" -> {
                    // BOOK yields exactly the same label as EBOOK, in both languages.
                    localize(
                        context,
                        "${"EBOOK".formatUnderscoreTitle()}",
                        "${"EBOOK".formatUnderscoreTitle()}"
                    )
                }

                "ASSIGNMENT" -> {
                    localize(context, "Tugas", "${"ASSIGNMENT".formatUnderscoreTitle()}")
                }

                "CHATROOM" -> {
                    localize(context, "Ruang Obrolan", "${"CHATROOM".formatUnderscoreTitle()}")
                }

                "TESTPAPER" -> when (pojo?.subType) {
                    "PAPER_GENERATED" -> localize(
                        context,
                        "Lembar Ujian",
                        "${"TESTPAPER".formatUnderscoreTitle()}"
                    )

                    "SELF_MARK_PAPER_ATTEMPTED" -> localize(context, "Lembar Ujian Mandiri", "Self-grading Testpaper")
                    "SELF_MARK_PAPER_GENERATED" -> localize(context, "Lembar Ujian Mandiri", "Self-grading Testpaper")
                    else -> localize(
                        context,
                        "${"Lembar Ujian".formatUnderscoreTitle()}",
                        "${"TESTPAPER".formatUnderscoreTitle()}"
                    )
                }

                "TESTPAPER_CREDITS" -> {
                    localize(context, "Kredit Testpaper", "Testpaper Credit")
                }

                "TUTOR_CREDITS" -> {
                    localize(context, "Kredit Pembelajaran", "Tutor Credit")
                }

                "SESSION" -> {
                    localize(
                        context,
                        "${"Sesi".formatUnderscoreTitle()}",
                        "${"SESSION".formatUnderscoreTitle()}"
                    )
                }

                else -> {
                    // Types outside the list, and a null pojo, reach this branch with the raw and
                    // possibly null type, which is shown through formatUnderscoreTitle with no
                    // language choice.
                    pojo?.type.formatUnderscoreTitle()
                }
            }
        }

        /**
         * Ignores the event type, so one subtype gives the same status for any type. For example,
         * PAGE_ACCESSED and DOWNLOAD both give Diakses in Indonesian and the title-cased ACCESSED
         * otherwise.
         */
        fun statusLabel(pojo: EventPojo?, context: Context?): String {
            return when (pojo?.subType) {
                "PAPER_GENERATED", "REPORT_GENERATED", "SELF_MARK_PAPER_GENERATED" -> {
                    // All three generating subtypes share one status, so a video report and a
                    // generated test paper both read as generated.
                    localize(
                        context,
                        "Dibuat",
                        "${"GENERATED".formatUnderscoreTitle()}"
                    )
                }

                "ACCESSED", "PAGE_ACCESSED", "DOWNLOAD" -> {
                    localize(
                        context,
                        "Diakses",
                        "${"ACCESSED".formatUnderscoreTitle()}"
                    )
                }

                "SELF_MARK_PAPER_ATTEMPTED" -> {
                    localize(
                        context,
                        "Disetujui",
                        "${"ATTEMPTED".formatUnderscoreTitle()}"
                    )
                }

                "SUBMITTED" -> {
                    localize(
                        context,
                        "Dikirim",
                        "${"SUBMITTED".formatUnderscoreTitle()}"
                    )
                }

                "JOINED" -> {
                    localize(
                        context,
                        "Bergabung",
                        "${"JOINED".formatUnderscoreTitle()}"
                    )
                }

                "DEDUCTED" -> {
                    localize(
                        context,
                        "Dikurangi",
                        "${"DEDUCTED".formatUnderscoreTitle()}"
                    )
                }

                else -> {
                    // Subtypes outside the list, including null, are shown as the raw value
                    // through formatUnderscoreTitle, in the same form for either language.
                    pojo?.subType.formatUnderscoreTitle()
                }
            }
        }

        // Picks the Indonesian text only when the saved app language is "in"
        fun localize(context: Context?, indoLang: String, engLang: String): String {
            // With a null context, getSavedLanguage is never called and null does not equal "in",
            // so the English text is returned.
            return if (context?.getSavedLanguage() == "in") indoLang else engLang
        }
    }
}
