/*
 * Keeps at most one RadioButton checked among buttons anywhere below this LinearLayout, not only
 * among its direct children. A PassThroughHierarchyChangeListener set up in init walks each added
 * child's subtree, gives RadioButtons without an id a generated one, and attaches the shared
 * CheckedStateTracker. When a button turns checked, the tracker unchecks the previously recorded
 * id, found with findViewById, and records the new one through setCheckedId, which notifies
 * onCheckedChangeListener. The ignoreCheckedChange flag is set while the group itself unchecks a
 * button, so that button's callback returns early.
 */
package com.ixrodor.ivy.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RadioGroupPlus(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Id of the checked button, or View.NO_ID when none is checked.
     */
    private var checkedId = View.NO_ID
    var onCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * True while the group changes a button's state itself; CheckedStateTracker then ignores the
     * callback.
     */
    var ignoreCheckedChange = false
    var checkedStateTracker: CompoundButton.OnCheckedChangeListener = CheckedStateTracker()

    init {
        super.setOnHierarchyChangeListener(
            PassThroughHierarchyChangeListener()
        )
    }

    @IdRes
    fun getCheckedRadioButtonId(): Int {
        return checkedId
    }

    /**
     * Unchecks the recorded button, checks the one with this id, then records the id; View.NO_ID
     * clears the selection, and re-checking the current id returns without notifying.
     */
    fun check(@IdRes id: Int) {
        if (id != View.NO_ID && id == checkedId) {
            return
        }
        if (checkedId != View.NO_ID) {
            setChildChecked(checkedId, false)
        }
        if (id != View.NO_ID) {
            setChildChecked(id, true)
        }
        setCheckedId(id)
    }

    /**
     * Looks the id up anywhere in the subtree and acts only on a RadioButton; a missing id or
     * another view type is ignored.
     */
    fun setChildChecked(id: Int, checked: Boolean) {
        val checkedView = findViewById<View>(id)
        if (checkedView != null && checkedView is RadioButton) {
            checkedView.isChecked = checked
        }
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return LayoutParams()
    }

    override fun generateLayoutParams(attrs: AttributeSet): LinearLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    private fun setCheckedId(@IdRes id: Int) {
        checkedId = id
        onCheckedChangeListener?.onCheckedChanged()
    }

    /**
     * Discards outside listeners so the pass-through listener from init stays in place.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {}
    override fun onFinishInflate() {
        super.onFinishInflate()

        // A child added already checked during inflation sets checkedId through addView; this
        // reapplies that check with callbacks suppressed, then notifies the listener.
        if (checkedId != View.NO_ID) {
            ignoreCheckedChange = true
            setChildChecked(checkedId, true)
            ignoreCheckedChange = false
            setCheckedId(checkedId)
        }
    }

    class LayoutParams : LinearLayout.LayoutParams {
        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {}
        constructor() : super(WRAP_CONTENT, WRAP_CONTENT) {}

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT, so inflated children
         * may omit them.
         */
        override fun setBaseAttributes(
            a: TypedArray, widthAttr: Int, heightAttr: Int
        ) {
            width = if (a.hasValue(widthAttr)) {
                a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                WRAP_CONTENT
            }
            height = if (a.hasValue(heightAttr)) {
                a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                WRAP_CONTENT
            }
        }
    }

    inner class CheckedStateTracker : CompoundButton.OnCheckedChangeListener {
        /**
         * Example: with id 5 checked, tapping button 7 unchecks 5 while the flag is set, so 5's
         * callback returns early, then records 7 and notifies.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // prevents from infinite recursion
            if (ignoreCheckedChange) {
                return
            }
            ignoreCheckedChange = true
            if (getCheckedRadioButtonId() != View.NO_ID) {
                setChildChecked(getCheckedRadioButtonId(), false)
            }
            ignoreCheckedChange = false
            setCheckedId(buttonView.id)
        }
    }

    inner class PassThroughHierarchyChangeListener : OnHierarchyChangeListener {
        /**
         * Recurses depth-first through nested groups so that buttons inside child layouts also
         * join this group.
         */
        fun attachListener(root: View) {
            if (root is RadioButton) {

                // generates an id if it's missing
                if (root.id == View.NO_ID) {
                    root.id = generateViewId()
                }
                root.setOnCheckedChangeListener(checkedStateTracker)
            }
            if (root is ViewGroup && root.childCount != 0) {
                var i = 0
                val count = root.childCount
                while (i < count) {
                    val child = root.getChildAt(i)
                    attachListener(child)
                    i++
                }
            }
        }

        override fun onChildViewAdded(parent: View, child: View) {
            attachListener(child)
            if (parent === this@RadioGroupPlus && child is RadioButton) {
                val id = child.getId()
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    child.id = View.generateViewId()
                }
                child.setOnCheckedChangeListener(checkedStateTracker)
            }
        }

        /**
         * Detaches the tracker from a removed direct RadioButton child, so its later state changes
         * no longer affect this group.
         */
        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent === this@RadioGroupPlus && child is RadioButton) {
                child.setOnCheckedChangeListener(null)
            }
        }
    }

    interface OnCheckedChangeListener {
        /**
         * Called when the checked radio button has changed.
         */
        fun onCheckedChanged()
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams || p is RadioGroup.LayoutParams
    }

    /**
     * Reports as RadioGroup so that accessibility services present it as a radio group.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return RadioGroup::class.java.name
    }

    /**
     * Runs before super.addView: a button that is already checked becomes the selection, and the
     * earlier one is unchecked with its callback suppressed.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is RadioButton && child.isChecked) {
            ignoreCheckedChange = true
            if (checkedId != -1) {
                setChildChecked(checkedId, false)
            }
            ignoreCheckedChange = false
            setCheckedId(child.id)
        }
        super.addView(child, index, params)
    }
}
