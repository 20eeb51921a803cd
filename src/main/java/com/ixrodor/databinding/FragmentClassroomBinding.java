/*
 * Wraps the view tree inflated from R.layout.fragment_classroom in a typed holder, so callers
 * reach its spinners, cards, progress bars, tab layout, pager and error panels through final
 * fields instead of repeated id lookups. Control runs from inflate to bind to the constructor. The
 * inflater builds the tree, bind looks up each required child by id beneath the root, and the
 * toolbar and no-internet sub-trees are wrapped in their own binding objects before the
 * constructor stores everything. bind either returns a complete binding or throws, so a binding
 * obtained through bind has no null fields. The root handed to bind must be a RelativeLayout.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixrodor.app.R;

public final class FragmentClassroomBinding implements ViewBinding {
  /**
   * The root of the inflated tree is private and reaches callers only through getRoot, typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnJoinClass;

  @NonNull
  public final MaterialCardView cvClass;

  @NonNull
  public final MaterialCardView cvSubject;

  @NonNull
  public final ImageView ivSubjectSpinner;

  @NonNull
  public final LinearLayout llClassExpired;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar pbClass;

  @NonNull
  public final ProgressBar pbSubject;

  @NonNull
  public final RelativeLayout rlNoInternet;

  @NonNull
  public final AppCompatSpinner spinnerClass;

  @NonNull
  public final AppCompatSpinner spinnerSubject;

  @NonNull
  public final TabLayout tlClassroom;

  @NonNull
  public final TextView tvClassSpinner;

  @NonNull
  public final TextView tvErrorMessageLibrary;

  @NonNull
  public final TextView tvSubjectSpinner;

  @NonNull
  public final ViewPager2 vpClassroom;

  /**
   * The included toolbar is held as its own binding object, so its inner views are reached through
   * mstToolbar rather than through fields of this class.
   */
  @NonNull
  public final MstToolbarBinding mstToolbar;

  /**
   * The no-internet sub-tree works the same way: the child view found under componentNoInternet is
   * passed to ComponentNoInternetViewDownloadsBinding.bind and kept as that binding.
   */
  @NonNull
  public final ComponentNoInternetViewDownloadsBinding componentNoInternet;

  /**
   * Stores each given reference as is, with no null or type checks. bind is the path that has
   * confirmed every view exists before it calls this constructor.
   */
  public FragmentClassroomBinding(@NonNull RelativeLayout rootView, @NonNull ExtendedFloatingActionButton btnJoinClass, @NonNull MaterialCardView cvClass, @NonNull MaterialCardView cvSubject, @NonNull ImageView ivSubjectSpinner, @NonNull LinearLayout llClassExpired, @NonNull LinearLayout llMain, @NonNull ProgressBar pbClass, @NonNull ProgressBar pbSubject, @NonNull RelativeLayout rlNoInternet, @NonNull AppCompatSpinner spinnerClass, @NonNull AppCompatSpinner spinnerSubject, @NonNull TabLayout tlClassroom, @NonNull TextView tvClassSpinner, @NonNull TextView tvErrorMessageLibrary, @NonNull TextView tvSubjectSpinner, @NonNull ViewPager2 vpClassroom, @NonNull MstToolbarBinding mstToolbar, @NonNull ComponentNoInternetViewDownloadsBinding componentNoInternet) {
    this.rootView = rootView;
    this.btnJoinClass = btnJoinClass;
    this.cvClass = cvClass;
    this.cvSubject = cvSubject;
    this.ivSubjectSpinner = ivSubjectSpinner;
    this.llClassExpired = llClassExpired;
    this.llMain = llMain;
    this.pbClass = pbClass;
    this.pbSubject = pbSubject;
    this.rlNoInternet = rlNoInternet;
    this.spinnerClass = spinnerClass;
    this.spinnerSubject = spinnerSubject;
    this.tlClassroom = tlClassroom;
    this.tvClassSpinner = tvClassSpinner;
    this.tvErrorMessageLibrary = tvErrorMessageLibrary;
    this.tvSubjectSpinner = tvSubjectSpinner;
    this.vpClassroom = vpClassroom;
    this.mstToolbar = mstToolbar;
    this.componentNoInternet = componentNoInternet;
  }

  /**
   * Returns the same stored root on every call; under the ViewBinding contract this is the view
   * that contains all the bound children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is inflated detached, so it gets no layout
   * parameters from a container until someone adds it to one.
   */
  @NonNull
  public static FragmentClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent but always false for attach, so the inflater uses parent only to build the
    // root's layout parameters. Attaching here would make inflate return the parent instead of the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_classroom, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent ends in a
    // NullPointerException from addView before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, on the same root, so the caller gets the views
    // whether or not the root joined the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentClassroomBinding bind(@NonNull View rootView) {
    // Holds the id under search. It is set before each lookup so that, after a break, it names
    // exactly the view that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error lines after it; only a run
    // in which every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.btnJoinClass;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches. The assignment casts the result to the field's type, so a view of another class
      // under that id raises a ClassCastException here.
      ExtendedFloatingActionButton btnJoinClass = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinClass == null) {
        break missingId;
      }
      id = R.id.cvClass;
      MaterialCardView cvClass = ViewBindings.findChildViewById(rootView, id);
      if (cvClass == null) {
        break missingId;
      }
      id = R.id.cvSubject;
      MaterialCardView cvSubject = ViewBindings.findChildViewById(rootView, id);
      if (cvSubject == null) {
        break missingId;
      }
      id = R.id.ivSubjectSpinner;
      ImageView ivSubjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectSpinner == null) {
        break missingId;
      }
      id = R.id.llClassExpired;
      LinearLayout llClassExpired = ViewBindings.findChildViewById(rootView, id);
      if (llClassExpired == null) {
        break missingId;
      }
      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }
      id = R.id.pbClass;
      ProgressBar pbClass = ViewBindings.findChildViewById(rootView, id);
      if (pbClass == null) {
        break missingId;
      }
      id = R.id.pbSubject;
      ProgressBar pbSubject = ViewBindings.findChildViewById(rootView, id);
      if (pbSubject == null) {
        break missingId;
      }
      id = R.id.rlNoInternet;
      RelativeLayout rlNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoInternet == null) {
        break missingId;
      }
      id = R.id.spinnerClass;
      AppCompatSpinner spinnerClass = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClass == null) {
        break missingId;
      }
      id = R.id.spinnerSubject;
      AppCompatSpinner spinnerSubject = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubject == null) {
        break missingId;
      }
      id = R.id.tlClassroom;
      TabLayout tlClassroom = ViewBindings.findChildViewById(rootView, id);
      if (tlClassroom == null) {
        break missingId;
      }
      id = R.id.tvClassSpinner;
      TextView tvClassSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvClassSpinner == null) {
        break missingId;
      }
      id = R.id.tvErrorMessageLibrary;
      TextView tvErrorMessageLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessageLibrary == null) {
        break missingId;
      }
      id = R.id.tvSubjectSpinner;
      TextView tvSubjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectSpinner == null) {
        break missingId;
      }
      id = R.id.vpClassroom;
      ViewPager2 vpClassroom = ViewBindings.findChildViewById(rootView, id);
      if (vpClassroom == null) {
        break missingId;
      }
      id = R.id.mstToolbar;
      // The toolbar is fetched as a plain View so its null check can run before it is wrapped.
      View mstToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (mstToolbarView == null) {
        break missingId;
      }
      // Wrapping happens right after the check and before the next id is assigned. An exception
      // raised by this call is not caught here; only a null lookup leads to the message below.
      MstToolbarBinding mstToolbar = MstToolbarBinding.bind(mstToolbarView);
      id = R.id.componentNoInternet;
      View componentNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (componentNoInternetView == null) {
        break missingId;
      }
      ComponentNoInternetViewDownloadsBinding componentNoInternet = ComponentNoInternetViewDownloadsBinding.bind(componentNoInternetView);

      // The cast requires the root to be a RelativeLayout; any other root type fails here even
      // after every child was found.
      return new FragmentClassroomBinding((RelativeLayout) rootView, btnJoinClass, cvClass, cvSubject, ivSubjectSpinner, llClassExpired, llMain, pbClass, pbSubject, rlNoInternet, spinnerClass, spinnerSubject, tlClassroom, tvClassSpinner, tvErrorMessageLibrary, tvSubjectSpinner, vpClassroom, mstToolbar, componentNoInternet);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example one ending in id/tvClassSpinner when that TextView was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so when several views are absent the message names only the
    // first one checked: if cvClass and llMain are both gone, cvClass is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
