/*
 * Gives activities a shared frame: any layout passed to setContentView(Int) is placed inside a
 * common base layout that also holds a hidden loading overlay, and the base context is attached
 * through wrapWithLocale with the saved language. Touches outside the focused view clear its focus
 * and hide the keyboard. When the activity pauses, the ebook services are started or stopped
 * depending on getDownloadingItems. Most lifecycle overrides are final, so subclasses extend
 * through onCreate, onSaveInstanceState and onLayoutReady.
 */
package com.ixrodor.components.baseLayout

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrodor.MstApplication
import com.ixrodor.app.R
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.components.wrapWithLocale
import com.ixrodor.services.EbookAssetService
import com.ixrodor.services.EbookHtmlDownloadService
import com.ixrodor.services.EbookZipExtractionService
import com.ixrodor.utils.getDownloadingItems
import com.ixrodor.utils.isNotNull

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned only in setContentView(Int); reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootLayout: ConstraintLayout
    /**
     * Starts GONE with a fade_out animation attached; it lives in the base layout, not the
     * subclass layout.
     */
    lateinit var loadingLayout: RelativeLayout
    val pendingList = arrayListOf<Any>()
    /** Items kept across a relayout; the More tab clears them after a language switch. */
    val cachedItems = arrayListOf<Any>()

    // Hides the soft keyboard when the user touches outside the focused view
    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked. For example, with a text field focused, a tap whose raw
        // point lies outside its visible rectangle clears focus and hides the keyboard, and the
        // event is still dispatched normally in every case.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            val outRect = Rect()
            if (v == null) return super.dispatchTouchEvent(ev)
            else {
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * These fields belong to the class, so every BaseActivity subclass shares them for the whole
     * process.
     */
    companion object {
        var isActive: Boolean = false
        /** Set by the More tab when the user switches the language. */
        var languageChanged: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each created activity sets the application-wide context reference to the application context.
        MstApplication.appContext = applicationContext
    }

    // Keeps the ebook services running while downloads are pending, stops them otherwise
    final override fun onPause() {
        super.onPause()
        // With pending downloads only the asset and HTML services are started; with none, all
        // three services are stopped, including the zip extraction one.
        if (!getDownloadingItems().isNullOrEmpty()) {
            startService(Intent(this, EbookAssetService::class.java))
            startService(Intent(this, EbookHtmlDownloadService::class.java))
        } else {
            stopService(Intent(this, EbookZipExtractionService::class.java))
            stopService(Intent(this, EbookAssetService::class.java))
            stopService(Intent(this, EbookHtmlDownloadService::class.java))
        }
    }

    final override fun setContentView(layoutResID: Int) {
        // The subclass layout is inflated against rootLayout without attaching, then added to the
        // content_view frame, so it sits beside the loading overlay.
        rootLayout = LayoutInflater.from(this).inflate(R.layout.base_layout, null) as ConstraintLayout
        rootLayout.findViewById<FrameLayout>(R.id.content_view).addView(layoutInflater.inflate(layoutResID, rootLayout, false))
        supportActionBar?.hide()
        loadingLayout = rootLayout.findViewById(R.id.loading_layout)
        loadingLayout.animation = AnimationUtils.loadAnimation(applicationContext, android.R.anim.fade_out)
        loadingLayout.visibility = View.GONE
        super.setContentView(rootLayout)
    }

    final override fun attachBaseContext(newBase: Context?) {
        if (newBase.isNotNull()) super.attachBaseContext(newBase!!.wrapWithLocale(newBase.getSavedLanguage()))
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    // The saved state is cleared so nothing is restored from it
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing runs after super, so a subclass that writes its own values after calling super
        // keeps them, while values written before are lost.
        outState.clear()
    }

    /**
     * Does nothing here; open so subclasses can override it.
     */
    open fun onLayoutReady(){

    }


}
