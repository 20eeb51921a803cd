/*
 * Connects the report_mastery_item layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which finds the title text, the student-count text and the two icons by ID and
 * stores them in a new instance. A caller either gets all four fields set or gets a
 * NullPointerException naming the first ID that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class ReportMasteryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView masteryIcon;

  @NonNull
  public final TextView studentCountText;

  @NonNull
  public final TextView titleText;

  public ReportMasteryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon, @NonNull ImageView masteryIcon, @NonNull TextView studentCountText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.masteryIcon = masteryIcon;
    this.studentCountText = studentCountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportMasteryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's own layout_ attributes until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportMasteryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. attachToRoot
    // stays false so the returned view is the inflated root, not the parent, and attaching is done
    // by hand below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.report_mastery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportMasteryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block and skips the constructor call. id always
    // holds the last ID tried, so after a break it names the missing view.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }
      id = R.id.masteryIcon;
      ImageView masteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (masteryIcon == null) {
        break missingId;
      }
      id = R.id.studentCountText;
      TextView studentCountText = ViewBindings.findChildViewById(rootView, id);
      if (studentCountText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, for example when bind is
      // given the root of another layout.
      return new ReportMasteryItemBinding((ConstraintLayout) rootView, arrowIcon, masteryIcon, studentCountText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
