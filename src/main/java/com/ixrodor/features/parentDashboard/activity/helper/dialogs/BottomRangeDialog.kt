/*
 * Shows a bottom sheet with five date-range rows, indexed 0 to 4, and reports the chosen index
 * through onRangeSelected only when the apply button is tapped. Tapping a row just moves the
 * highlight: selectRange clears the current row, stores the new index and highlights that row, so
 * at most one row shows its icon and bold label. updateRangeItem maps an index to its views
 * through the binding, so selections work only after onCreateView has inflated it.
 */
package com.ixrodor.features.parentDashboard.activity.helper.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogRangeSelectBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * selectedRange is the index highlighted when the sheet opens; a value outside 0..4 leaves every
 * row plain until one is tapped.
 */
class BottomRangeDialog(private var selectedRange: Int) :
    BottomSheetDialogFragment() {

    companion object {
        /**
         * Hides the row's icon and sets its label to the normal typeface, undoing
         * activateRangeItem.
         */
        fun deactivateRangeItem(itemIcon: ImageView?, itemText: TextView?) {
            ViewUtil.toggleView(itemIcon, false, false)
            itemText?.setTypeface(null, Typeface.NORMAL)
        }

        fun activateRangeItem(itemIcon: ImageView?, itemText: TextView?) {
            ViewUtil.toggleView(itemIcon, true, false)
            itemText?.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Carries the stored index on each apply tap; row taps alone emit nothing.
     */
    val onRangeSelected = Signal<Int>()

    /**
     * Null until onCreateView inflates it, so earlier calls to updateRangeItem find no views and
     * change nothing.
     */
    var binding: DialogRangeSelectBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRangeSelectBinding.inflate(inflater, container, false)

        requireContext()

        // Runs after inflation so the first highlight reaches real views; clearing and
        // re-highlighting the same index here leaves that row highlighted.
        selectRange(selectedRange)

        binding?.btnApplyRange?.setOnClickListener { onRangeSelected.emit(selectedRange) }
        // These indices must match the branches in updateRangeItem, or a tap highlights the wrong
        // row.
        binding?.llSevenDays?.setOnClickListener { selectRange(0) }
        binding?.llFourteenDays?.setOnClickListener { selectRange(1) }
        binding?.llThirtyDays?.setOnClickListener { selectRange(2) }
        binding?.llAllTime?.setOnClickListener { selectRange(3) }
        binding?.llCustomRange?.setOnClickListener { selectRange(4) }

        binding?.tvSelectRange?.text = getLocalizedString(requireContext(), R.string.selectARange, null)
        binding?.tvSevenDays?.text = getLocalizedString(requireContext(), R.string.lastSevenDays, null)
        binding?.tvFourteenDays?.text = getLocalizedString(requireContext(), R.string.lastFourteenDays, null)
        binding?.tvThirtyDays?.text = getLocalizedString(requireContext(), R.string.lastThirtyDays, null)
        binding?.tvAllTime?.text = getLocalizedString(requireContext(), R.string.allTime, null)
        binding?.tvCustomRange?.text = getLocalizedString(requireContext(), R.string.customRange, null)
        binding?.btnApplyRange?.text = getLocalizedString(requireContext(), R.string.applyRange, null)

        return binding!!.root
    }


    private fun selectRange(selectedIndex: Int) {
        // For example, moving from 2 to 0 clears the thirty-days row, then highlights the
        // seven-days row.
        updateRangeItem(selectedRange, false)
        selectedRange = selectedIndex
        updateRangeItem(selectedRange, true)
    }

    /**
     * Any index outside 0..4 returns early, so no views are changed.
     */
    private fun updateRangeItem(index: Int, highlight: Boolean) {
        val icon: ImageView?
        val text: TextView?
        when (index) {
            0 -> {
                icon = binding?.ivSevenDays
                text = binding?.tvSevenDays
            }
            1 -> {
                icon = binding?.ivFourteenDays
                text = binding?.tvFourteenDays
            }
            2 -> {
                icon = binding?.ivThirtyDays
                text = binding?.tvThirtyDays
            }
            3 -> {
                icon = binding?.ivAllTime
                text = binding?.tvAllTime
            }
            4 -> {
                icon = binding?.ivCustomRange
                text = binding?.tvCustomRange
            }
            else -> return
        }

        if (highlight) activateRangeItem(icon, text)
        else deactivateRangeItem(icon, text)
    }
}
