/*
 * Connects R.layout.fragment_live_sessions to seventeen typed fields, including a RecyclerView, an
 * ImageFilterView and a MstChip, under a ConstraintLayout root. inflate creates the root and
 * passes it to bind, which callers may also use with an existing root. bind checks every id in
 * turn and either constructs the binding or throws, naming the first missing id. Nothing here
 * reads or writes the views after construction; the fields are final, and the binding is a fixed
 * set of references into one view tree.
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
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class FragmentLiveSessionsBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object as the rootView argument of
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFilter;

  /**
   * Declared as MstChip, so bind requires the view with id chipLite to be that class or a subclass
   * of it.
   */
  @NonNull
  public final MstChip chipLite;

  @NonNull
  public final ImageFilterView ifvStudent;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivDropdownSubject;

  @NonNull
  public final LinearLayout llNoSessions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSessions;

  /**
   * Bound by its id name textView4 as it stands; bind fails if the layout lacks that id.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvActivitySubjectInfo;

  @NonNull
  public final TextView tvActivitySubjectName;

  @NonNull
  public final TextView tvNoLiveSessions;

  @NonNull
  public final TextView tvSessionOwner;

  @NonNull
  public final TextView tvShowOnly;

  @NonNull
  public final TextView tvShowing;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentNickName;

  /**
   * Assigns all seventeen references in parameter order. Callers using it directly must keep that
   * order, since several neighbouring parameters share the type TextView and a swap would still
   * compile.
   */
  public FragmentLiveSessionsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFilter, @NonNull MstChip chipLite, @NonNull ImageFilterView ifvStudent, @NonNull ImageView ivBackButton, @NonNull ImageView ivDropdownSubject, @NonNull LinearLayout llNoSessions, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSessions, @NonNull TextView textView4, @NonNull TextView tvActivitySubjectInfo, @NonNull TextView tvActivitySubjectName, @NonNull TextView tvNoLiveSessions, @NonNull TextView tvSessionOwner, @NonNull TextView tvShowOnly, @NonNull TextView tvShowing, @NonNull TextView tvStudentName, @NonNull TextView tvStudentNickName) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.chipLite = chipLite;
    this.ifvStudent = ifvStudent;
    this.ivBackButton = ivBackButton;
    this.ivDropdownSubject = ivDropdownSubject;
    this.llNoSessions = llNoSessions;
    this.progressBar = progressBar;
    this.rvSessions = rvSessions;
    this.textView4 = textView4;
    this.tvActivitySubjectInfo = tvActivitySubjectInfo;
    this.tvActivitySubjectName = tvActivitySubjectName;
    this.tvNoLiveSessions = tvNoLiveSessions;
    this.tvSessionOwner = tvSessionOwner;
    this.tvShowOnly = tvShowOnly;
    this.tvShowing = tvShowing;
    this.tvStudentName = tvStudentName;
    this.tvStudentNickName = tvStudentNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FragmentLiveSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false for attachToRoot, so the returned View is the layout root.
   * attachToParent then decides whether that root is added to parent, which must not be null in
   * that case.
   */
  @NonNull
  public static FragmentLiveSessionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a root already inflated from this layout, or throws
   * NullPointerException when a required view is missing.
   */
  @NonNull
  public static FragmentLiveSessionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }
      id = R.id.chipLite;
      // findChildViewById is generic, so its result is cast on assignment. A view with id chipLite
      // of a class other than MstChip throws ClassCastException here, while an absent view yields
      // null and reaches the check below.
      MstChip chipLite = ViewBindings.findChildViewById(rootView, id);
      if (chipLite == null) {
        break missingId;
      }
      id = R.id.ifvStudent;
      ImageFilterView ifvStudent = ViewBindings.findChildViewById(rootView, id);
      if (ifvStudent == null) {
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
      id = R.id.llNoSessions;
      LinearLayout llNoSessions = ViewBindings.findChildViewById(rootView, id);
      if (llNoSessions == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvSessions;
      RecyclerView rvSessions = ViewBindings.findChildViewById(rootView, id);
      if (rvSessions == null) {
        break missingId;
      }
      // The check order matters only for the error message: with both textView4 and tvShowing
      // absent, the break at textView4 happens first and only textView4 is reported.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }
      id = R.id.tvActivitySubjectInfo;
      TextView tvActivitySubjectInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySubjectInfo == null) {
        break missingId;
      }
      id = R.id.tvActivitySubjectName;
      TextView tvActivitySubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySubjectName == null) {
        break missingId;
      }
      id = R.id.tvNoLiveSessions;
      TextView tvNoLiveSessions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLiveSessions == null) {
        break missingId;
      }
      id = R.id.tvSessionOwner;
      TextView tvSessionOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionOwner == null) {
        break missingId;
      }
      id = R.id.tvShowOnly;
      TextView tvShowOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOnly == null) {
        break missingId;
      }
      id = R.id.tvShowing;
      TextView tvShowing = ViewBindings.findChildViewById(rootView, id);
      if (tvShowing == null) {
        break missingId;
      }
      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }
      id = R.id.tvStudentNickName;
      TextView tvStudentNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNickName == null) {
        break missingId;
      }

      // All seventeen lookups succeeded at this point; the root cast is the last thing that can
      // fail.
      return new FragmentLiveSessionsBinding((ConstraintLayout) rootView, btnFilter, chipLite, ifvStudent, ivBackButton, ivDropdownSubject, llNoSessions, progressBar, rvSessions, textView4, tvActivitySubjectInfo, tvActivitySubjectName, tvNoLiveSessions, tvSessionOwner, tvShowOnly, tvShowing, tvStudentName, tvStudentNickName);
    }
    // Thrown as NullPointerException carrying the resource name, for example the tvStudentName
    // resource if that was the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
