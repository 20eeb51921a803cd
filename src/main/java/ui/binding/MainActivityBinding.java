/*
 * Holds the main screen's views in typed final fields, each set once by the constructor. getRoot
 * hands back the CoordinatorLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainActivityBinding implements ViewBinding {
    public final FrameLayout frameA;
    public final FrameLayout frameB;
    public final FrameLayout frameC;
    public final FrameLayout frameD;
    public final TabLayout tabs;
    public final CollapsingToolbarLayout toolbar;
    public final CoordinatorLayout root;
    /**
     * divider is a plain View, taken from the ninth argument.
     */
    public final View divider;
    public final ViewPager2 pager;

    /**
     * The CoordinatorLayout is the second argument and becomes root, and the four FrameLayout
     * arguments fill frameA to frameD in order; the tabs, divider and pager come from the last
     * three arguments.
     */
    public MainActivityBinding(RelativeLayout relativeLayout, CoordinatorLayout coordinatorLayout, CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, TabLayout tabLayout, View view, ViewPager2 viewPager2) {
        this.root = coordinatorLayout;
        this.toolbar = collapsingToolbarLayout;
        this.frameA = frameLayout;
        this.frameB = frameLayout2;
        this.frameC = frameLayout3;
        this.frameD = frameLayout4;
        this.tabs = tabLayout;
        this.divider = view;
        this.pager = viewPager2;
    }

    /**
     * Returns the CoordinatorLayout stored in root, not the RelativeLayout passed first.
     */
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
