/*
 * Provides final typed references to the seven children of the fragment_link_child_account layout
 * under a ConstraintLayout root: a MaterialButton, two ImageViews, a RecyclerView and three
 * TextViews. The inflate overloads build the tree and pass it to bind. bind looks each child up by
 * id in declaration order and either returns a complete binding or throws, naming the first id it
 * could not find.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentLinkChildAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddAccount;

  @NonNull
  public final ImageView ivLinkChildBack;

  @NonNull
  public final ImageView ivNoLinkedChild;

  @NonNull
  public final RecyclerView rvLinkedAccounts;

  @NonNull
  public final TextView tvLinkChildTitle;

  @NonNull
  public final TextView tvLinkedAccount;

  @NonNull
  public final TextView tvNoLinkedChild;

  /**
   * Stores its arguments unchecked; bind calls it only after all seven lookups returned non-null
   * views.
   */
  public FragmentLinkChildAccountBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAddAccount, @NonNull ImageView ivLinkChildBack, @NonNull ImageView ivNoLinkedChild, @NonNull RecyclerView rvLinkedAccounts, @NonNull TextView tvLinkChildTitle, @NonNull TextView tvLinkedAccount, @NonNull TextView tvNoLinkedChild) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.ivLinkChildBack = ivLinkChildBack;
    this.ivNoLinkedChild = ivNoLinkedChild;
    this.rvLinkedAccounts = rvLinkedAccounts;
    this.tvLinkChildTitle = tvLinkChildTitle;
    this.tvLinkedAccount = tvLinkedAccount;
    this.tvNoLinkedChild = tvNoLinkedChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkChildAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkChildAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only for LayoutParams, since attachToRoot is false; attaching is done explicitly
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_link_child_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkChildAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw below can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.btnAddAccount;
      // findChildViewById looks through rootView's children and their subtrees, not rootView
      // itself, and returns null when rootView is not a ViewGroup. A view with this id but of
      // another class throws ClassCastException here.
      MaterialButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }
      id = R.id.ivLinkChildBack;
      ImageView ivLinkChildBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkChildBack == null) {
        break missingId;
      }
      id = R.id.ivNoLinkedChild;
      ImageView ivNoLinkedChild = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLinkedChild == null) {
        break missingId;
      }
      id = R.id.rvLinkedAccounts;
      RecyclerView rvLinkedAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvLinkedAccounts == null) {
        break missingId;
      }
      id = R.id.tvLinkChildTitle;
      TextView tvLinkChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkChildTitle == null) {
        break missingId;
      }
      id = R.id.tvLinkedAccount;
      TextView tvLinkedAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedAccount == null) {
        break missingId;
      }
      id = R.id.tvNoLinkedChild;
      TextView tvNoLinkedChild = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLinkedChild == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise ClassCastException is thrown.
      return new FragmentLinkChildAccountBinding((ConstraintLayout) rootView, btnAddAccount, ivLinkChildBack, ivNoLinkedChild, rvLinkedAccounts, tvLinkChildTitle, tvLinkedAccount, tvNoLinkedChild);
    }
    // Example: a layout lacking rvLinkedAccounts stops after three successful lookups, id equals
    // R.id.rvLinkedAccounts, and the message ends with id/rvLinkedAccounts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
