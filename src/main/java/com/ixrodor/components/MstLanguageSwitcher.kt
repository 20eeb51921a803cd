/*
 * Compound view that shows the current language as a flag and code inside a card, and opens a
 * spinner when the card is tapped. Construction inflates the layout and binds the child views.
 * configureSpinner must be called next: it sets the click handler, fills the spinner from the
 * English and Indonesia options and connects the selection handler. Picking an item updates the
 * flag and code, saves the lowercase code and builds a locale-wrapped context, which reaches the
 * callback only when the code differs from the previously saved one.
 */
package com.ixrodor.components

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.utils.PreferenceUtil
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MstLanguageSwitcher(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    lateinit var spinner: AppCompatSpinner
        private set
    private lateinit var image: ImageView
    private lateinit var language: TextView
    private lateinit var layout: MaterialCardView
    val languageSpinner get() = spinner

    init {
        View.inflate(context, R.layout.component_mst_language_switcher, this)
        setupView()
    }

    private fun setupView() {
        spinner = findViewById(R.id.spinnerLanguage)
        layout = findViewById(R.id.clLanguageSwitcher)
        language = findViewById(R.id.tvLanguage)
        image = findViewById(R.id.ivLanguage)
    }

    fun configureSpinner(callback: (context: ContextWrapper) -> Unit) {
        layout.setOnClickListener { spinner.performClick() }
        val languageList =
            listOf(MstLanguage.English.pojo, MstLanguage.Indonesia.pojo)
        val languageItems = ArrayList<String>()
        val flagUrls = ArrayList<Int>()
        languageList.forEach { item ->
            languageItems.add(item.language)
            flagUrls.add(item.flag)
        }
        // Adapter positions match languageList, because the name and flag lists were filled in
        // that same order.
        createMstSpinnerAdapter(spinner, context, languageItems, null, flagUrls).connect { position ->
            val savedLanguage = getSavedLanguage(context)
            val selectedLanguage = languageList[position]
            image.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    selectedLanguage.flag
                )
            )
            language.text = selectedLanguage.languageCode
            PreferenceUtil.putString2(
                context,
                "LANGUAGE",
                selectedLanguage.languageCode.lowercase(Locale.ROOT)
            )
            val contextWrapper = wrapWithLocale(context, selectedLanguage.languageCode)
            val lang = selectedLanguage.languageCode.lowercase(Locale.ROOT)
            // Only notify when the selection differs from the previously saved language
            if (lang != savedLanguage) {
                callback(contextWrapper)
            }
        }
        val defaultLang = getSavedLanguage(context)
        // Posted to the main thread after the adapter is connected; the saved code is matched
        // against each option's lowercase code to restore the earlier selection.
        CoroutineScope(Dispatchers.Main).launch {
            val selectedPosition = languageList.indexOfFirst { it.languageCode.lowercase() == defaultLang }
            spinner.setSelection(selectedPosition)
        }
    }
}
