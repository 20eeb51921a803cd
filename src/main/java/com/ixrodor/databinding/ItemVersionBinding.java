package com.ixrodor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base whose views are supplied by ItemVersionBindingImpl. rootLayout and versionText are
 * final and never reassigned.
 */
public abstract class ItemVersionBinding extends ViewDataBinding
{
    public final ConstraintLayout rootLayout;
    public final TextView versionText;
    public static final int LAYOUT_ID = 0;

    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     * @param rootLayout       the root layout
     * @param versionText      the tv app version
     */
    public ItemVersionBinding(Object bindingComponent, View view, ConstraintLayout rootLayout, TextView versionText)
    {
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.versionText = versionText;
    }
}
