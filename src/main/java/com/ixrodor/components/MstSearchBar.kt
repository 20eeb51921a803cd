/*
 * Search bar view that inflates its default layout on creation and can switch to another layout
 * through setupViews, rebinding its child views each time. Reading clickListeners wires up the
 * reset icon and a text watcher, then returns the signals keyed as search, back and
 * searchComplete. Only the search signal is emitted here, and it carries the current text; the
 * other two are there for callers to emit or observe. postSearchText defers a text update to the
 * main thread through MstSearchBarTextUpdater.
 */
package com.ixrodor.components

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotEmpty

class MstSearchBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Private, so outside code reaches it only through the map from clickListeners, while the back
     * and completion signals are public.
     */
    private val searchSignal = Signal<Any>()
    val backSignal = Signal<Any>()
    val searchCompleteSignal = Signal<Any>()
    lateinit var searchIcon: ImageView
    private lateinit var resetIcon: ImageView
    lateinit var searchEditText: AppCompatEditText
    private lateinit var layout: ConstraintLayout

    init {
        inflate(context, R.layout.component_search_bar, this)
        bindViews()
    }

    val searchText: String
        get() {
            return searchEditText.text.toString()
        }

    /**
     * Each read attaches the reset listener and a new TextWatcher to the current views, so a
     * second read makes every keystroke emit twice. Read it after setupViews, because setupViews
     * replaces the views these listeners are attached to.
     */
    val clickListeners: HashMap<String, Signal<Any>>
        get() {
            resetIcon.setOnClickListener { searchEditText.text = null }

            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val currentVal = searchEditText.text.toString()
                    // The reset icon shows only while there is text, so clearing the field through
                    // the reset icon hides it again.
                    ViewUtil.toggleView(resetIcon, currentVal.isNotEmpty(), false)
                    // Emits only while the field has focus, so text that changes while another
                    // view holds focus does not emit.
                    if(searchEditText.hasFocus()) { searchSignal.emit(currentVal) }
                }
            })

            return object : HashMap<String, Signal<Any>>() {
                init {
                    put("search", searchSignal)
                    put("back", backSignal)
                    put("searchComplete", searchCompleteSignal)
                }
            }
        }

    fun setupViews() {
        // The old children are removed before the other layout is inflated, and bindViews then
        // points the lateinit references at the new children; without the rebind they would still
        // refer to detached views.
        removeAllViews()
        inflate(context, R.layout.component_ivy_search_bar, this)
        bindViews()
        // layout is assigned only here, so it stays uninitialized until setupViews has run.
        layout = findViewById(R.id.clIvySearch)
        searchIcon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.padding205)
        searchIcon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.padding4)
        layout.background = ContextCompat.getDrawable(searchIcon.context, R.drawable.search_bar_white_background)
        searchEditText.hint = searchIcon.context.getLocalizedString(R.string.searchInDownloads, null)
        Glide.with(searchIcon.context)
            .load(R.drawable.ic_search_downloads)
            .into(searchIcon)
    }

    fun bindViews() {
        searchIcon = findViewById(R.id.ivSearch)
        resetIcon = findViewById(R.id.ivReset)
        searchEditText = findViewById(R.id.etSearch)

        // Requests the soft keyboard for the field each time views are bound; SHOW_IMPLICIT asks
        // for the keyboard rather than forcing it.
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun postSearchText(query: String, shouldPerformClick: Boolean) {
        // Posting to the main looper runs the updater after the current message, so the update
        // happens later even when this is called from the main thread.
        Handler(Looper.getMainLooper()).post(MstSearchBarTextUpdater(shouldPerformClick, this, query))
    }

    fun setHint(hint: String) {
        searchEditText.hint = hint
    }
}
