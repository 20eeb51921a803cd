/*
 * Routes a view click to one of thirteen handlers chosen by the integer kind (0 to 11, with any
 * other value falling to the last branch), casting first, second and third to the types that
 * handler expects. Several branches move a highlight from an adapter's remembered card to the
 * tapped card and emit the tapped item on that adapter's signal. Others handle a topic list's
 * expand and collapse, a gated video emit, time-picker confirmations that write formatted times
 * into fragment fields, an annotation answer, audio play and pause, and a full-screen image
 * dialog. Shared state lives in the adapters' selected-item and selected-card fields and in the
 * companion objects of IvyPlayerAnnotation and AudioPlayerHelper. The casts run only at click
 * time, so a listener built with values that do not fit its kind throws ClassCastException when
 * tapped, not when created.
 */
package app.ui.listeners

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo
import com.ixrodor.features.dashboard.home.helper.TestYourselfSubjectAdapter
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.IvyTopicAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.IvyVideoAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.adapters.InteractiveVideoSubjectAdapter
import com.ixrodor.features.parentDashboard.activity.helper.adapters.ParentActivityClassAdapter
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildAdapter
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail.NewAnnouncementDetailFragment
import com.ixrodor.features.teacherDashboard.classroom.assignments.GiveAssignmentFragment
import com.ixrodor.features.teacherDashboard.classroom.schedule.NewSessionFragment
import com.ixrodor.features.teacherDashboard.home.studentPerformance.helper.TeacherStudentPerformanceAdapter
import com.ixrodor.ivy.IvyPlayerAnnotation
import com.ixrodor.ivy.databinding.AnnotationQnaLayoutBinding
import com.ixrodor.ivy.helper.Item
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.ivyQuiz.helper.FullScreenDialog
import com.ixrodor.ivy.ivyQuiz.helper.html.AudioPlayerHelper
import com.ixrodor.ivy.utils.UserInterfaceUtil
import com.ixrodor.utils.CardViewUtil
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.logDebug
import com.ixrodor.signal.Signal
import java.util.Calendar
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/*
 * Click listener shared by several adapters and fragments; `kind` selects
 * the handler and the three values are the objects it works on.
 */
class TaggedClickListener(
    val kind: Int, val first: Any?, val second: Any?,
    val third: Any?,
) : View.OnClickListener {
    /**
     * A non-null cast such as `as SubjectCardPojo` throws on a null value, while the casts to
     * nullable types (`as List<VideoPojo>?`, `as ChildClassPojo?`, `as Item?`) accept null.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Kind 0 has no toggle. It emits the item before restyling, and tapping the
                // already highlighted card resets and then reapplies the style on that same card
                // view.
                val adapter = first as TestYourselfSubjectAdapter
                val item = second as SubjectCardPojo
                val holder = third as TestYourselfSubjectAdapter.TestYourselfSubjectViewHolder
                with(adapter) {
                    itemClickSignal.emit(item)
                    if (isNotNull(selectedCard)) {
                        CardViewUtil.resetCardStyle(selectedCard!!)
                    }
                    selectedCard = holder.cardView
                    CardViewUtil.applyCardStyle(holder.cardView, true)
                }
                Unit
            }

            1 -> {
                val adapter = first as IvyTopicAdapter
                // A null video list becomes an empty list in both the collapsed and the expanded
                // state.
                val topicVideos = second as List<VideoPojo>?
                val holder = third as IvyTopicAdapter.IvyTopicViewHolder
                with(adapter) {
                    // The flag is flipped before the list is picked, so the new state decides it.
                    // For example, with 10 videos and previewCount 3, collapsing gives 3 videos
                    // and the down arrow, and expanding gives all 10 and the up arrow.
                    expanded = !expanded
                    // Collapsed topics show only the first previewCount videos.
                    this.videos = when {
                        !expanded -> {
                            holder.dropDownButton.setImageResource(R.drawable.ic_arrow_down)
                            topicVideos?.take(previewCount) ?: emptyList()
                        }

                        else -> {
                            holder.dropDownButton.setImageResource(R.drawable.ic_arrow_up)
                            topicVideos ?: emptyList()
                        }
                    }
                    (holder.videosRecycler.adapter as IvyVideoAdapter?)?.let { videoAdapter ->
                        val newVideos = this.videos
                        // Only the size difference is reported to the video adapter. Expanding
                        // from 3 to 10 inserts 7 rows starting at position 3, and collapsing from
                        // 10 to 3 removes 7 rows starting at position 3. Equal sizes reach the
                        // else branch and remove a range of zero.
                        val oldSize = videoAdapter.videos.size
                        val newSize = newVideos.size
                        // toMutableList makes a new list, so the video adapter does not hold the
                        // same list object as the topic adapter's videos.
                        videoAdapter.videos = newVideos.toMutableList()
                        if (oldSize < newSize) videoAdapter.notifyItemRangeInserted(
                            oldSize, newSize - oldSize
                        )
                        else videoAdapter.notifyItemRangeRemoved(newSize, oldSize - newSize)
                    }
                }
                Unit
            }

            2 -> {
                val data = first as VideoPojo
                val role = second as String
                val adapter = third as IvyVideoAdapter
                // An active video is emitted for any role. An inactive one (isActive false or
                // null) is emitted only when role is exactly "Teacher", and that comparison is
                // case-sensitive.
                with(data) { if (isActive == true || role == "Teacher") adapter.videoSignal.emit(data) }
                Unit
            }

            3 -> {
                val adapter = first as InteractiveVideoSubjectAdapter
                val currentSubject = second as SubjectCardPojo
                val holder = third as InteractiveVideoSubjectAdapter.InteractiveVideoSubjectViewHolder
                adapter.apply {
                    // A second tap on the selected subject emits null but leaves selectedSubject
                    // and the highlighted card unchanged. The cast to Signal<Any?> is what allows
                    // null to be emitted.
                    if (selectedSubject == currentSubject) (clickSignal as Signal<Any?>).emit(null) else {
                        selectedSubject = currentSubject
                        // The old card is reset before selectedCard is overwritten, so only one
                        // card keeps the applied style.
                        val previous = selectedCard
                        previous?.let { CardViewUtil.resetCardStyle(it) }
                        selectedCard = holder.cardView
                        CardViewUtil.applyCardStyle(holder.cardView, true)
                        clickSignal.emit(currentSubject)
                    }
                }
                Unit
            }

            4 -> {
                val adapter = first as ParentActivityClassAdapter
                // Kind 4 uses the same toggle as kind 3. Because currentClass may be null, a null
                // item tapped while selectedClass is null counts as a repeat and emits null.
                val currentClass = second as ChildClassPojo?
                val holder = third as ParentActivityClassAdapter.ParentActivityClassViewHolder
                adapter.apply {
                    if (selectedClass == currentClass) signal.emit(null) else {
                        selectedClass = currentClass
                        val previous = selectedCard
                        previous?.let { CardViewUtil.resetCardStyle(it) }
                        selectedCard = holder.cardView
                        // Unlike the other selection branches, this one passes false to
                        // applyCardStyle.
                        CardViewUtil.applyCardStyle(holder.cardView, false)
                        signal.emit(currentClass)
                    }
                }
                Unit
            }

            5 -> {
                val adapter = first as SelectAddChildAdapter
                val currentChild = second as ChildDetailPojo
                val holder = third as SelectAddChildAdapter.SelectAddChildViewHolder
                adapter.apply {
                    // Kind 5 follows the kind 3 pattern: a repeat tap emits null, and a new child
                    // moves the highlight before it is emitted.
                    if (selectedChild == currentChild) (selectionSignal as Signal<Any?>).emit(null) else {
                        selectedChild = currentChild
                        if (isNotNull(selectedCard)) CardViewUtil.resetCardStyle(
                            selectedCard!!
                        )
                        selectedCard = holder.cardView
                        CardViewUtil.applyCardStyle(holder.cardView, true)
                        selectionSignal.emit(currentChild)
                    }
                }
                Unit
            }

            6 -> {
                val input = first as String
                val context = second as NewAnnouncementDetailFragment
                val timePicker = third as MaterialTimePicker
                val timeView = when (input) {
                    // The input is compared with the localized endTime string. Any other input
                    // writes to the availability field.
                    context.requireContext().getLocalizedString(R.string.endTime, null) ->
                        context.binding?.newDetailContainer?.etEndTime

                    else -> context.binding?.newDetailContainer?.etAvailabilityTime
                } ?: return
                timeView.setText(
                    InteractionDateTimeUtil.formatTime(timePicker.hour, timePicker.minute)
                )
                Unit
            }

            7 -> {
                val input = first as String
                val context = second as GiveAssignmentFragment
                val timePicker = third as MaterialTimePicker
                // Only the exact text "Deadline Time" targets the deadline field; every other
                // input sets the availability time.
                when (input) {
                    "Deadline Time" -> context.binding?.etDeadlineTime
                        ?.setText(
                            InteractionDateTimeUtil.formatTime(
                                timePicker.hour,
                                timePicker.minute
                            )
                        )

                    else -> context.binding?.etAvailabilityTime?.setText(
                        InteractionDateTimeUtil.formatTime(
                            timePicker.hour,
                            timePicker.minute
                        )
                    )
                }
                // The validators run after setText, so they see the newly picked time. When the
                // binding is null, `isChecked == true` is false, and the two availability checks
                // are skipped.
                context.validateDeadlineNotPast()
                val checkBox = context.binding?.checkBoxAvailableLater?.isChecked == true
                if(checkBox) {
                    context.validateAvailabilityBeforeDeadline()
                    context.validateAvailableTime()
                }
                Unit
            }

            8 -> {
                val key = first as String
                val fragment = second as NewSessionFragment
                val picker = third as MaterialTimePicker
                when (key) {
                    "Start Time" -> {
                        // The start time is written first because the end time below is derived
                        // from the etStartTime text, not directly from the picker.
                        fragment.binding?.etStartTime?.setText(
                            InteractionDateTimeUtil.formatTime(
                                picker.hour,
                                picker.minute,
                            )
                        )
                        // The end field is set with hourToShift 1 applied to the start text, so
                        // picking a start time always overwrites any end time already entered.
                        fragment.binding?.etEndTime?.setText(
                            InteractionDateTimeUtil.shiftTime(
                                hourToShift = 1,
                                time = fragment.binding?.etStartTime?.text.toString(),
                            )
                        )
                        // The deadline date and start time texts are joined, converted with the
                        // pattern "h:mm aa, d MMM, yyyy" and parsed. In this branch that result
                        // and the current time are only passed to logDebug.
                        val formatStartDate = InteractionDateTimeUtil.formatDateTimeString(
                            dateString = fragment.binding?.etDeadline?.text.toString(),
                            timeString = fragment.binding?.etStartTime?.text.toString(),
                        )
                        val utcStartDate = InteractionDateTimeUtil.toUtcIsoString(
                            formatStartDate, "h:mm aa, d MMM, yyyy"
                        )
                        val parsedStartDate = InteractionDateTimeUtil.parseDateTime(utcStartDate)

                        val currentZonedDateTime = Calendar.getInstance().time
                        logDebug(parsedStartDate, null)
                        logDebug(currentZonedDateTime, null)
                        // This runs after both time fields are rewritten, so the check runs after
                        // the new start and the derived end are in place.
                        fragment.isStartTimeValid()

                        // etDeadline and etSessionRepeatEndDate are read as the start and end dates in "MMM d,
                        // yyyy" form, and the weekday toggles follow the days between them.
                        val oldFormat = InteractionDateTimeUtil.parseDate(
                            fragment.binding?.etDeadline?.text.toString(),
                            "MMM d, yyyy",
                        )
                        val newFormat = InteractionDateTimeUtil.parseDate(
                            fragment.binding?.etSessionRepeatEndDate?.text.toString(),
                            "MMM d, yyyy",
                        )
                        val endTimeRangeList =
                            InteractionDateTimeUtil.getWeekDaysBetween(oldFormat, newFormat)
                        // The weekday toggles are recomputed from the date range on every
                        // confirmation, even though only the time changed.
                        fragment.updateWeekdayToggles(endTimeRangeList)
                    }

                    else -> {
                        // In the end-time branch, the picked time goes into etEndTime before the
                        // two times are compared.
                        fragment.binding?.etEndTime?.setText(
                            InteractionDateTimeUtil.formatTime(
                                picker.hour,
                                picker.minute,
                            )
                        )
                        val startDateTime = fragment.binding?.etStartTime?.text.toString()
                        val endDateTime = fragment.binding?.etEndTime?.text.toString()
                        // Both times are parsed back from the field texts, so the comparison uses
                        // exactly the formatted values the user sees.
                        val oldFormat = InteractionDateTimeUtil.parseTime(startDateTime)
                        val newFormat = InteractionDateTimeUtil.parseTime(endDateTime)
                        // An end time before the start time pulls the start one minute before it.
                        if (oldFormat.compareTo(newFormat) > 0) {
                            // The start is rewritten only when it is strictly later than the end,
                            // using hourToShift -1 on the end text. Equal times leave it
                            // unchanged.
                            fragment.binding?.etStartTime?.setText(
                                InteractionDateTimeUtil.shiftTime(
                                    hourToShift = -1,
                                    time = fragment.binding?.etEndTime?.text.toString(),
                                )
                            )
                        }

                        // Validation and the weekday update repeat the start branch's steps, so
                        // both picker paths leave the fragment in the same checked state.
                        fragment.isStartTimeValid()
                        val frmatStartDate = InteractionDateTimeUtil.parseDate(
                            dateTime = fragment.binding?.etDeadline?.text.toString(),
                            format = "MMM d, yyyy",
                        )
                        val toEndDate = InteractionDateTimeUtil.parseDate(
                            dateTime = fragment.binding?.etSessionRepeatEndDate?.text.toString(),
                            format = "MMM d, yyyy",
                        )
                        val endTimeRangeList =
                            InteractionDateTimeUtil.getWeekDaysBetween(frmatStartDate, toEndDate)
                        fragment.updateWeekdayToggles(endTimeRangeList)
                    }
                }
                Unit
            }

            9 -> {
                val adapter = first as TeacherStudentPerformanceAdapter
                val currentClass = second as ClassroomSubjectPojo
                val holder =
                    third as TeacherStudentPerformanceAdapter.TeacherStudentPerformanceViewHolder
                adapter.apply {
                    // Kind 9 has no toggle. It emits on every tap and then moves the highlight
                    // held in materialCardView.
                    clickSignal.emit(currentClass)
                    if (isNotNull(materialCardView)) CardViewUtil.resetCardStyle(materialCardView!!)
                    materialCardView = holder.cardView
                    CardViewUtil.applyCardStyle(holder.cardView, true)
                }
                Unit
            }

            10 -> {
                val binding = first as AnnotationQnaLayoutBinding
                val annotation = second as Item?
                val listener = third as IvyPlayerInterfaces.IvyAnnotationListener
                // The question panel is hidden before the action runs, so it is gone even if
                // performAction moves playback.
                binding.qnaContainer.visibility = View.GONE
                // The chosen option is stored under the annotation id as a string. A null
                // annotation gives the key "null" because Kotlin's toString on null returns that
                // text.
                IvyPlayerAnnotation.Companion.annotationMap[annotation?.id.toString()] =
                    IvyPlayerAnnotation.Companion.selectedOption
                val option = IvyPlayerAnnotation.Companion.selectedOption
                // With no selected option, both the action type and the time passed here are null.
                IvyPlayerAnnotation.Companion.performAction(
                    option?.action?.type,
                    option?.action?.time,
                    null,
                    null,
                )
                // The listener is told last, after the answer is stored and its action has run.
                listener.onAnnotation()
                Unit
            }

            11 -> {
                // The player is read from the Ref when the click happens, so a player assigned to
                // it after this listener was built is still used.
                val ref = first as Ref.ObjectRef<MediaPlayer?>
                val helper = second as AudioPlayerHelper
                val playButton = third as ImageView
                val activePlayerKey = AudioPlayerHelper.Companion.mediaPlayers
                val currentlyPlaying = ref.element
                // A playing track is paused and its button updated. Otherwise every other playing
                // track is stopped before this one starts.
                if (currentlyPlaying?.isPlaying == true) {
                    AudioPlayerHelper.Companion.updatePlayButton(playButton, true)
                    ref.element?.pause()
                } else {
                    val currentPlayer = ref.element
                    // Pause every other playing track and reset its button.
                    activePlayerKey.mapIndexed { index, player ->
                        if (player != currentPlayer && player?.isPlaying == true) {
                            val button =
                                AudioPlayerHelper.Companion.trackedItems[index] as ImageView
                            player?.pause()
                            button.setImageDrawable(
                                ContextCompat.getDrawable(
                                    button.context, R.drawable.ic_audio_play
                                )
                            )
                        }
                    }
                    // If the Ref holds no player, the other tracks are still paused and the button
                    // still updated, but nothing starts.
                    AudioPlayerHelper.Companion.updatePlayButton(playButton, false)
                    ref.element?.start()
                }
                Unit
            }

            else -> {
                // This branch handles every kind outside 0 to 11. The second value is a function
                // that is called only on click to obtain the FragmentManager.
                val fragment = first as String
                val clickListener = second as Function0<*>
                val imageView = third as View
                try {
                    // Any exception from the cast, the function call or show() is caught and
                    // turned into a short couldNotDisplayImage toast shown in the image view's
                    // context.
                    FullScreenDialog(fragment).show(clickListener() as FragmentManager, "DIALOG")
                } catch (e: Exception) {
                    UserInterfaceUtil.showToast(
                        context = imageView.context,
                        text = imageView.context.getString(R.string.couldNotDisplayImage),
                        isLengthShort = true,
                    )
                }
                Unit
            }
        }
    }
}
