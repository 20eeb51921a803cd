/*
 * Concrete ViewDataBinding for the abstract base. mapViews collects the layout's views into an
 * array, and the private constructor hands those slots to the base, tags the root with this
 * binding and schedules a first pass. State is one dirty-flag word guarded by synchronizing on
 * this. No variables or observed fields exist, so each pass only clears the flag.
 */
package com.ixrodor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrodor.app.R;

public class MoreItemDisabledBindingImpl extends MoreItemDisabledBinding {
  /**
   * Maps four view ids to slots 1 to 4 of the array that mapBindings fills. Slot 0 is not in this
   * table and is read as the root layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivMoreItem_Icon, 1);
    sViewsWithIds.put(R.id.tvMoreItem_Title, 2);
    sViewsWithIds.put(R.id.tvMoreItem_Info, 3);
    sViewsWithIds.put(R.id.vMoreItemDivider, 4);
  };

  public long mDirtyFlags = 0xffffffffffffffffL;

  public MoreItemDisabledBindingImpl(DataBindingComponent __bindingComponent,
      @NonNull View root) {
    this(__bindingComponent, root, mapViews(root));
  }

  private MoreItemDisabledBindingImpl(DataBindingComponent __bindingComponent, View __root,
      Object[] __bindings) {
    // Slots map to parameters by number: 1 is the icon, 3 is passed as info and 2 as title,
    // matching the table above.
    super(__bindingComponent, __root, (ConstraintLayout)__bindings[0],
        (ImageView)__bindings[1], (TextView)__bindings[3], (TextView)__bindings[2]);
    this.rootLayout.setTag(null);
    __root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Setting 1 marks one pending pass, so hasPendingBindings returns true until executeBindings
      // clears the flag.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Collects the layout's views into slots indexed by sViewsWithIds.
  private static Object[] mapViews(View root) {
    SparseIntArray viewsWithIds = sViewsWithIds;
    // Size 5 covers slot 0 plus the four ids in sViewsWithIds.
    Object[] bindings = mapBindings(null, root, 5, null, viewsWithIds);
    return bindings;
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
