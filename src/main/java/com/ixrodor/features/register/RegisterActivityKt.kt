/*
 * Adds clickable link spans to a TextView and opens the phone dialer. makeLinks copies the current
 * text into a SpannableString, attaches one ClickableSpan per matched phrase, then installs
 * LinkMovementMethod and replaces the text.
 */
@file:JvmName("RegisterActivityKt")

package com.ixrodor.features.register

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Moves the selection to index 0 so the tapped link does not stay highlighted,
                // then redraws before calling the caller's listener.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }
        // Each search starts after the previous match, so links are expected in text order
        val foundIndex = text.toString().indexOf(link.first, startIndexOfLink + 1)
        // A phrase that is absent, or occurs only before the previous match, gets no span and
        // leaves the search position unchanged; for "call us or email us" with "us" twice, matches
        // land at 5 and then 17.
        if (foundIndex < 0) continue
        startIndexOfLink = foundIndex
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod the spans draw as links, but taps never reach onClick.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun callPhone(context: Context?, value: String) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:".plus(value))
    }
    // ACTION_DIAL only prefills the dialer and places no call; a null context makes this a no-op.
    context?.startActivity(intent)
}
