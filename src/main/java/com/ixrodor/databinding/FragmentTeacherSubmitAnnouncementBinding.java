/*
 * Binds the seventeen views of the fragment_teacher_submit_announcement layout, under a
 * NestedScrollView root, to typed final fields. inflate creates the hierarchy and delegates to
 * bind; bind checks each id in a fixed order, casting each result to its field's class, and either
 * returns a complete binding or throws a NullPointerException that names the first id it could not
 * find.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.ixrodor.app.R;

public final class FragmentTeacherSubmitAnnouncementBinding implements ViewBinding {
  /**
   * The NestedScrollView the layout inflates to; bind casts the given view to this class only
   * after all seventeen lookups pass.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAnnounce;

  /**
   * cbOptionOne and cbOptionTwo are typed MaterialRadioButton and fetched separately; bind sets no
   * checked state or grouping between them.
   */
  @NonNull
  public final MaterialRadioButton cbOptionOne;

  @NonNull
  public final MaterialRadioButton cbOptionTwo;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final LinearLayout llPollContainer;

  @NonNull
  public final RecyclerView rvFileAttachment;

  @NonNull
  public final TextView tvAnnounceTitle;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvClassesInfo;

  @NonNull
  public final TextView tvClassesLabel;

  @NonNull
  public final TextView tvDurationInfo;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvMessageInfo;

  @NonNull
  public final TextView tvMessageLabel;

  @NonNull
  public final TextView tvPollLabel;

  @NonNull
  public final TextView tvUserTypeInfo;

  @NonNull
  public final TextView tvUserTypeLabel;

  /**
   * Copies the references with no checking; a caller bypassing bind must itself pass the views
   * from this layout.
   */
  public FragmentTeacherSubmitAnnouncementBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnAnnounce, @NonNull MaterialRadioButton cbOptionOne, @NonNull MaterialRadioButton cbOptionTwo, @NonNull ImageView ivBackButton, @NonNull LinearLayout llPollContainer, @NonNull RecyclerView rvFileAttachment, @NonNull TextView tvAnnounceTitle, @NonNull TextView tvAssignmentHead, @NonNull TextView tvClassesInfo, @NonNull TextView tvClassesLabel, @NonNull TextView tvDurationInfo, @NonNull TextView tvDurationLabel, @NonNull TextView tvMessageInfo, @NonNull TextView tvMessageLabel, @NonNull TextView tvPollLabel, @NonNull TextView tvUserTypeInfo, @NonNull TextView tvUserTypeLabel) {
    this.rootView = rootView;
    this.btnAnnounce = btnAnnounce;
    this.cbOptionOne = cbOptionOne;
    this.cbOptionTwo = cbOptionTwo;
    this.ivBackButton = ivBackButton;
    this.llPollContainer = llPollContainer;
    this.rvFileAttachment = rvFileAttachment;
    this.tvAnnounceTitle = tvAnnounceTitle;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvClassesInfo = tvClassesInfo;
    this.tvClassesLabel = tvClassesLabel;
    this.tvDurationInfo = tvDurationInfo;
    this.tvDurationLabel = tvDurationLabel;
    this.tvMessageInfo = tvMessageInfo;
    this.tvMessageLabel = tvMessageLabel;
    this.tvPollLabel = tvPollLabel;
    this.tvUserTypeInfo = tvUserTypeInfo;
    this.tvUserTypeLabel = tvUserTypeLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherSubmitAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with null parent and false, so the new root is detached and carries no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherSubmitAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs; the
    // parent argument still lets the inflater build fitting LayoutParams.
    View root = inflater.inflate(R.layout.fragment_teacher_submit_announcement, parent, false);
    // When attachToParent is true parent must be non-null, since it receives addView here, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherSubmitAnnouncementBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the one lookup that returned
    // null.
    int id;
    // Breaking out of this labeled block skips the return and goes straight to the throw, so the
    // constructor never receives a null view from this path.
    missingId: {
      id = R.id.btnAnnounce;
      // findChildViewById searches the root's descendants, skipping the root itself, and returns
      // null when the root is not a ViewGroup; the result is cast to MaterialButton on assignment,
      // so a different class under btnAnnounce throws ClassCastException.
      MaterialButton btnAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnounce == null) {
        break missingId;
      }
      id = R.id.cbOptionOne;
      MaterialRadioButton cbOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (cbOptionOne == null) {
        break missingId;
      }
      id = R.id.cbOptionTwo;
      MaterialRadioButton cbOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (cbOptionTwo == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.llPollContainer;
      LinearLayout llPollContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPollContainer == null) {
        break missingId;
      }
      id = R.id.rvFileAttachment;
      // The RecyclerView is only located; bind sets no adapter or layout manager on it.
      RecyclerView rvFileAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvFileAttachment == null) {
        break missingId;
      }
      id = R.id.tvAnnounceTitle;
      TextView tvAnnounceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounceTitle == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.tvClassesInfo;
      TextView tvClassesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesInfo == null) {
        break missingId;
      }
      id = R.id.tvClassesLabel;
      TextView tvClassesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesLabel == null) {
        break missingId;
      }
      id = R.id.tvDurationInfo;
      TextView tvDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationInfo == null) {
        break missingId;
      }
      id = R.id.tvDurationLabel;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }
      id = R.id.tvMessageInfo;
      TextView tvMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageInfo == null) {
        break missingId;
      }
      id = R.id.tvMessageLabel;
      TextView tvMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLabel == null) {
        break missingId;
      }
      id = R.id.tvPollLabel;
      TextView tvPollLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPollLabel == null) {
        break missingId;
      }
      id = R.id.tvUserTypeInfo;
      TextView tvUserTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTypeInfo == null) {
        break missingId;
      }
      // Last lookup: reaching the return means every one of the seventeen ids was found with the
      // expected class.
      id = R.id.tvUserTypeLabel;
      TextView tvUserTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTypeLabel == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView here, so a root of another class fails with
      // ClassCastException after passing all lookups.
      return new FragmentTeacherSubmitAnnouncementBinding((NestedScrollView) rootView, btnAnnounce, cbOptionOne, cbOptionTwo, ivBackButton, llPollContainer, rvFileAttachment, tvAnnounceTitle, tvAssignmentHead, tvClassesInfo, tvClassesLabel, tvDurationInfo, tvDurationLabel, tvMessageInfo, tvMessageLabel, tvPollLabel, tvUserTypeInfo, tvUserTypeLabel);
    }
    // Turns the failed id into its resource name, e.g. a message ending in id/tvPollLabel when
    // only that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
