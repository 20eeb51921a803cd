/*
 * Binds the edit session bottom sheet: an edit button, a back icon, title and message texts, and
 * two choices, this session and all sessions, each with a card, a check box and a text view field.
 * inflate creates the layout, and bind resolves the ten children by id in order. bind then returns
 * the binding or throws with the first missing id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class EditSessionBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEdit;

  /**
   * This class sets no relation between the two check boxes; checking one leaves the other
   * unchanged unless other code changes it.
   */
  @NonNull
  public final CheckBox checkBoxAllSession;

  @NonNull
  public final CheckBox checkBoxThisSession;

  @NonNull
  public final ImageView ivBottomBack;

  @NonNull
  public final MaterialCardView mcAllSession;

  @NonNull
  public final MaterialCardView mcThisSession;

  @NonNull
  public final TextView tvAllSession;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvThisSession;

  /**
   * Public and unchecked; bind is the path that verifies each view exists.
   */
  public EditSessionBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnEdit, @NonNull CheckBox checkBoxAllSession, @NonNull CheckBox checkBoxThisSession, @NonNull ImageView ivBottomBack, @NonNull MaterialCardView mcAllSession, @NonNull MaterialCardView mcThisSession, @NonNull TextView tvAllSession, @NonNull TextView tvBottomTitle, @NonNull TextView tvMessage, @NonNull TextView tvThisSession) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.checkBoxAllSession = checkBoxAllSession;
    this.checkBoxThisSession = checkBoxThisSession;
    this.ivBottomBack = ivBottomBack;
    this.mcAllSession = mcAllSession;
    this.mcThisSession = mcThisSession;
    this.tvAllSession = tvAllSession;
    this.tvBottomTitle = tvBottomTitle;
    this.tvMessage = tvMessage;
    this.tvThisSession = tvThisSession;
  }

  /**
   * Returns the ConstraintLayout root that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSessionBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static EditSessionBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root for bind, while a non-null parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.edit_session_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSessionBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first null. With mcThisSession missing, id is
    // R.id.mcThisSession and the four text views are never looked up.
    missingId: {
      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }
      id = R.id.checkBoxAllSession;
      CheckBox checkBoxAllSession = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAllSession == null) {
        break missingId;
      }
      id = R.id.checkBoxThisSession;
      CheckBox checkBoxThisSession = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThisSession == null) {
        break missingId;
      }
      id = R.id.ivBottomBack;
      ImageView ivBottomBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBack == null) {
        break missingId;
      }
      id = R.id.mcAllSession;
      MaterialCardView mcAllSession = ViewBindings.findChildViewById(rootView, id);
      if (mcAllSession == null) {
        break missingId;
      }
      id = R.id.mcThisSession;
      MaterialCardView mcThisSession = ViewBindings.findChildViewById(rootView, id);
      if (mcThisSession == null) {
        break missingId;
      }
      id = R.id.tvAllSession;
      TextView tvAllSession = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSession == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.tvThisSession;
      TextView tvThisSession = ViewBindings.findChildViewById(rootView, id);
      if (tvThisSession == null) {
        break missingId;
      }

      // All ten views were found; the cast needs a ConstraintLayout root.
      return new EditSessionBottomsheetBinding((ConstraintLayout) rootView, btnEdit, checkBoxAllSession, checkBoxThisSession, ivBottomBack, mcAllSession, mcThisSession, tvAllSession, tvBottomTitle, tvMessage, tvThisSession);
    }
    // getResourceName turns the failed id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
