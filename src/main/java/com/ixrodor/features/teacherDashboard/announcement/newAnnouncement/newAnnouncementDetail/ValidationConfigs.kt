/*
 * Builds, at construction, the validator configs for the announcement detail form, each pairing a
 * view, a key and a NotEmpty rule. Configs for the message, end date, end time and class type are
 * added every time, the available-later date and time depend on the checkbox, and two option
 * fields are added only for consent announcements. The list holds whatever views the binding gives
 * at the moment it is built.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.rules.NotEmpty
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import java.util.Locale

class ValidationConfigs(
    fragment: NewAnnouncementDetailFragment
) : ArrayList<ValidationConfig>() {

    init {
        // The available-later date and time are required only while their checkbox is checked
        // (unchecked, they are cleared); a config without a view is skipped. The fragment builds
        // the list again at each validation, so the checkbox is read as it is then.
        val later = fragment.binding?.newDetailContainer?.cbLaterDate?.isChecked == true
        add(
            ValidationConfig(
                fragment.binding?.newDetailContainer?.etMessage,
                "announcementType",
                NotEmpty()
            )
        )
        add(
            ValidationConfig(
                fragment.binding?.newDetailContainer?.etMessage,
                "announcementType",
                NotEmpty()
            )
        )
        add(
            ValidationConfig(
                fragment.binding?.newDetailContainer?.tfEndDate,
                "endDate",
                NotEmpty()
            )
        )
        add(
            ValidationConfig(
                fragment.binding?.newDetailContainer?.tfEndTime,
                "endTime",
                NotEmpty()
            )
        )
        add(
            ValidationConfig(
                fragment.binding?.newDetailContainer?.tfClassType,
                "classType",
                NotEmpty()
            )
        )
        add(
            ValidationConfig(
                fragment.binding?.newDetailContainer?.etAvailabilityDate?.takeIf { later },
                "availableDate",
                NotEmpty()
            )
        )
        add(
            ValidationConfig(
                fragment.binding?.newDetailContainer?.etAvailabilityTime?.takeIf { later },
                "availableTime",
                NotEmpty()
            )
        )

        // The type is compared with the English consent string ignoring case, so "Consent" or
        // "CONSENT" both match and make option one and option two required; any other type adds no
        // option configs.
        if (fragment.announcementType.equals(
                getLocalizedString(
                    fragment.requireContext(),
                    R.string.consent,
                    Locale.ENGLISH
                ), true
            )
        ) {
            add(
                ValidationConfig(
                    fragment.binding?.newDetailContainer?.etOptionOne,
                    "optionOne",
                    NotEmpty()
                )
            )
            add(
                ValidationConfig(
                    fragment.binding?.newDetailContainer?.etOptionTwo,
                    "optionTwo",
                    NotEmpty()
                )
            )
        }
    }
}
