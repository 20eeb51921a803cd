/*
 * Binds a list of home cards into RecyclerView rows. Each row shows a header (title, icon and
 * colours) and one or two tappable sub-items. onBindViewHolder reads the card at a position, binds
 * its first item, then binds or hides the second slot, styles the header and wires click listeners
 * that push the tapped item into clickSignal. The view holder records which sub-layouts it bound,
 * and bindItem reads the first layout's context, so the first item must be bound before the
 * second. Every visual property is set again on each bind because holders are reused.
 */
package com.ixrodor.features.teacherDashboard.home.helper.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.databinding.TeacherHomeCardBinding
import com.ixrodor.databinding.TeacherHomeCardItemBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.teacherDashboard.home.helper.pojos.TeacherHomeCardItemPojo
import com.ixrodor.features.teacherDashboard.home.helper.pojos.TeacherHomeCardPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class TeacherHomeCardAdapter(private val items: ArrayList<TeacherHomeCardPojo>) :
    RecyclerView.Adapter<TeacherHomeCardAdapter.TeacherHomeCardViewHolder>() {

    interface TeacherHomeCardItemView

    inner class TeacherHomeCardViewHolder(val binding: TeacherHomeCardBinding) :
        RecyclerView.ViewHolder(binding.root), TeacherHomeCardItemView {
        /**
         * Set by bindItem for the first slot; because it is lateinit, reading it through
         * getFirstLayout before any first-slot bind throws UninitializedPropertyAccessException.
         */
        private lateinit var firstLayout: ConstraintLayout
        /**
         * Nullable because a card may have only one item; once set, it keeps that layout through
         * later binds of the same holder.
         */
        var secondLayout: ConstraintLayout? = null
        fun getFirstLayout(): ConstraintLayout {
            return firstLayout
        }

        fun bindItem(
            binding: TeacherHomeCardItemBinding,
            item: TeacherHomeCardItemPojo,
            isFirst: Boolean,
            color: Int
        ) {
            val layout: ConstraintLayout = binding.clHomeCardItem
            if (isFirst) {
                firstLayout = layout
            } else {
                secondLayout = layout
            }
            binding.tvSingleCardTitle.text = item.title
            binding.tvSingleCardDescription.text = item.description
            // Web-only items get a greyed title and description plus a visible chip; the else
            // branch undoes all of that, which a recycled holder needs.
            if (item.onlyOnWeb) {
                val chip = binding.chipOnlyOnWeb
                // Uses the first layout's context even when binding the second slot, which works
                // only because onBindViewHolder binds the first slot first.
                binding.tvSingleCardTitle.setTextColor(getFirstLayout().context.getColor(R.color.tab))
                binding.tvSingleCardDescription.setTextColor(
                    getFirstLayout().context.getColor(
                        R.color.tab
                    )
                )
                ViewUtil.toggleView(chip, show = true, isAnimate = false)
                chip.setTextAppearanceResource(R.style.mstBoldChip)
                chip.setTextColor(
                    getCompatColor(
                        R.color.grayDarkAlt,
                        getFirstLayout().context
                    )
                )
                // The chip text is written to both slots of the card, not only to the slot being
                // bound.
                this.binding.cardItemFirst.chipOnlyOnWeb.text =
                    getLocalizedString(getFirstLayout().context, R.string.onlyOnWeb, null)
                this.binding.cardItemSecond.chipOnlyOnWeb.text =
                    getLocalizedString(getFirstLayout().context, R.string.onlyOnWeb, null)
            } else {
                ViewUtil.toggleView(binding.chipOnlyOnWeb, show = false, isAnimate = false)
                binding.tvSingleCardTitle.setTextColor(color)
                binding.tvSingleCardDescription.setTextColor(
                    getCompatColor(
                        R.color.blackAlt,
                        binding.tvSingleCardDescription.context
                    )
                )
            }
        }

    }

    /**
     * Emits the sub-item tapped in any row, so collectors receive the item pojo rather than a
     * position.
     */
    val clickSignal = Signal<TeacherHomeCardItemPojo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherHomeCardViewHolder {
        val binding = TeacherHomeCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return TeacherHomeCardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TeacherHomeCardViewHolder, position: Int) {
        val viewHolder = holder
        // pojo.items must not be empty, since index 0 is read unconditionally; an empty list
        // throws IndexOutOfBoundsException.
        val pojo = items[position]
        viewHolder.bindItem(
            viewHolder.binding.cardItemFirst,
            pojo.items[0],
            isFirst = true,
            pojo.color.toInt()
        )
        // Any items after the second are ignored.
        if (pojo.items.size > 1) {
            ViewUtil.toggleView(
                viewHolder.binding.cardItemSecond.root,
                show = true,
                isAnimate = false
            )
            viewHolder.bindItem(
                viewHolder.binding.cardItemSecond,
                pojo.items[1],
                isFirst = false,
                pojo.color.toInt()
            )
        } else {
            ViewUtil.toggleView(
                viewHolder.binding.cardItemSecond.root,
                show = false,
                isAnimate = false
            )
        }
        viewHolder.binding.tvHomeCardTitle.text = pojo.title
        viewHolder.binding.tvHomeCardTitle.setTextColor(pojo.color.toInt())
        viewHolder.binding.ivHomeCardIcon.setImageResource(pojo.icon)
        viewHolder.binding.clHomeCard.setBackgroundColor(pojo.containerColor.toInt())
        viewHolder.binding.root.strokeColor = pojo.containerBorder.toInt()
        // Cards with id 0 and 4 get a tinted icon
        viewHolder.binding.ivHomeCardIcon.clearColorFilter()
        // The filter was cleared just above so that a tint from a card this holder showed earlier
        // does not carry over; every other id keeps the icon's own colours.
        if (pojo.id == 0) {
            viewHolder.binding.ivHomeCardIcon.setColorFilter(
                getCompatColor(R.color.secondary, viewHolder.binding.tvHomeCardTitle.context),
                PorterDuff.Mode.SRC_IN
            )
        }
        if (pojo.id == 4) {
            viewHolder.binding.ivHomeCardIcon.setColorFilter(
                getCompatColor(R.color.green, viewHolder.binding.tvHomeCardTitle.context),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Each listener captures this bind's pojo, and rebinding replaces it, so a tap reports the
        // card that is currently shown.
        viewHolder.getFirstLayout().setOnClickListener {
            clickSignal.emit(pojo.items[0])
        }
        // secondLayout can still hold a layout from an earlier bind when this card has only one
        // item; in that case the slot was hidden by the toggle above.
        viewHolder.secondLayout?.setOnClickListener {
            clickSignal.emit(pojo.items[1])
        }
    }
}
