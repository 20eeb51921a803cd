/*
 * Binds the fragment_dashboard_select_child layout, a ConstraintLayout holding a continue button,
 * three text views, a recycler view, a relative layout and an image view. The constructor is
 * private, so bind is the only way to get an instance, and every instance has passed all seven ID
 * checks. inflate builds the tree from the layout resource and defers to bind.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentDashboardSelectChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextView tvAddChildAccount;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvSelectChildProfile;

  @NonNull
  public final RecyclerView rvSelectChild;

  @NonNull
  public final RelativeLayout rlAddChild;

  @NonNull
  public final ImageView ivBottomBack;

  /**
   * Private, so instances come only from bind and always carry views that were found under the
   * same root.
   */
  private FragmentDashboardSelectChildBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull TextView tvAddChildAccount, @NonNull TextView tvBottomTitle, @NonNull TextView tvSelectChildProfile, @NonNull RecyclerView rvSelectChild, @NonNull RelativeLayout rlAddChild, @NonNull ImageView ivBottomBack) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvAddChildAccount = tvAddChildAccount;
    this.tvBottomTitle = tvBottomTitle;
    this.tvSelectChildProfile = tvSelectChildProfile;
    this.rvSelectChild = rvSelectChild;
    this.rlAddChild = rlAddChild;
    this.ivBottomBack = ivBottomBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardSelectChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the form to use when the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardSelectChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not parent, which is the
    // view bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_dashboard_select_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardSelectChildBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field declaration order. The order decides only which ID is reported when
    // several are absent.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.tvAddChildAccount;
      TextView tvAddChildAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddChildAccount == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvSelectChildProfile;
      TextView tvSelectChildProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectChildProfile == null) {
        break missingId;
      }
      id = R.id.rvSelectChild;
      RecyclerView rvSelectChild = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectChild == null) {
        break missingId;
      }
      id = R.id.rlAddChild;
      RelativeLayout rlAddChild = ViewBindings.findChildViewById(rootView, id);
      if (rlAddChild == null) {
        break missingId;
      }
      id = R.id.ivBottomBack;
      // This is the last check. If the six earlier views exist but this one does not, the
      // exception names ivBottomBack.
      ImageView ivBottomBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBack == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven views were found, so a wrong root
      // class surfaces as ClassCastException rather than the missing-view message.
      return new FragmentDashboardSelectChildBinding((ConstraintLayout) rootView, btnContinue, tvAddChildAccount, tvBottomTitle, tvSelectChildProfile, rvSelectChild, rlAddChild, ivBottomBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though nothing was dereferenced. Callers that
    // catch it see the missing view's resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
