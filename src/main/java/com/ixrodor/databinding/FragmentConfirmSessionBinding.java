/*
 * Gives typed access to the tree inflated from R.layout.fragment_confirm_session. It covers a
 * submit button, a nested ConstraintLayout, a back image, a progress bar, and TextViews for the
 * session name, date, link, passcode label, receivers and repeat days. Callers get an instance
 * from inflate, which inflates and then calls bind, or by calling bind on a root they already
 * have. bind looks up each required view under the root in a fixed order and either builds the
 * binding with all of them or throws, naming the first id it could not find. Each binding holds
 * its own final references and shares no state with other instances.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentConfirmSessionBinding implements ViewBinding {
  /**
   * The root view. It is a separate object from clMain even though both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * clMain is found by searching below the root, so this lookup yields a descendant, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLinkNote;

  @NonNull
  public final TextView tvPasscodeLabel;

  @NonNull
  public final TextView tvReceivers;

  @NonNull
  public final TextView tvReceiversHead;

  @NonNull
  public final TextView tvRepeatDays;

  @NonNull
  public final TextView tvSessionDate;

  @NonNull
  public final TextView tvSessionHead;

  @NonNull
  public final TextView tvSessionLink;

  @NonNull
  public final TextView tvSessionMessage;

  @NonNull
  public final TextView tvSessionName;

  @NonNull
  public final TextView tvSessionNameLabel;

  @NonNull
  public final TextView tvSessionRepeat;

  /**
   * Takes the views in the same order bind finds them and stores them without checks.
   */
  public FragmentConfirmSessionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubmit, @NonNull ConstraintLayout clMain, @NonNull ImageView ivBackButton, @NonNull ProgressBar progressBar, @NonNull TextView tvLink, @NonNull TextView tvLinkNote, @NonNull TextView tvPasscodeLabel, @NonNull TextView tvReceivers, @NonNull TextView tvReceiversHead, @NonNull TextView tvRepeatDays, @NonNull TextView tvSessionDate, @NonNull TextView tvSessionHead, @NonNull TextView tvSessionLink, @NonNull TextView tvSessionMessage, @NonNull TextView tvSessionName, @NonNull TextView tvSessionNameLabel, @NonNull TextView tvSessionRepeat) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clMain = clMain;
    this.ivBackButton = ivBackButton;
    this.progressBar = progressBar;
    this.tvLink = tvLink;
    this.tvLinkNote = tvLinkNote;
    this.tvPasscodeLabel = tvPasscodeLabel;
    this.tvReceivers = tvReceivers;
    this.tvReceiversHead = tvReceiversHead;
    this.tvRepeatDays = tvRepeatDays;
    this.tvSessionDate = tvSessionDate;
    this.tvSessionHead = tvSessionHead;
    this.tvSessionLink = tvSessionLink;
    this.tvSessionMessage = tvSessionMessage;
    this.tvSessionName = tvSessionName;
    this.tvSessionNameLabel = tvSessionNameLabel;
    this.tvSessionRepeat = tvSessionRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form delegates with a null parent and attach false, which gives a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout parameters. Attach is forced to false so the value returned
    // is the layout's own root, which bind can cast.
    View root = inflater.inflate(R.layout.fragment_confirm_session, parent, false);
    // Attaching needs a non-null parent. With attachToParent true and parent null, addView throws
    // before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, on the same root.
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmSessionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; on failure it is the id whose lookup came back null.
    int id;
    // Only a null lookup leaves this block early; the normal exit is the return at its end.
    missingId: {
      id = R.id.btnSubmit;
      // The result is cast to MaterialButton by the assignment. A null result sends control to the
      // error path with id still equal to R.id.btnSubmit.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tvLink;
      // From here on, each TextView lookup follows the same steps: set id, search, check for null.
      // None of them is optional.
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }
      id = R.id.tvLinkNote;
      TextView tvLinkNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkNote == null) {
        break missingId;
      }
      id = R.id.tvPasscodeLabel;
      TextView tvPasscodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasscodeLabel == null) {
        break missingId;
      }
      id = R.id.tvReceivers;
      TextView tvReceivers = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivers == null) {
        break missingId;
      }
      id = R.id.tvReceiversHead;
      TextView tvReceiversHead = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiversHead == null) {
        break missingId;
      }
      id = R.id.tvRepeatDays;
      TextView tvRepeatDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDays == null) {
        break missingId;
      }
      id = R.id.tvSessionDate;
      TextView tvSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDate == null) {
        break missingId;
      }
      id = R.id.tvSessionHead;
      TextView tvSessionHead = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionHead == null) {
        break missingId;
      }
      id = R.id.tvSessionLink;
      TextView tvSessionLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionLink == null) {
        break missingId;
      }
      id = R.id.tvSessionMessage;
      TextView tvSessionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionMessage == null) {
        break missingId;
      }
      id = R.id.tvSessionName;
      TextView tvSessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionName == null) {
        break missingId;
      }
      id = R.id.tvSessionNameLabel;
      TextView tvSessionNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionNameLabel == null) {
        break missingId;
      }
      id = R.id.tvSessionRepeat;
      TextView tvSessionRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionRepeat == null) {
        break missingId;
      }

      // This cast succeeds only when the root is a ConstraintLayout.
      return new FragmentConfirmSessionBinding((ConstraintLayout) rootView, btnSubmit, clMain, ivBackButton, progressBar, tvLink, tvLinkNote, tvPasscodeLabel, tvReceivers, tvReceiversHead, tvRepeatDays, tvSessionDate, tvSessionHead, tvSessionLink, tvSessionMessage, tvSessionName, tvSessionNameLabel, tvSessionRepeat);
    }
    // Resolves the failing id to its resource name, for example one ending in id/tvSessionRepeat,
    // so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run in field order, so if tvLink and tvSessionName are both absent the exception
    // names tvLink only. The caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
