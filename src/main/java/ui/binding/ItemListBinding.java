/*
 * Holds the views of a list layout in typed final fields, filled once by the constructor, with
 * getRoot returning the outer NestedScrollView.
 */
package ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ItemListBinding implements ViewBinding {
    public final MaterialButton button;
    public final FrameLayout frame;
    /**
     * listA, listB and listC follow the three LinearLayout arguments in order.
     */
    public final LinearLayout listA;
    public final LinearLayout listB;
    public final LinearLayout listC;
    /**
     * root is the first constructor argument and scroll the seventh; both are NestedScrollView, so
     * only position tells them apart.
     */
    public final NestedScrollView root;
    public final NestedScrollView scroll;
    public final RecyclerView recycler;
    public final AppCompatTextView title;

    public ItemListBinding(NestedScrollView nestedScrollView, MaterialButton materialButton, FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, NestedScrollView nestedScrollView2, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        this.root = nestedScrollView;
        this.button = materialButton;
        this.frame = frameLayout;
        this.listA = linearLayout;
        this.listB = linearLayout2;
        this.listC = linearLayout3;
        this.scroll = nestedScrollView2;
        this.recycler = recyclerView;
        this.title = appCompatTextView;
    }

    /**
     * Returns the object in root, not the inner scroll view held in scroll.
     */
    public NestedScrollView getRoot() {
        return this.root;
    }
}
