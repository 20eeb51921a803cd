/*
 * Binds the parent_activity_about_card layout: a LinearLayout root with ten required children.
 * They cover student email, school, school location, a credit row, guardian heading and names, a
 * no-guardian text and two dividers. inflate builds the tree and calls bind, which looks up the
 * ten ids one by one in a fixed order. bind constructs the binding only once every lookup has
 * returned a view. The first id that returns null stops the process and is turned into a
 * NullPointerException message.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class ParentActivityAboutCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStudentEmail;

  @NonNull
  public final TextView tvStudentSchool;

  @NonNull
  public final TextView tvSchoolLocation;

  /**
   * Container for the credit row. tvStudentCredit is looked up separately from the root, not
   * through this layout.
   */
  @NonNull
  public final LinearLayout llCredit;

  @NonNull
  public final TextView tvStudentCredit;

  /**
   * The dividers are typed as plain View, so any view class with these ids passes the lookup.
   */
  @NonNull
  public final View dividerAboutCardTop;

  @NonNull
  public final TextView tvGuardians;

  /**
   * tvGuardianNames and tvNoGuardian must both be present in the layout; bind fails if either is
   * absent.
   */
  @NonNull
  public final TextView tvGuardianNames;

  @NonNull
  public final TextView tvNoGuardian;

  @NonNull
  public final View dividerAboutCardBottom;

  /**
   * Private, so the only way to obtain an instance is through bind, called directly or via
   * inflate.
   */
  private ParentActivityAboutCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStudentEmail, @NonNull TextView tvStudentSchool, @NonNull TextView tvSchoolLocation, @NonNull LinearLayout llCredit, @NonNull TextView tvStudentCredit, @NonNull View dividerAboutCardTop, @NonNull TextView tvGuardians, @NonNull TextView tvGuardianNames, @NonNull TextView tvNoGuardian, @NonNull View dividerAboutCardBottom) {
    this.rootView = rootView;
    this.tvStudentEmail = tvStudentEmail;
    this.tvStudentSchool = tvStudentSchool;
    this.tvSchoolLocation = tvSchoolLocation;
    this.llCredit = llCredit;
    this.tvStudentCredit = tvStudentCredit;
    this.dividerAboutCardTop = dividerAboutCardTop;
    this.tvGuardians = tvGuardians;
    this.tvGuardianNames = tvGuardianNames;
    this.tvNoGuardian = tvNoGuardian;
    this.dividerAboutCardBottom = dividerAboutCardBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentActivityAboutCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentActivityAboutCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach. If
    // attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.parent_activity_about_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentActivityAboutCardBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order, and each failure leaves id at the id just tried. If
    // tvGuardians is the first missing view, the six views found before it are discarded and the
    // message names R.id.tvGuardians.
    missingId: {
      id = R.id.tvStudentEmail;
      TextView tvStudentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentEmail == null) {
        break missingId;
      }
      id = R.id.tvStudentSchool;
      TextView tvStudentSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentSchool == null) {
        break missingId;
      }
      id = R.id.tvSchoolLocation;
      TextView tvSchoolLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolLocation == null) {
        break missingId;
      }
      id = R.id.llCredit;
      LinearLayout llCredit = ViewBindings.findChildViewById(rootView, id);
      if (llCredit == null) {
        break missingId;
      }
      id = R.id.tvStudentCredit;
      TextView tvStudentCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCredit == null) {
        break missingId;
      }
      id = R.id.dividerAboutCardTop;
      View dividerAboutCardTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutCardTop == null) {
        break missingId;
      }
      id = R.id.tvGuardians;
      TextView tvGuardians = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardians == null) {
        break missingId;
      }
      id = R.id.tvGuardianNames;
      TextView tvGuardianNames = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianNames == null) {
        break missingId;
      }
      id = R.id.tvNoGuardian;
      TextView tvNoGuardian = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGuardian == null) {
        break missingId;
      }
      id = R.id.dividerAboutCardBottom;
      View dividerAboutCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutCardBottom == null) {
        break missingId;
      }

      return new ParentActivityAboutCardBinding((LinearLayout) rootView, tvStudentEmail, tvStudentSchool, tvSchoolLocation, llCredit, tvStudentCredit, dividerAboutCardTop, tvGuardians, tvGuardianNames, tvNoGuardian, dividerAboutCardBottom);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
