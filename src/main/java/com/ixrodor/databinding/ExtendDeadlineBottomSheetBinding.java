/*
 * Holds direct references to the views of the extend_deadline_bottom_sheet layout, whose root is a
 * NestedScrollView. Both inflate overloads build that layout and pass its root to bind. bind finds
 * each required child by id in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The fields are final and set once,
 * so callers read views through them, and the root through getRoot, without any further lookup.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrodor.app.R;

/**
 * Implements ViewBinding so code that only needs the root view can call getRoot without knowing
 * the fields below.
 */
public final class ExtendDeadlineBottomSheetBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with its exact NestedScrollView
   * type so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBottomBack;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvDeadline;

  /**
   * tilDeadline and etDeadline are found by separate lookups over the whole subtree, so the
   * binding does not depend on one being nested inside the other.
   */
  @NonNull
  public final TextInputLayout tilDeadline;

  @NonNull
  public final TextInputEditText etDeadline;

  @NonNull
  public final TextView tvDeadlineTime;

  @NonNull
  public final TextInputLayout tilDeadlineTime;

  @NonNull
  public final TextInputEditText etDeadlineTime;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextInputEditText etTimeZone;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Stores each argument as given and checks nothing, so a caller other than bind has to make sure
   * the views really belong to rootView's tree.
   */
  public ExtendDeadlineBottomSheetBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBottomBack, @NonNull TextView tvBottomTitle, @NonNull TextView tvDeadline, @NonNull TextInputLayout tilDeadline, @NonNull TextInputEditText etDeadline, @NonNull TextView tvDeadlineTime, @NonNull TextInputLayout tilDeadlineTime, @NonNull TextInputEditText etDeadlineTime, @NonNull TextView tvTimeZone, @NonNull TextInputEditText etTimeZone, @NonNull MaterialButton btnContinue) {
    this.rootView = rootView;
    this.ivBottomBack = ivBottomBack;
    this.tvBottomTitle = tvBottomTitle;
    this.tvDeadline = tvDeadline;
    this.tilDeadline = tilDeadline;
    this.etDeadline = etDeadline;
    this.tvDeadlineTime = tvDeadlineTime;
    this.tilDeadlineTime = tilDeadlineTime;
    this.etDeadlineTime = etDeadlineTime;
    this.tvTimeZone = tvTimeZone;
    this.etTimeZone = etTimeZone;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a container and is left unattached.
   */
  @NonNull
  public static ExtendDeadlineBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false so the parent can only supply layout params;
   * the root is added by the explicit addView when attachToParent is true. A true flag with a null
   * parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ExtendDeadlineBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.extend_deadline_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, which searches below rootView rather
   * than matching rootView itself. The labeled block lets every failed lookup jump straight to the
   * shared error code, with id still holding the id that failed.
   */
  @NonNull
  public static ExtendDeadlineBottomSheetBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can be named in the
    // error message.
    int id;
    missingId: {
      // Lookup order only matters for errors. Example: ivBottomBack and tvBottomTitle are found
      // but tvDeadline is null, so the block breaks with id = R.id.tvDeadline and the message
      // names tvDeadline, even if btnContinue is also missing.
      id = R.id.ivBottomBack;
      ImageView ivBottomBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBack == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }
      id = R.id.tilDeadline;
      TextInputLayout tilDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tilDeadline == null) {
        break missingId;
      }
      id = R.id.etDeadline;
      TextInputEditText etDeadline = ViewBindings.findChildViewById(rootView, id);
      if (etDeadline == null) {
        break missingId;
      }
      id = R.id.tvDeadlineTime;
      TextView tvDeadlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineTime == null) {
        break missingId;
      }
      id = R.id.tilDeadlineTime;
      TextInputLayout tilDeadlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tilDeadlineTime == null) {
        break missingId;
      }
      id = R.id.etDeadlineTime;
      TextInputEditText etDeadlineTime = ViewBindings.findChildViewById(rootView, id);
      if (etDeadlineTime == null) {
        break missingId;
      }
      id = R.id.tvTimeZone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }
      id = R.id.etTimeZone;
      TextInputEditText etTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (etTimeZone == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if bind
      // was handed a root that is not a NestedScrollView.
      return new ExtendDeadlineBottomSheetBinding((NestedScrollView) rootView, ivBottomBack, tvBottomTitle, tvDeadline, tilDeadline, etDeadline, tvDeadlineTime, tilDeadlineTime, etDeadlineTime, tvTimeZone, etTimeZone, btnContinue);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message; an id unknown to these resources raises Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view always ends in this exception; no partially filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
