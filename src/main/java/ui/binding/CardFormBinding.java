/*
 * Holds the views of a card form layout, so callers reach them through typed final fields instead
 * of lookups. The constructor takes every view by position and assigns each one once, and getRoot
 * gives the NestedScrollView that serves as the root.
 */
package ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.melderel.utils.ExpandableLayout;
import com.melderel.widget.TextInputLayout;

public final class CardFormBinding implements ViewBinding {
    /**
     * buttonA and buttonB take the first and second MaterialButton arguments; swapping those
     * arguments still compiles because both share a type.
     */
    public final MaterialButton buttonA;
    public final MaterialButton buttonB;
    public final ExpandableLayout expandA;
    public final ExpandableLayout expandB;
    /**
     * inputA, inputB and inputC follow the order of the three EditText arguments.
     */
    public final EditText inputA;
    public final EditText inputB;
    public final EditText inputC;
    public final ImageView image;
    public final AppCompatTextView instruction;
    /**
     * sectionA to sectionD follow the four LinearLayout arguments in order.
     */
    public final LinearLayout sectionA;
    public final LinearLayout sectionB;
    public final LinearLayout sectionC;
    public final LinearLayout sectionD;
    /**
     * layoutA, layoutB and layoutC follow the three TextInputLayout arguments in order.
     */
    public final TextInputLayout layoutA;
    public final TextInputLayout layoutB;
    public final TextInputLayout layoutC;
    public final NestedScrollView root;

    /**
     * Several parameters share a type, so argument order alone ties each view to its field. The
     * AppCompatTextView comes last yet fills instruction, and no argument is checked for null.
     */
    public CardFormBinding(NestedScrollView nestedScrollView, MaterialButton materialButton, MaterialButton materialButton2, ExpandableLayout expandableLayout, ExpandableLayout expandableLayout2, EditText editText, EditText editText2, EditText editText3, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, AppCompatTextView appCompatTextView) {
        this.root = nestedScrollView;
        this.buttonA = materialButton;
        this.buttonB = materialButton2;
        this.expandA = expandableLayout;
        this.expandB = expandableLayout2;
        this.inputA = editText;
        this.inputB = editText2;
        this.inputC = editText3;
        this.image = imageView;
        this.sectionA = linearLayout;
        this.sectionB = linearLayout2;
        this.sectionC = linearLayout3;
        this.sectionD = linearLayout4;
        this.layoutA = textInputLayout;
        this.layoutB = textInputLayout2;
        this.layoutC = textInputLayout3;
        this.instruction = appCompatTextView;
    }

    /**
     * Returns the same NestedScrollView that was passed first and stored in root.
     */
    public NestedScrollView getRoot() {
        return this.root;
    }
}
