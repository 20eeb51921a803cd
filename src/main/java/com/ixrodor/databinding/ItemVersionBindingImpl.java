/*
 * Implements ItemVersionBinding with the data binding runtime: the public constructor collects the
 * layout's views into an array, and the private one passes the root layout and version text to the
 * base class. No variables are bound, so executeBindings only clears the dirty flag that
 * construction and invalidateAll set.
 */
package com.ixrodor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrodor.app.R;

public class ItemVersionBindingImpl extends ItemVersionBinding {

    /**
     * Id-to-slot map for mapBindings; only slot 3, tvAppVersion, is passed on as versionText,
     * while slots 1, 2 and 4 are collected but not kept.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static
    {
        VIEW_IDS.put(R.id.ivAppVersion, 1);
        VIEW_IDS.put(R.id.tvAppName, 2);
        VIEW_IDS.put(R.id.tvAppVersion, 3);
        VIEW_IDS.put(R.id.vMoreItemDivider, 4);
    }

    /**
     * Nonzero means a rebind is pending; the -1 here is replaced by 1 in the constructor body.
     */
    public long mDirtyFlags = -1L;

    /**
     * Constructor.
     *
     * @param component the component
     * @param view      the view
     */
    public ItemVersionBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, collectViews(view));
    }

    private ItemVersionBindingImpl(DataBindingComponent component, View view, Object[] bindings)
    {
        // Slot 0 becomes rootLayout and slot 3 versionText; either cast throws ClassCastException
        // if the collected view has another class.
        super(component, view, (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        // Stores this binding as a tag on the view under the dataBinding key, so the view can be
        // mapped back to its binding.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Collects the layout's views into slots 0..4 as mapped in VIEW_IDS
    private static Object[] collectViews(View view)
    {
        Object[] bindings = mapBindings(null, view, 5, null, VIEW_IDS);
        return bindings;
    }

    /**
     * After this, hasPendingBindings() returns false until the flags become nonzero again.
     */
    @Override
    protected final void executeBindings()
    {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Accepts no variable: every id is reported as unhandled and the value is ignored.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Reports every field change as irrelevant, so none marks the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
