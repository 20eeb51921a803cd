/*
 * Splits a code across three MstEditText fields inflated from component_otp_view. initializeItems
 * must run after construction, because it assigns the lateinit fields that fillOtp and getOtpText
 * read. It connects paste handling and key and text listeners. Filling a field to four characters
 * moves focus forward. Emptying it, or pressing delete in an empty field, moves focus back.
 * textListener emits true on every text change.
 */
package com.ixrodor.components

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.ixrodor.app.R
import com.ixrodor.signal.Signal

class MstOtpView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    lateinit var firstEditText: MstEditText
    lateinit var secondEditText: MstEditText
    lateinit var thirdEditText: MstEditText

    val textListener = Signal<Boolean>()

    companion object {
        // The caret goes to the end of the next field. With a null next field, focus is only
        // cleared.
        fun moveFocus(current: EditText, mNext: EditText?) {
            current.clearFocus()
            mNext?.requestFocus()
            mNext?.setSelection(mNext.length())
        }

        // The pasted text is uppercased, trimmed and stripped of spaces, then appended to the
        // current code and split into 4-character chunks. For example, "AB" plus " cd ef gh ij"
        // gives "ABCDEFGHIJ", which becomes "ABCD", "EFGH" and "IJ". Chunks past the third are
        // ignored. Each setText fires that field's text listener, so focus moves as the fields
        // fill.
        fun fillOtp(view : MstOtpView, clipboardText: String) {
            val firstCharacters = view.firstEditText.text
            val secondCharacters = view.secondEditText.text
            val thirdCharacters = view.thirdEditText.text
            val currentOtp = "$firstCharacters$secondCharacters$thirdCharacters"
            val refinedOtp = currentOtp + clipboardText.uppercase().trim().replace(" ", "")
            refinedOtp.chunked(4).mapIndexed { index, character ->
                when (index) {
                    0 -> view.firstEditText.apply {
                        this.setText(character)
                        this.setSelection(this.length())
                    }
                    1 -> view.secondEditText.apply {
                        this.setText(character)
                        this.setSelection(this.length())
                    }
                    2 -> view.thirdEditText.apply {
                        this.setText(character)
                        this.setSelection(this.length())
                    }
                }
            }
        }
    }

    init {
        View.inflate(this.context, R.layout.component_otp_view, this)
    }

    fun initializeItems() {
        // Four matches the chunk size in fillOtp, so a pasted chunk that fills a field also
        // triggers the forward focus move.
        val otpLength = 4
        firstEditText = findViewById(R.id.etOtp1)
        secondEditText = findViewById(R.id.etOtp2)
        thirdEditText = findViewById(R.id.etOtp3)
        firstEditText.pasteSignal.connect { clipboardText -> fillOtp(this, clipboardText) }
        secondEditText.pasteSignal.connect { clipboardText -> fillOtp(this, clipboardText) }
        thirdEditText.pasteSignal.connect { clipboardText -> fillOtp(this, clipboardText) }
        // Backspace on an empty field moves focus back to the previous field
        secondEditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && secondEditText.text.isNullOrEmpty()) {
                moveFocus(secondEditText, firstEditText)
            }
            // Returning false leaves the delete key to its normal handling.
            false
        }
        thirdEditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && thirdEditText.text.isNullOrEmpty()) {
                moveFocus(thirdEditText, secondEditText)
            }
            false
        }
        firstEditText.doAfterTextChanged {
            handleTextChange(it!!, firstEditText, secondEditText, moveForward = true, moveBackward = false, moveLength = otpLength)
        }
        secondEditText.doAfterTextChanged {
            handleTextChange(it!!, secondEditText, thirdEditText, firstEditText, moveForward = true, moveBackward = true, moveLength = otpLength)
        }
        thirdEditText.doAfterTextChanged {
            handleTextChange(it!!, thirdEditText, mPrevious = secondEditText, moveForward = false, moveBackward = true, moveLength = otpLength)
        }
    }

    private fun handleTextChange(
        s : Editable,
        mCurrent: MstEditText,
        mNext: EditText? = null,
        mPrevious: EditText? = null,
        moveForward: Boolean? = true,
        moveBackward: Boolean? = false,
        moveLength: Int
    ) {
        textListener.emit(true)
        if (moveForward == true) {
            // Focus moves only at exactly four characters; a longer text stays put.
            if (s.length == moveLength)
                moveFocus(mCurrent, mNext)
        }
        if (moveBackward == true)
            if (s.isEmpty())
                moveFocus(mCurrent, mPrevious)
    }

    fun getOtpText() : String {
        // Empty fields add nothing, so the result may be shorter than twelve characters.
        return "${firstEditText.text}${secondEditText.text}${thirdEditText.text}"
    }
}
