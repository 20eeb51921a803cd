/*
 * Connects the teacher_announcement_respondants_list layout, rooted in a LinearLayout, to a
 * profile ImageView and two TextViews. inflate creates the tree, and bind finds the three children
 * by ID in order. bind returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class TeacherAnnouncementRespondantsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLink;

  public TeacherAnnouncementRespondantsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProfile, @NonNull TextView tvName, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvName = tvName;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherAnnouncementRespondantsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherAnnouncementRespondantsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying the parent without attaching lets the inflater set layout params for that
    // container while returning the row's own root. The manual addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.teacher_announcement_respondants_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherAnnouncementRespondantsListBinding bind(@NonNull View rootView) {
    int id;
    // The order ivProfile, tvName, tvLink decides which ID the error names. If both tvName and
    // tvLink are absent, only tvName is reported.
    missingId: {
      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other root class throws ClassCastException here after
      // the three lookups succeed.
      return new TeacherAnnouncementRespondantsListBinding((LinearLayout) rootView, ivProfile, tvName, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
