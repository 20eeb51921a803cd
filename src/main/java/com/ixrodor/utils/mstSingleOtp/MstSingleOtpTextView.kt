/*
 * Shows a one-time code as a row of ItemView boxes, while one hidden MstSingleOtpChildEditText
 * underneath receives the typing. The init block reads styled attributes, gives the edit text a
 * filter and a length limit, then lays a LinearLayout of length boxes over it. Each text change
 * goes through the TextWatcher to setOTP(CharSequence), which fills the boxes, and to setFocus,
 * which highlights the next box, before the OTPListener is told. setOTP(String) only writes the
 * edit text, so it reaches the boxes by that same path.
 */
package com.ixrodor.utils.mstSingleOtp

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import `in`.aabhasjindal.otptextview.ItemView
import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.R
import java.util.Locale
import filter.OtpInputFilter

class MstSingleOtpTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var childEditText: MstSingleOtpChildEditText?=null
    private var otpListener: OTPListener? = null
    private var length = 0
    /**
     * Uppercasing affects only the characters drawn in the boxes; getOtp still returns the edit
     * text's own characters.
     */
    private var allUppercase = false
    var itemViews: ArrayList<ItemView>? = null
    fun setOtpListener(otpListener: OTPListener?) {
        this.otpListener = otpListener
    }
    fun setAllTextToUppercase(toUpperCase: Boolean) {
        // This flag replaces the numeric input type the child sets. Passing false leaves the
        // current input type as it is.
        if (toUpperCase) childEditText?.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        this.allUppercase = toUpperCase
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView)
        // This value, 4 by default, sets both the box count and the maximum text length. Zero or
        // less throws.
        length = typedArray.getInt(20, 4)
        itemViews = ArrayList()
        if (length <= 0) {
            throw IllegalStateException("Please specify the length of the otp view")
        }
        val otptext = typedArray.getString(21)
        val width = typedArray.getDimension(29, SingleOtpUtils.dpToPx(48, context)).toInt()
        val height = typedArray.getDimension(17, SingleOtpUtils.dpToPx(48, context)).toInt()
        // The combined margin defaults to -1 dp. Unless it is set above zero, the four per-side
        // margins are used instead, each 4 dp by default.
        val margin = typedArray.getDimension(12, SingleOtpUtils.dpToPx(-1, context)).toInt()
        val marginLeft = typedArray.getDimension(14, SingleOtpUtils.dpToPx(4, context)).toInt()
        val marginRight = typedArray.getDimension(15, SingleOtpUtils.dpToPx(4, context)).toInt()
        val marginTop = typedArray.getDimension(16, SingleOtpUtils.dpToPx(4, context)).toInt()
        val marginBottom = typedArray.getDimension(13, SingleOtpUtils.dpToPx(4, context)).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        if (margin > 0) {
            layoutParams.setMargins(margin, margin, margin, margin)
        } else {
            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        }
        val singleOtpParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        singleOtpParams.gravity = Gravity.CENTER
        val editText = MstSingleOtpChildEditText(context)
        childEditText = editText
        val filterArray = arrayOfNulls<InputFilter>(2)
        filterArray[0] = getFilter()
        filterArray[1] = InputFilter.LengthFilter(length)
        // Input passes the OTP filter first and is then cut to length characters. The cast only
        // drops the nullable element type.
        editText.filters = filterArray as Array<InputFilter>
        setTextWatcher(childEditText)
        addView(childEditText, singleOtpParams)
        val layoutParamsLinear = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val linearLayout = LinearLayout(context)
        addView(linearLayout, layoutParamsLinear)
        for (i in 0 until length) {
            val itemView = ItemView(context, attrs)
            itemView.setViewState(0)
            linearLayout.addView(itemView, i, layoutParams)
            itemViews?.add(itemView)
        }
        // Writing through the edit text lets the watcher fill and highlight the boxes. No listener
        // can be set yet at this point.
        if (otptext != null) setOTP(otptext) else setOTP("")
        typedArray.recycle()
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(l: OnTouchListener) {
        super.setOnTouchListener(l)
        childEditText?.setOnTouchListener(l)
    }
    fun setOTP(s: CharSequence) {
        // show each character in its item view
        val size = itemViews?.size ?: 0
        // With four boxes and s = "12", boxes 0 and 1 show 1 and 2, and boxes 2 and 3 are cleared.
        for (i in 0 until size) {
            val itemView = itemViews?.get(i)
            if (i < s.length) {
                val value = s[i].toString()
                val otpVal = if (allUppercase) value.uppercase(
                    Locale.ROOT
                ) else value
                itemView?.setText(otpVal)
            } else itemView?.setText("")
        }
    }
    fun setOTP(otp: String) {
        childEditText?.setText(otp)
    }
    private fun getFilter(): InputFilter? {
        return OtpInputFilter()
    }
    private fun setFocus(position: Int) {
        //change state for every item view
        val size = itemViews?.size ?: 0
        for (i in 0 until size) {
            val itemView: ItemView = itemViews?.get(i) ?: continue
            // position is the current text length, so after two characters box 2 gets state 1 and
            // every other box gets state 0.
            if (i == position) itemView.setViewState(1) else itemView.setViewState(
                0
            )
        }
        // When all boxes are filled, no index equals position, so the last box is highlighted
        // instead of none.
        if (position == itemViews?.size) {
            itemViews?.get(itemViews?.size?.minus(1) ?: 0)?.setViewState(1)
        }
    }
    private fun setTextWatcher(otpChildEditText: MstSingleOtpChildEditText?) {
        otpChildEditText?.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                /**
                 * Mirrors the changed text into the item views, updates their states
                 * and notifies the listener.
                 */
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    setOTP(s)
                    setFocus(s.length)
                    otpListener?.let { otpListener ->
                        otpListener.onInteractionListener()
                        // onInteractionListener runs on every change, but onOTPComplete runs only
                        // when the text reaches full length, e.g. 4 of 4. Deleting and retyping
                        // the last character fires it again.
                        if (s.length == length) {
                            otpListener.onOTPComplete(s.toString())
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
    }
    fun getOtp(): String? {
        return childEditText?.text?.toString()
    }
    fun getOtpListener(): OTPListener? {
        return otpListener
    }

    companion object
}
