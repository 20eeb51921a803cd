/*
 * Fills one subscription card's views from a SubscriptionDetailPojo: plan length, owner and plan
 * type line, start and renewal dates, remaining days, premium badge and a status chip. Local
 * strings start as defaults (not-applicable renewal date, freemium, self) and are overwritten only
 * for school or non-freemium items, so freemium cards keep the defaults. All texts come from
 * localized resources.
 */
package com.ixrodor.utils

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.components.MstChip
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.manageSubscription.helper.SubscriptionDetailPojo

fun bindSubscriptionDetails(
    isSchool: TextView,
    amount: TextView,
    planInfo: TextView,
    remainingTime: TextView,
    date: TextView,
    premium: ImageView,
    chip: MstChip,
    item: SubscriptionDetailPojo,
    context: Context
) {
    ViewUtil.toggleView(amount, false, false)
    var renewalDate = context.getLocalizedString(R.string.na)
    var planType: String
    var subscriptionType = context.getLocalizedString(R.string.freemium)
    var username = context.getLocalizedString(R.string.self)

    // A null isSchool counts as not school, so the plan length then comes from planType.
    if (item.isSchool == true) {
        username = context.getLocalizedString(R.string.school)
        planType = context.getLocalizedString(R.string.onSchoolPlan)
    } else {
        // 12 gives the one-year text and 1 the one-month text. Any other value goes to the
        // formatted months text, e.g. 6 becomes that text with 6, and a null planType becomes 0.
        when (item.planType) {
            12 -> {
                planType = context.getLocalizedString(R.string.oneYear)
            }
            1 -> {
                planType = context.getLocalizedString(R.string.oneMonth)
            }
            else -> {
                planType = context.getLocalizedFormattedString(R.string.xMonths, item.planType ?: 0)
            }
        }
    }
    planInfo.text = planType

    // Only an explicit false takes the premium branch; a null isFreemium is treated like freemium,
    // and remainingTime is toggled off instead.
    if (item.isFreemium == false) {
        subscriptionType = context.getLocalizedString(R.string.premium)
        ViewUtil.toggleView(premium, true, false)
        // The padding05 dimension is truncated to whole pixels and set as the left margin of the
        // isSchool view.
        val matrixWidth = context.resources.getDimension(R.dimen.padding05).toInt()
        val rlParams =
            isSchool.layoutParams as ViewGroup.MarginLayoutParams
        rlParams.leftMargin = matrixWidth
        renewalDate = InteractionDateTimeUtil.formatDateByStyle(item.expirationDate.toString(), "onlyDate")
        remainingTime.text = context.getLocalizedFormattedString(
            R.string.daysRemaining, item.remainingDays
        )
    } else {
        ViewUtil.toggleView(remainingTime, false, false)
    }
    // The same subscriptionPlan format fills both date and isSchool: first with start and renewal
    // dates, then with owner and plan type.
    date.text = context.getLocalizedFormattedString(
        R.string.subscriptionPlan,
        InteractionDateTimeUtil.formatDateByStyle(item.subscriptionDate.toString(), "onlyDate"),
        renewalDate
    )
    isSchool.text = context.getLocalizedFormattedString(
        R.string.subscriptionPlan,
        username,
        subscriptionType
    )
    // Status 2 shows active in the success state and 1 shows expires soon in the warning state.
    // Every other value shows expired in the danger state, and a null status throws
    // NullPointerException through the !! operator.
    when (item.status!!) {
        2 -> {
            chip.setState("SUCCESS")
            chip.setText(context.getLocalizedString(R.string.active))
        }
        1 -> {
            chip.setState("WARNING")
            chip.setText(context.getLocalizedString(R.string.expiresSoon))
        }
        else -> {
            chip.setState("DANGER")
            chip.setText(context.getLocalizedString(R.string.expired))
        }
    }
}
