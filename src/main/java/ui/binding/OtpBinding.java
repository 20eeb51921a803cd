/*
 * Holds a layout's views in typed final fields, including a nested EntryBinding, with getRoot
 * returning the NestedScrollView passed first.
 */
package ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melderel.widget.TextInputLayout;

public final class OtpBinding implements ViewBinding {
    /**
     * entry keeps another binding object, so its views are reached through that binding rather
     * than through fields here.
     */
    public final EntryBinding entry;
    public final EditText input;
    /**
     * frameA and frameB follow the two FrameLayout arguments in order.
     */
    public final FrameLayout frameA;
    public final FrameLayout frameB;
    public final ImageView image;
    /**
     * labelA and labelB take the last two arguments in order; both are AppCompatTextView, so
     * swapping those arguments still compiles.
     */
    public final AppCompatTextView labelA;
    public final AppCompatTextView labelB;
    public final TextInputLayout layout;
    public final NestedScrollView root;

    public OtpBinding(NestedScrollView nestedScrollView, EntryBinding entryBinding, EditText editText, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, TextInputLayout textInputLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = nestedScrollView;
        this.entry = entryBinding;
        this.input = editText;
        this.frameA = frameLayout;
        this.frameB = frameLayout2;
        this.image = imageView;
        this.layout = textInputLayout;
        this.labelA = appCompatTextView;
        this.labelB = appCompatTextView2;
    }

    public NestedScrollView getRoot() {
        return this.root;
    }
}
