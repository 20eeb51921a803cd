/*
 * Binds a list of announcement items to notice_item rows, each showing a response label, a sender
 * line, a date range, the HTML-parsed message, a nested attachment list and a two-option consent
 * section. onBindViewHolder reads the item at the given position and fills the views that
 * ViewHolder looks up once when the row is inflated. Attachments are shown by a new
 * AnnouncementsAttachmentsAdapter, which gets the item's signed cookie and files and lays them out
 * in a row-direction flexbox. Taps on the agree and disagree areas go to
 * AnnouncementConsentClickListener, which gets the holder, this adapter, the row position and
 * option index 0 or 1.
 */
package com.ixrodor.features.dashboard.more.notices.helper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.announcements.AnnouncementConsentClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementsItemPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.parseParagraphHtml

class AnnouncementsAdapter(
    val items: ArrayList<AnnouncementsItemPojo>,
    val title: String,
    val activity: FragmentActivity
) : RecyclerView.Adapter<AnnouncementsAdapter.ViewHolder>() {

    val signal = Signal<Any>()

    /**
     * Empty interface with no members; ViewHolder implements it.
     */
    interface NoticeItemViewBind

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.notice_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = items[position]

        holder.itemView.apply {

            val response = context.getLocalizedString(R.string.response)
            holder.responseView.text = response

            // A blank or null creatorDesignation falls back to the localized R.string.teacher
            // text, so a creator with designation "" still gets a second format argument.
            val creatorName = context.getLocalizedFormattedString(
                R.string.creatorName, item.creatorName,
                if (item.creatorDesignation.isNullOrBlank().not()) item.creatorDesignation
                else context.getLocalizedString(R.string.teacher)
            )
            holder.senderView.text = creatorName

            // The creation date and the end date are each formatted with the "onlyDate" style and
            // passed as the two format arguments; either timestamp being null throws here.
            val dateRange = context.getLocalizedFormattedString(
                R.string.subscriptionPlan,
                InteractionDateTimeUtil.formatDateByStyle(item.announcementCreatedDateTime!!, "onlyDate"),
                InteractionDateTimeUtil.formatDateByStyle(item.announcementEndDateTimeUTC!!, "onlyDate")
            )
            holder.dateRangeView.text = dateRange

            // The message must be non-null; otherwise the bind throws.
            holder.noticeView.text = item.message!!.parseParagraphHtml()

            // it is the row's context, which the flexbox layout manager below needs.
            context.let {
                if (item.announcementFiles.isNotNullOrEmpty()) {
                    ViewUtil.toggleView(holder.attachmentsView, true, false)
                    holder.attachmentsView.apply {
                        layoutManager = FlexboxLayoutManager(
                            it,
                            FlexDirection.ROW
                        )
                        adapter = AnnouncementsAttachmentsAdapter(
                            activity,
                            item.signedCookie,
                            item.announcementFiles
                        )
                    }
                } else {
                    // Rows are recycled, so the adapter is cleared here; otherwise a row reused
                    // from an item with files would keep showing that item's attachments.
                    holder.attachmentsView.adapter = null
                    holder.attachmentsView.visibility = View.GONE
                }

                //setting response
                if (item.announcementConsentOptions.isNotNullOrEmpty()) {
                    // Indexes 0 and 1 are both read, so this branch expects at least two consent
                    // options, and each must have a non-null isSelected.
                    ViewUtil.toggleView(holder.responseLayout, true, false)

                    holder.agreeText.text = item.announcementConsentOptions[0].consentOption
                    holder.disagreeText.text =
                        item.announcementConsentOptions[1].consentOption
                    holder.agreeCheckBox.isChecked =
                        item.announcementConsentOptions[0].isSelected!!
                    holder.disagreeCheckBox.isChecked =
                        item.announcementConsentOptions[1].isSelected!!
                } else {
                    // Hiding here stops a recycled row from showing the previous item's consent
                    // choices.
                    holder.responseLayout.visibility = View.GONE
                }

                // Listeners are replaced on every bind, so a recycled row reports its current
                // position. Index 0 matches the agree option and index 1 matches the disagree
                // option read above.
                holder.agreeLayout.setOnClickListener(
                    AnnouncementConsentClickListener(
                        holder,
                        this@AnnouncementsAdapter,
                        position,
                        0
                    )
                )
                holder.disagreeLayout.setOnClickListener(
                    AnnouncementConsentClickListener(
                        holder,
                        this@AnnouncementsAdapter,
                        position,
                        1
                    )
                )
            }
        }
    }


    /**
     * Each child view is looked up once, when the row is created, and reused on every later bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), NoticeItemViewBind {
        val responseView: TextView =
            itemView.findViewById(R.id.tvResponse)
        val senderView: TextView =
            itemView.findViewById(R.id.tvSender)
        val dateRangeView: TextView =
            itemView.findViewById(R.id.tvDateRange)
        val noticeView: TextView =
            itemView.findViewById(R.id.tvNotice)
        val attachmentsView: RecyclerView =
            itemView.findViewById(R.id.rvAttachments)
        val responseLayout: ConstraintLayout =
            itemView.findViewById(R.id.clResponse)
        val agreeLayout: ConstraintLayout =
            itemView.findViewById(R.id.clAgree)
        val agreeText: TextView =
            itemView.findViewById(R.id.tvAgree)
        val agreeCheckBox: CheckBox =
            itemView.findViewById(R.id.checkBoxAgree)
        val disagreeLayout: ConstraintLayout =
            itemView.findViewById(R.id.clDisagree)
        val disagreeText: TextView =
            itemView.findViewById(R.id.tvDisagree)
        val disagreeCheckBox: CheckBox =
            itemView.findViewById(R.id.checkBoxDisagree)
    }
}
