/*
 * Turns incoming Firebase data messages into system notifications that open a role-specific screen
 * of the app when tapped. onMessageReceived reads title, body, type and a JSON payload from the
 * message data, then calls into the companion: resolveChannelId picks the channel,
 * buildNotificationBundle packs the navigation arguments, and resolveDestinationId picks the
 * destination for a NavDeepLinkBuilder PendingIntent. The companion's notificationManager is
 * shared state. createNotificationChannels sets it, and both onMessageReceived and
 * showDownloadNotification post through it, so neither shows anything while it is null. On the
 * first push that finds it null, onMessageReceived creates the channels, which also sets the
 * manager.
 */
package com.ixrodor.services

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixrodor.app.R
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.utils.AppUtil
import com.ixrodor.utils.MstLogger
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.capitalize
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import com.ixrodor.utils.logMessage
import kotlin.random.Random
import java.util.Locale

//receives push notifications
class PushNotificationService : FirebaseMessagingService() {
    /**
     * Runs once per incoming message. All work happens inside the data-map check, and the same
     * random id is used for the bundle's NOTIFICATION entry and for notify().
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logMessage(remoteMessage.data.toString(), "PushNotificationService")

        if (remoteMessage.data.isNotNull()) {
            // A missing "title" key falls back to the type, so data of {"type":"CREDIT"} gives the
            // title "CREDIT". If both keys are absent, the title becomes an empty string further
            // down.
            val title = remoteMessage.data.getOrDefault("title", null) ?: remoteMessage.data.getOrDefault("type", null)
            val body = remoteMessage.data.getOrDefault("body", null)
            // a new id per push, so one push doesn't replace another
            val notificationId = Random.nextInt()
            val messageType = remoteMessage.data.getOrDefault("type", null).orEmpty()
            // The payload is parsed here, and again in the bundle helpers. A malformed payload
            // yields a default detail object rather than an exception.
            val childId = parseNotificationDetail(remoteMessage.data.getOrDefault("payload", null)).getChildId()
            //save child id for parent to open a particular child data
            if (PreferenceUtil.getString(this, "ROLE") == "Parent") {
                // Only a role stored exactly as "Parent" saves the child id. The later role checks
                // lowercase the value first.
                PreferenceUtil.putString2(this, "CHILD", childId)
            }

            // The channel is found by substring, while the destination below uses exact type
            // matches. For example, "ASSIGNMENTREMINDER" shares the Assignment channel but has its
            // own destination case.
            val channelId = resolveChannelId(messageType)

            val notificationBundle = buildNotificationBundle(
                context = this,
                type = messageType,
                payload = remoteMessage.data.getOrDefault("payload", null).orEmpty(),
                body = body,
                title = title.orEmpty(),
                notificationId = notificationId,
            )

            // Channels are created lazily. On Android O and above, a channel id that was never
            // created means the notification is not shown.
            if (notificationManager.isNull()) {
                createNotificationChannels(this)
            }

            NotificationCompat.Builder(
                this, channelId
            ).apply {
                setAutoCancel(true)

                // The small icon follows the build flavour, with ic_logo as the default.
                setSmallIcon(
                    when {
                        isAlstonBuild() -> R.drawable.ic_alston_notification
                        isIndoBuild() -> R.drawable.ic_jeli_notification
                        else -> R.drawable.ic_logo
                    }
                )
                // Each push has its own id; this flag keeps an update of the same id from sounding
                // or vibrating again.
                setOnlyAlertOnce(true)

                setContentTitle(title.orEmpty())
                setContentText(body.orEmpty())
                this.setChannelId(channelId)

                // Custom collapsed layout. Both text views end up white in dark mode and black
                // otherwise; the two conditions are written inverted but give the same colour.
                val notificationLayout = RemoteViews(packageName, R.layout.app_notification_item_expanded)
                notificationLayout.setTextColor(R.id.tvNotificationTitleExpanded, getCompatColor(if (AppUtil.isDarkMode(this@PushNotificationService)) R.color.white else R.color.black, this@PushNotificationService))
                notificationLayout.setTextColor(R.id.tvNotificationBodyExpanded, getCompatColor(if (AppUtil.isDarkMode(this@PushNotificationService).not()) R.color.black else R.color.white, this@PushNotificationService))
                notificationLayout.setTextViewText(R.id.tvNotificationTitleExpanded, title.orEmpty())
                notificationLayout.setTextViewText(R.id.tvNotificationBodyExpanded, body.orEmpty())
                setCustomContentView(notificationLayout)
                color = getCompatColor(R.color.primary, this@PushNotificationService)

                // The saved role is compared against the English string resources, lowercased, so
                // the device locale doesn't change the match. Any other role, including an empty
                // one, gets the parent graph.
                val traversalGraphFront = when {
                    PreferenceUtil.getString(this@PushNotificationService, "ROLE").lowercase() == this@PushNotificationService.getLocalizedString(R.string.student, Locale.ENGLISH).lowercase() -> R.navigation.nav_graph
                    PreferenceUtil.getString(this@PushNotificationService, "ROLE").lowercase() == this@PushNotificationService.getLocalizedString(R.string.teacher, Locale.ENGLISH).lowercase() -> R.navigation.teacher_nav_graph
                    else -> R.navigation.parent_nav_graph
                }
                // The dashboard activity must host the graph chosen just above. Both selections
                // use the same three-way role test, so they stay paired.
                val dashBoardPage = when {
                    PreferenceUtil.getString(this@PushNotificationService, "ROLE").lowercase() == this@PushNotificationService.getLocalizedString(R.string.student, Locale.ENGLISH).lowercase() -> DashboardActivity::class.java
                    PreferenceUtil.getString(this@PushNotificationService, "ROLE").lowercase() == this@PushNotificationService.getLocalizedString(R.string.teacher, Locale.ENGLISH).lowercase() -> TeacherDashboardActivity::class.java
                    else -> ParentDashboardActivity::class.java
                }
                //create a pending intent for the intent that we've created
                val pendingIntent: PendingIntent = NavDeepLinkBuilder(this@PushNotificationService).apply {
                    setGraph(traversalGraphFront)
                    setArguments(notificationBundle)
                    setComponentName(dashBoardPage)
                    // The push title is passed here, so the Package branch of resolveDestinationId
                    // can choose its screen from it.
                    setDestination(
                        resolveDestinationId(
                            context = this@PushNotificationService,
                            type = messageType,
                            body = body.orEmpty(),
                            title = title
                        )
                    )
                }.createPendingIntent()

                setContentIntent(pendingIntent)
            }.run {
                val id = notificationId
                // This is silently skipped if the manager is still null. That cannot happen here,
                // because createNotificationChannels has just set it.
                notificationManager?.notify(id, this.build())
            }
        }
    }

    /**
     * Called when Firebase issues a fresh registration token. The token is only logged and stored
     * here.
     */
    override fun onNewToken(token: String) {
        logMessage(token, "New Token")
        // The API calls send the saved token in their x-deviceToken header.
        PreferenceUtil.putString2(this, "DEVICE_TOKEN", token)
    }

    companion object {
        /**
         * Shared by all instances and static callers. It stays null until
         * createNotificationChannels runs, and post calls use ?. so they do nothing before then.
         */
        var notificationManager: NotificationManager? = null

        /**
         * The substring checks run in order and the first match wins. "REPORT" is tested before
         * "ASSIGNMENT", and "RECORD" reuses the Session channel. Types like "CREDIT" or
         * "MASTERYBATCH" fall to the Notification channel. The returned ids must appear in the
         * notificationChannelIds array to exist on O and above.
         */
        fun resolveChannelId(type: String): String {
            return when {
                type.contains("ANNOUNCEMENT", ignoreCase = true) -> "ANNOUNCEMENT".capitalize()
                type.contains("Package", ignoreCase = true) -> "Package".capitalize()
                type.contains("REPORT", ignoreCase = true) -> "REPORT".capitalize()
                type.contains("ASSIGNMENT", ignoreCase = true) -> "ASSIGNMENT".capitalize()
                type.contains("TEACHINGRESOURCES", ignoreCase = true) -> "Teaching Resources"
                type.contains("SESSION", ignoreCase = true) -> "SESSION".capitalize()
                type.contains("RECORD", ignoreCase = true) -> "SESSION".capitalize()
                else -> "NOTIFICATION".capitalize()
            }
        }

        /**
         * Maps a push type to a nav destination id using exact, case-insensitive type equality.
         * Unknown types open homeFragment. The body is read only for announcements and the title
         * only for Package.
         */
        fun resolveDestinationId(
            context: Context?,
            type: String,
            body: String,
            title: String?,
            useSavedLanguage: Boolean? = false
        ): Int {
            return with(type.lowercase(Locale.ROOT)) {
                when {
                    this == "ANNOUNCEMENT".lowercase(Locale.ROOT) -> {
                        // A reply is detected by the body containing the reply phrase. That phrase
                        // is the fixed Indonesian text when the saved language is "in" (or,
                        // without useSavedLanguage, on the Indo build), and the English reply
                        // string resource otherwise.
                        val isTeacherReply = when {
                            useSavedLanguage!! -> context?.getSavedLanguage() == "in"
                            else -> isIndoBuild()
                        }.let { isIndo ->
                            val replyString = if (isIndo) "mengirimkan tanggapan" else context.getLocalizedString(R.string.reply, Locale.ENGLISH)
                            body.contains(replyString, ignoreCase = true)
                        }
                        if (isTeacherReply) R.id.announcementFullReportFragment else R.id.noticesFragment
                    }

                    this == "ASSIGNMENT".lowercase(Locale.ROOT) || this == "ASSIGNMENTCREATE".lowercase(Locale.ROOT) || this == "ASSIGNMENTLATER".lowercase(Locale.ROOT) || this == "ASSIGNMENTREMINDER".lowercase(Locale.ROOT) -> {
                        when {
                            // Role comparison here ignores case. Any role other than teacher or
                            // student, including an empty one, goes to the parent screen
                            // assignmentDetailsFragment.
                            PreferenceUtil.getString(context, "ROLE").lowercase(Locale.ROOT) == "TEACHER".lowercase(Locale.ROOT) -> {
                                R.id.teacherAssignmentReportFragment
                            }

                            PreferenceUtil.getString(context, "ROLE").lowercase(Locale.ROOT) == "STUDENT".lowercase(Locale.ROOT) -> {
                                R.id.assignmentDetailFragment
                            }

                            else -> {
                                R.id.assignmentDetailsFragment
                            }
                        }
                    }

                    // Accepts both "TEACHINGRESOURCES" and the spaced "Teaching Resources", which
                    // lowercases to "teaching resources".
                    this == "SESSION".lowercase(Locale.ROOT) || this == "RECORD".lowercase(Locale.ROOT) || this == "Teaching Resources".lowercase(Locale.ROOT) || this == "TEACHINGRESOURCES".lowercase(Locale.ROOT) || this == "SESSIONREMINDER".lowercase(Locale.ROOT) -> R.id.classroomFragment

                    this == "CREDIT".lowercase(Locale.ROOT) -> R.id.creditAndPurchaseFragment
                    this == "REPORT".lowercase(Locale.ROOT) || this == "MASTERYBATCH".lowercase(Locale.ROOT) -> R.id.chapterReportDetailFragment
                    // Title rules for Package, checked in order: "Subscription" (any case) opens
                    // subjectFragment. Otherwise a lowercase "expired" plus "no" in any case, even
                    // inside a word, opens credits. Example: "Plan expired, no credits" goes to
                    // creditAndPurchaseFragment, while "Plan Expired" goes to
                    // manageSubscriptionsFragment.
                    this == "Package".lowercase(Locale.ROOT) -> {

                        when {

                            title.orEmpty().contains("Subscription", ignoreCase = true) ->
                                R.id.subjectFragment
                            title.orEmpty().contains("expired") && title.orEmpty().contains("no", ignoreCase = true) ->
                                R.id.creditAndPurchaseFragment
                            else -> R.id.manageSubscriptionsFragment
                        }

                    }

                    else -> R.id.homeFragment
                }
            }

        }

        /**
         * Every bundle gets the title under NOTIFICATION_TITLE and the id under NOTIFICATION.
         * Subject, class and parsed-detail extras are added for session, resource, assignment,
         * record and report types, and for reply or "submitted" bodies. When both cases apply, the
         * second pass writes the same keys again.
         */
        fun buildNotificationBundle(
            context: Context,
            type: String,
            payload: String,
            body: String?,
            title: String,
            notificationId: Int,
            useSavedLanguage: Boolean? = false
        ): Bundle {
            // The argument is an initial capacity; the bundle grows as keys are added.
            val bundle = Bundle(0)
            bundle.putString("NOTIFICATION_TITLE", title)
            bundle.putInt("NOTIFICATION", notificationId)
            // These are substring matches, so "SESSIONREMINDER" and "ASSIGNMENTCREATE" qualify. A
            // plain "ANNOUNCEMENT" gets extras only through the reply or submitted test below.
            if (type.contains("SESSION", ignoreCase = true) || type.contains(
                    "TEACHINGRESOURCES", ignoreCase = true
                ) || type.contains("Teaching Resources", ignoreCase = true) || type.contains(
                    "ASSIGNMENT", ignoreCase = true
                ) || type.contains("RECORD", ignoreCase = true) || type.contains(
                    "REPORT", ignoreCase = true
                )
            ) {
                // Any exception while filling extras is swallowed. Extras written before the
                // failure stay, and the bundle is still returned.
                try {
                    putSubjectAndClassExtras(payload, type, bundle)

                    bundle.putSerializable(
                        "NOTIFICATION_DATA", parseNotificationDetail(payload)
                    )
                } catch (ignored: Exception) {
                }
            }

            // This uses the same language-dependent reply detection as resolveDestinationId. A
            // null body counts as no reply.
            val isTeacherReply = if (body != null) {
                when {
                    useSavedLanguage!! -> context.getSavedLanguage() == "in"
                    else -> isIndoBuild()
                }.let { isIndo ->
                    val replyString = if (isIndo) "mengirimkan tanggapan" else context.getLocalizedString(R.string.reply, Locale.ENGLISH)
                    body.contains(replyString, ignoreCase = true)
                }
            } else {
                false
            }
            // A body containing "submitted" in any case also gets the extras. For example,
            // "Student submitted the assignment" with type ANNOUNCEMENT.
            if (isTeacherReply || body?.contains("submitted", ignoreCase = true) == true) {
                try {
                    putSubjectAndClassExtras(payload, type, bundle)

                    bundle.putSerializable(
                        "NOTIFICATION_DATA", parseNotificationDetail(payload)
                    )
                } catch (ignored: Exception) {
                }
            }

            return bundle
        }

        /**
         * Writes the payload's subject and class ids as strings, then at most one boolean flag
         * naming the screen section. Checks run in order: SESSION, then ASSIGNMENT, then teaching
         * resources. REPORT or RECORD types return early with no flag.
         */
        private fun putSubjectAndClassExtras(
            payload: String,
            type: String,
            bundle: Bundle
        ) {
            val detail = parseNotificationDetail(payload)
            val subjectId = detail.getSubjectId()
            val classId = detail.getClassRoomId()

            bundle.putString("SUBJECT", subjectId.toString())
            bundle.putString("CLASS_ID", classId.toString())

            val destinationKey = when {
                type.contains("SESSION", ignoreCase = true) -> "SCHEDULE"
                type.contains("ASSIGNMENT", ignoreCase = true) -> "ASSIGNMENT"
                type.contains("TEACHINGRESOURCES", ignoreCase = true) || type.contains("Teaching Resources", ignoreCase = true) -> "TEACHERSRESOURCES"
                else -> return
            }

            bundle.putBoolean(destinationKey, true)

        }

        /**
         * Posts a fixed-id (0) notification on the "Download" channel, so each call replaces the
         * previous one. Tapping it opens the system downloads list. Nothing is shown when the
         * context is null or when notificationManager has not been set yet.
         */
        fun showDownloadNotification(
            context: Context?,
            title: String?,
            message: String
        ) {
            if (context.isNotNull()) {
                //show default download notification
                PendingIntent.getActivity(
                    context,
                    0,
                    Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
                    PendingIntent.FLAG_IMMUTABLE
                ).let { pendingIntent ->
                    NotificationCompat.Builder(
                        context!!,
                        "Download"
                    ).apply {
                        setSmallIcon(
                            when {
                                isAlstonBuild() -> R.drawable.ic_alston_notification
                                isIndoBuild() -> R.drawable.ic_jeli_notification
                                else -> R.drawable.ic_logo
                            }
                        )
                        setOnlyAlertOnce(true)
                        setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        setContentTitle(title)
                        setContentText(message)
                        setAutoCancel(true)

                        //set content intent and add to notification
                        setContentIntent(pendingIntent)
                    }.run {
                        notificationManager?.notify(0, this.build())
                    }
                }
            }
        }

        /**
         * Gson maps the JSON onto the detail class. On any parse exception, the message is logged
         * to Crashlytics with a NOTIFICATION tag and an empty detail object is returned, so
         * callers never see the exception.
         */
        fun parseNotificationDetail(payload: String?): UserNotificationDetailPojo {
            return try {
                Gson().fromJson(payload, UserNotificationDetailPojo::class.java)
            } catch (e_: Exception) {
                MstLogger.getCrashlytics()?.log("${e_.message} - ${"NOTIFICATION"}")
                UserNotificationDetailPojo()
            }
        }

        fun cancelNotification(
            notificationId: Int,
            context: Context?
        ) {
            // Looks up the system service directly instead of using the shared field, so
            // cancelling does not depend on channels having been created.
            val notificationService =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationService.cancel(notificationId)
        }

        /**
         * Always sets the shared manager. On O and above, it creates one channel per entry in
         * notificationChannelIds, using that id as both id and visible name. Importance comes from
         * the same index in notificationChannelImportance, so that array must be at least as long
         * as the id array. "HIGH_IMPORTANCE" and "LOW_IMPORTANCE" map to high and low importance;
         * any other value gets default importance.
         */
        fun createNotificationChannels(context: Context) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            //do the following if android version is greater than or equal to oreo
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val ids = context.resources.getStringArray(R.array.notificationChannelIds)
                val importances =
                    context.resources.getStringArray(R.array.notificationChannelImportance)
                ids.mapIndexed { index, channelId -> channelId to importances[index] }
                    .forEach { (channelId, importance) ->
                        notificationManager!!.let { notificationManager ->
                            notificationManager.createNotificationChannel(
                                NotificationChannel(
                                    channelId,
                                    channelId,
                                    when (importance) {
                                        "HIGH_IMPORTANCE" -> NotificationManager.IMPORTANCE_HIGH
                                        "LOW_IMPORTANCE" -> NotificationManager.IMPORTANCE_LOW
                                        else -> NotificationManager.IMPORTANCE_DEFAULT
                                    }
                                )
                            )
                        }
                    }
            }
        }
    }

    /**
     * Lets a caller ask another object to remove a shown notification, given the notification's
     * integer id.
     */
    interface RemoveNotification {
        fun cancelById(notificationId: Int)
    }
}
