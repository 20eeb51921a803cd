// Stand-in for the OTP view library (in.aabhasjindal.otptextview), which no registry here serves:
// one box of the code, showing one character; its state (-1 plain, 0 inactive, 1 active) tints the
// underline.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class ItemView(context: Context, @Suppress("UNUSED_PARAMETER") attrs: AttributeSet?) : FrameLayout(context) {
    private val textView = TextView(context)
    private val bar = View(context)

    init {
        textView.gravity = Gravity.CENTER
        textView.textSize = 20f
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, 4, Gravity.BOTTOM))
        setViewState(0)
    }

    fun setText(value: String) {
        textView.text = value
    }

    fun setViewState(state: Int) {
        bar.setBackgroundColor(
            when (state) {
                1 -> Color.parseColor("#3F51B5")
                -1 -> Color.parseColor("#BDBDBD")
                else -> Color.parseColor("#9E9E9E")
            }
        )
    }
}
