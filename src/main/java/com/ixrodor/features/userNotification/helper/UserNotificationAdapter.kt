/*
 * Shows a list of user notifications in a RecyclerView and reports row taps through a signal.
 * onCreateViewHolder inflates one row layout, and the holder looks up its child views once.
 * onBindViewHolder then fills those views from the notification at that position: unread dot,
 * message, title, an icon chosen by type, the reformatted creation time and a hidden chip. The
 * list is read as given and is neither copied nor changed here.
 */
package com.ixrodor.features.userNotification.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixrodor.app.R
import com.ixrodor.components.MstChip
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNullOrEmpty

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class UserNotificationAdapter(
  val context: Context?,
  val notifications: List<UserNotificationPojo>
) : RecyclerView.Adapter<UserNotificationAdapter.UserNotificationViewHolder>() {

  /**
   * Each row tap emits the tapped notification through this signal to whoever subscribes.
   */
  val signal = Signal<Any>()

  /**
   * Empty marker interface: the holder implements it, but nothing here reads it.
   */
  interface CreditHistoryItemView {}

  /**
   * Caches the row's child views so that binding a recycled row does not search the layout again.
   */
  inner class UserNotificationViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), CreditHistoryItemView {
    val container: ConstraintLayout = itemView.findViewById(R.id.clUserNotification)

    val icon: ImageView = itemView.findViewById(R.id.ivNotificationIcon)
    val titleView: TextView = itemView.findViewById(R.id.tvNotificationTitle)
    val message: TextView = itemView.findViewById(R.id.tvNotificationMessage)
    val date: TextView = itemView.findViewById(R.id.tvNotificationDate)
    val circle: ImageView = itemView.findViewById(R.id.ivNotificationCircle)
    val chip: MstChip = itemView.findViewById(R.id.chipNotification)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserNotificationViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.user_notification_item, parent, false)
    return UserNotificationViewHolder(itemView)
  }

  override fun getItemCount() = notifications.size

  override fun onBindViewHolder(holder: UserNotificationViewHolder, position: Int) {
    holder.apply {
      val notification = notifications[position]

      // The unread dot's tint is overridden only in that build; elsewhere it keeps the layout's
      // color.
      if (isIndoBuild()) {
        circle.setColorFilter(getCompatColor(R.color.primary, context))
      }
      // The dot shows only when seen is exactly false, so a null seen hides it just as true does.
      ViewUtil.toggleView(circle, notification.seen == false, false)

      // Only credit notifications show their message text. Every other type gets an empty string,
      // so a recycled row never keeps an earlier row's message.
      if (notification.message.isNotNullOrEmpty() && notification.type == "CREDIT") // NOTE make case insensitive
        message.text = notification.message
      else
        message.text = ""

      // Report titles are wrapped in a localized format string. This type check is exact-case,
      // unlike most of the icon checks below.
      titleView.text = if (notification.type == "REPORT") getLocalizedFormattedString(
        itemView.context, R.string.report, notification.title
      ) else notification.title

      // A null type becomes empty, matches no branch and falls through to the credit icon.
      val type = notification.type ?: ""
      icon.setImageResource(
        when {
          type.equals("ANNOUNCEMENT", ignoreCase = true) -> R.drawable.ic_announce_purple
          type.equals("ASSIGNMENT", ignoreCase = true) -> R.drawable.ic_classroom
          // The first spelling matches in any case; the other two match only as written.
          type.equals("TEACHINGRESOURCES", ignoreCase = true) ||
            type.equals("TEACHERSRESOURCES", ignoreCase = false) ||
            type.equals("Teaching Resources", ignoreCase = false) -> R.drawable.ic_teachers_content_small
          type.equals("SESSION", ignoreCase = true) -> R.drawable.ic_calendar
          type.equals("PACKAGESUBSCRIPTION", ignoreCase = true) -> R.drawable.ic_package_small
          else -> R.drawable.ic_credit_small
        }
      )

      // The string form of the creation time is parsed with the pattern MM/dd/yyyy HH:mm. It is
      // then shown as dd MMM yyyy hh:mm with an AM/PM marker, so 14:05 becomes 02:05 PM.
      val strDate: String = notification.creationTime.toString()
      val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm")
      val timeZone = TimeZone.getDefault().displayName
      simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZone)
      val postFormat = SimpleDateFormat("dd MMM yyyy hh:mm aa")
      val newDate: Date = simpleDateFormat.parse(strDate) as Date
      val converted: String = postFormat.format(newDate)
      date.text = converted

      // The chip is hidden on every row, so the title is stretched to its full constraint width.
      // The approved text set below never becomes visible.
      ViewUtil.toggleView(chip, false, false)
      val params = titleView.layoutParams as ConstraintLayout.LayoutParams
      params.matchConstraintPercentWidth = 1f
      chip.text = getLocalizedString(context, R.string.approved, null)

      container.setOnClickListener {
        signal.emit(notification)
      }
    }
  }
}
