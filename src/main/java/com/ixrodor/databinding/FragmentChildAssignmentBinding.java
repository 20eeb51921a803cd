/*
 * Binds the fragment_child_assignment layout: a ConstraintLayout root and fourteen required child
 * views. Only bind, directly or through inflate, can create an instance. bind finds each id in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first id
 * it could not find. The view references are final and fixed to one tree.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class FragmentChildAssignmentBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed MstChip; the assignment in bind throws ClassCastException if the view under this id has
   * another class.
   */
  @NonNull
  public final MstChip chip;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivDropdownSubject;

  /**
   * noAssignmentSessions is a LinearLayout held as a plain reference; its children, if any, are
   * not bound here.
   */
  @NonNull
  public final LinearLayout noAssignmentSessions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAssignments;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView textView;

  /**
   * Private, unlike the constructors of the other bindings, so code outside this class cannot
   * assemble an instance from arbitrary views and every instance passes the checks in bind.
   */
  private FragmentChildAssignmentBinding(@NonNull ConstraintLayout rootView, @NonNull MstChip chip, @NonNull TextView fifthTextView, @NonNull TextView fourthTextView, @NonNull ImageFilterView imageFilterView, @NonNull ImageView ivBackButton, @NonNull ImageView ivDropdownSubject, @NonNull LinearLayout noAssignmentSessions, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAssignments, @NonNull TextView secondTextView, @NonNull TextView sixthTextView, @NonNull TextView seventhTextView, @NonNull TextView thirdTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.chip = chip;
    this.fifthTextView = fifthTextView;
    this.fourthTextView = fourthTextView;
    this.imageFilterView = imageFilterView;
    this.ivBackButton = ivBackButton;
    this.ivDropdownSubject = ivDropdownSubject;
    this.noAssignmentSessions = noAssignmentSessions;
    this.progressBar = progressBar;
    this.rvAssignments = rvAssignments;
    this.secondTextView = secondTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.thirdTextView = thirdTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns the root detached.
   */
  @NonNull
  public static FragmentChildAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view equal to the layout root; addView attaches it on
   * request, and needs a non-null parent.
   */
  @NonNull
  public static FragmentChildAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_child_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written here, which differs from the field order. The order decides
   * which id is reported when several are missing.
   */
  @NonNull
  public static FragmentChildAssignmentBinding bind(@NonNull View rootView) {
    // Holds the current id across a break so the error path can name it.
    int id;
    missingId: {
      id = R.id.chip;
      MstChip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }
      // Example: if both fifthTextView and textView are missing, the block breaks at
      // fifthTextView, because it is searched second and textView last.
      id = R.id.fifthTextView;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }
      id = R.id.fourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }
      id = R.id.imageFilterView;
      ImageFilterView imageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.ivDropdownSubject;
      ImageView ivDropdownSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownSubject == null) {
        break missingId;
      }
      id = R.id.noAssignmentSessions;
      LinearLayout noAssignmentSessions = ViewBindings.findChildViewById(rootView, id);
      if (noAssignmentSessions == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvAssignments;
      RecyclerView rvAssignments = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignments == null) {
        break missingId;
      }
      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }
      // sixthTextView is checked before seventhTextView and thirdTextView, so a missing
      // sixthTextView is reported ahead of either.
      id = R.id.sixthTextView;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }
      id = R.id.seventhTextView;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }
      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All fourteen children are present; the root cast throws ClassCastException unless the root
      // is a ConstraintLayout.
      return new FragmentChildAssignmentBinding((ConstraintLayout) rootView, chip, fifthTextView, fourthTextView, imageFilterView, ivBackButton, ivDropdownSubject, noAssignmentSessions, progressBar, rvAssignments, secondTextView, sixthTextView, seventhTextView, thirdTextView, textView);
    }
    // Converts the failing id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is the only outcome for a missing view; no instance is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
