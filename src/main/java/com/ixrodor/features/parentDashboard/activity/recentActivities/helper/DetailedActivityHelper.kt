package com.ixrodor.features.parentDashboard.activity.recentActivities.helper

import android.content.Context
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.features.parentDashboard.activity.helper.pojos.EventPojo
import com.ixrodor.utils.formatUnderscoreTitle

class DetailedActivityHelper {
    companion object {
        /**
         * Maps an event's type to a display label, with VIDEO and TESTPAPER also looking at
         * subType. Both self-mark testpaper subtypes share one label.
         */
        fun typeLabel(pojo: EventPojo?, context: Context?): String {
            return when (pojo?.type) {
                "CONTENT" -> {
                    localize(
                        context,
                        "Materi Telah",
                        "${formatUnderscoreTitle("RESOURCE")}"
                    )
                }

                "VIDEO" -> {
                    // Only the report subtype gets its own label, and its text is the same in both
                    // languages.
                    if (pojo?.subType == "REPORT_GENERATED") {
                        localize(context, "Interactive Video Report", "Interactive Video Report")
                    } else {
                        localize(context, "Video Interaktif", "Interactive Video")
                    }
                }

                "EBOOK" -> {
                    localize(
                        context,
                        "${formatUnderscoreTitle("EBOOK")}",
                        "${formatUnderscoreTitle("EBOOK")}"
                    )
                }

                "BOOK" -> {
                    // BOOK is shown with the same label as EBOOK.
                    localize(
                        context,
                        "${formatUnderscoreTitle("EBOOK")}",
                        "${formatUnderscoreTitle("EBOOK")}"
                    )
                }

                "ASSIGNMENT" -> {
                    localize(context, "Tugas", "${formatUnderscoreTitle("ASSIGNMENT")}")
                }

                "CHATROOM" -> {
                    localize(context, "Ruang Obrolan", "${formatUnderscoreTitle("CHATROOM")}")
                }

                "TESTPAPER" -> when (pojo?.subType) {
                    "PAPER_GENERATED" -> localize(
                        context,
                        "Lembar Ujian",
                        "${formatUnderscoreTitle("TESTPAPER")}"
                    )

                    "SELF_MARK_PAPER_ATTEMPTED" -> localize(context, "Lembar Ujian Mandiri", "Self-grading Testpaper")
                    "SELF_MARK_PAPER_GENERATED" -> localize(context, "Lembar Ujian Mandiri", "Self-grading Testpaper")
                    else -> localize(
                        context,
                        "${formatUnderscoreTitle("Lembar Ujian")}",
                        "${formatUnderscoreTitle("TESTPAPER")}"
                    )
                }

                "TESTPAPER_CREDITS" -> {
                    localize(context, "Kredit Testpaper", "Testpaper Credit")
                }

                "TUTOR_CREDITS" -> {
                    localize(context, "Kredit Pembelajaran", "Tutor Credit")
                }

                "SESSION" -> {
                    // Unlike most branches, the Indonesian text here also goes through
                    // formatUnderscoreTitle.
                    localize(
                        context,
                        "${formatUnderscoreTitle("Sesi")}",
                        "${formatUnderscoreTitle("SESSION")}"
                    )
                }

                else -> {
                    // A null pojo also lands here, so formatUnderscoreTitle may be given null.
                    formatUnderscoreTitle(pojo?.type)
                }
            }
        }

        /**
         * The label comes from subType alone, whatever the type. For example, PAPER_GENERATED,
         * REPORT_GENERATED and SELF_MARK_PAPER_GENERATED all get the same generated label.
         */
        fun statusLabel(pojo: EventPojo?, context: Context?): String {
            return when (pojo?.subType) {
                "PAPER_GENERATED", "REPORT_GENERATED", "SELF_MARK_PAPER_GENERATED" -> {
                    localize(
                        context,
                        "Dibuat",
                        "${formatUnderscoreTitle("GENERATED")}"
                    )
                }

                "ACCESSED", "PAGE_ACCESSED", "DOWNLOAD" -> {
                    // Page views and downloads count as accessed.
                    localize(
                        context,
                        "Diakses",
                        "${formatUnderscoreTitle("ACCESSED")}"
                    )
                }

                "SELF_MARK_PAPER_ATTEMPTED" -> {
                    localize(
                        context,
                        "Disetujui",
                        "${formatUnderscoreTitle("ATTEMPTED")}"
                    )
                }

                "SUBMITTED" -> {
                    localize(
                        context,
                        "Dikirim",
                        "${formatUnderscoreTitle("SUBMITTED")}"
                    )
                }

                "JOINED" -> {
                    localize(
                        context,
                        "Bergabung",
                        "${formatUnderscoreTitle("JOINED")}"
                    )
                }

                "DEDUCTED" -> {
                    localize(
                        context,
                        "Dikurangi",
                        "${formatUnderscoreTitle("DEDUCTED")}"
                    )
                }

                else -> {
                    // Unlisted subtypes, and a null pojo, show the raw subType run through
                    // formatUnderscoreTitle.
                    formatUnderscoreTitle(pojo?.subType)
                }
            }
        }

        // Picks the Indonesian text only when the saved app language is "in"
        fun localize(context: Context?, indoLang: String, engLang: String): String {
            // A null context never equals "in", so it gets English, as does any other saved
            // language.
            return if (context?.getSavedLanguage() == "in") indoLang else engLang
        }
    }
}
