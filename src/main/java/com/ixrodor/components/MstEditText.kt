package com.ixrodor.components

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.ixrodor.signal.Signal

/***
 * A custom EditText component that extends AppCompatEditText to provide
 * an extra callback (pasteSignal) whenever a paste action occurs.
 */
class MstEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * Creates a signal that can be observed for paste events.
     * The signal emits a String representing the pasted text.
     */
    val pasteSignal = Signal<String>()

    /**
     * Overrides the default behavior for text context menu items.
     * When the paste option is selected, retrieves content from the clipboard and emits it
     * via the pasteSignal. Returns false without performing the paste itself.
     *
     * @param id The ID of the menu item selected.
     * @return Boolean indicating whether the event was handled.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val clipboard =
                ContextCompat.getSystemService(context, ClipboardManager::class.java)
            // Only the first clip item is read. With no clipboard service, no clip, or an item
            // without text, nothing is emitted.
            val item = clipboard?.primaryClip?.getItemAt(0)
            // toString drops any styling, so observers receive plain text.
            item?.text?.let { pasteSignal.emit(it.toString()) }

            // The text is not inserted here; observers receive it through pasteSignal
            return false
        }
        // Cut, copy and every other menu item keep their default behaviour.
        return super.onTextContextMenuItem(id)
    }
}
