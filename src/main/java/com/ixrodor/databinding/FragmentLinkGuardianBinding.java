/*
 * Wraps the view tree of R.layout.fragment_link_guardian, whose root must be a ConstraintLayout,
 * and exposes thirteen of its descendants as final fields. Both inflate methods end in bind, which
 * can also be called on a root inflated elsewhere. bind looks up each required id under the root
 * and throws on the first one it cannot find. Otherwise it passes the root and every found view to
 * the constructor, and getRoot then returns the same root that bind received.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentLinkGuardianBinding implements ViewBinding {
  /**
   * The exact View given to bind, cast to ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final LinearLayout llLinkedGuardians;

  @NonNull
  public final LinearLayout llNoGuardians;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLinkedGuardians;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvGuardianKey;

  @NonNull
  public final TextView tvLinkedAccount;

  @NonNull
  public final TextView tvNoGuardian;

  @NonNull
  public final TextView tvUserCode;

  public FragmentLinkGuardianBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCopy, @NonNull ImageView ivBackButton, @NonNull ImageView ivView, @NonNull LinearLayout llLinkedGuardians, @NonNull LinearLayout llNoGuardians, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLinkedGuardians, @NonNull NestedScrollView svMain, @NonNull TextView tvAssignmentHead, @NonNull TextView tvGuardianKey, @NonNull TextView tvLinkedAccount, @NonNull TextView tvNoGuardian, @NonNull TextView tvUserCode) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ivBackButton = ivBackButton;
    this.ivView = ivView;
    this.llLinkedGuardians = llLinkedGuardians;
    this.llNoGuardians = llNoGuardians;
    this.progressBar = progressBar;
    this.rvLinkedGuardians = rvLinkedGuardians;
    this.svMain = svMain;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvGuardianKey = tvGuardianKey;
    this.tvLinkedAccount = tvLinkedAccount;
    this.tvNoGuardian = tvNoGuardian;
    this.tvUserCode = tvUserCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container; the caller must place getRoot into a hierarchy.
   */
  @NonNull
  public static FragmentLinkGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to LayoutInflater.inflate with attachToRoot false lets it build layout params
   * for the root from parent while still returning the layout's own root, which is what bind
   * needs. Attaching happens afterwards through addView, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentLinkGuardianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_link_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The local id always holds the id being tried, so a break leaves it naming the view that was
   * missing.
   */
  @NonNull
  public static FragmentLinkGuardianBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and falls through to the error path.
    missingId: {
      id = R.id.btnCopy;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when none has the id.
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.ivView;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }
      id = R.id.llLinkedGuardians;
      LinearLayout llLinkedGuardians = ViewBindings.findChildViewById(rootView, id);
      if (llLinkedGuardians == null) {
        break missingId;
      }
      id = R.id.llNoGuardians;
      LinearLayout llNoGuardians = ViewBindings.findChildViewById(rootView, id);
      if (llNoGuardians == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvLinkedGuardians;
      RecyclerView rvLinkedGuardians = ViewBindings.findChildViewById(rootView, id);
      if (rvLinkedGuardians == null) {
        break missingId;
      }
      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.tvGuardianKey;
      TextView tvGuardianKey = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianKey == null) {
        break missingId;
      }
      id = R.id.tvLinkedAccount;
      TextView tvLinkedAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedAccount == null) {
        break missingId;
      }
      id = R.id.tvNoGuardian;
      TextView tvNoGuardian = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGuardian == null) {
        break missingId;
      }
      id = R.id.tvUserCode;
      TextView tvUserCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCode == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; if the layout's root is not a
      // ConstraintLayout this cast throws ClassCastException.
      return new FragmentLinkGuardianBinding((ConstraintLayout) rootView, btnCopy, ivBackButton, ivView, llLinkedGuardians, llNoGuardians, progressBar, rvLinkedGuardians, svMain, tvAssignmentHead, tvGuardianKey, tvLinkedAccount, tvNoGuardian, tvUserCode);
    }
    // Example: if btnCopy is found but ivBackButton is not, id still equals R.id.ivBackButton and
    // the message names that resource, so only the first missing view in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
