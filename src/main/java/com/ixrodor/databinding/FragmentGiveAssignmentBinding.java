/*
 * Binds the fragment_give_assignment layout to 35 typed child views under a ConstraintLayout root.
 * These are buttons, a check box, card views, eight TextInputEditText fields, an
 * AutoCompleteTextView, a MultiSelectChip, a progress bar, a recycler view, layout containers, a
 * NestedScrollView and fourteen text views. inflate creates the view tree and passes its root to
 * bind, which looks up every ID in declaration order and throws on the first one it cannot
 * resolve. A returned binding therefore has every field set, and its final fields never change
 * afterwards.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;
import com.ixrodor.components.MultiSelectChip;

public final class FragmentGiveAssignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddClass;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final CheckBox checkBoxAvailableLater;

  @NonNull
  public final MaterialCardView cvClassSpace;

  @NonNull
  public final TextInputEditText etAssignmentDescription;

  @NonNull
  public final TextInputEditText etAssignmentTitle;

  @NonNull
  public final TextInputEditText etAvailabilityDate;

  @NonNull
  public final TextInputEditText etAvailabilityTime;

  @NonNull
  public final TextInputEditText etDeadline;

  @NonNull
  public final TextInputEditText etDeadlineTime;

  /**
   * Typed as AutoCompleteTextView, unlike the TextInputEditText fields around it, so code using
   * this field works through that class's API.
   */
  @NonNull
  public final AutoCompleteTextView etGradingSystem;

  @NonNull
  public final TextInputEditText etTimeZone;

  @NonNull
  public final TextInputEditText etURL;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llAvailableLater;

  @NonNull
  public final MaterialCardView mcClasses;

  /**
   * A MultiSelectChip from the project's components package. bind requires exactly that class or a
   * subclass under its ID.
   */
  @NonNull
  public final MultiSelectChip multiSelectClasses;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAssignmentFiles;

  @NonNull
  public final RelativeLayout rvMain;

  /**
   * The NestedScrollView here is a child found below the ConstraintLayout root, not the root
   * itself, so it is reached through this field rather than getRoot.
   */
  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TextView tvAddAnother;

  @NonNull
  public final TextView tvAssignmentDescription;

  @NonNull
  public final TextView tvAssignmentFile;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final TextView tvAssignmentTitle;

  @NonNull
  public final TextView tvAvailabilityDate;

  @NonNull
  public final TextView tvAvailabilityTime;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDeadlineTime;

  @NonNull
  public final TextView tvFileSizeHelper;

  @NonNull
  public final TextView tvGiveAssignmentToClass;

  @NonNull
  public final TextView tvGradingSystem;

  @NonNull
  public final TextView tvSelectClasses;

  @NonNull
  public final TextView tvTimeZone;

  /**
   * Public and positional: its 36 parameters, root first, follow the field order. Many neighbours
   * share a type, such as the fourteen trailing TextViews, so a swapped argument compiles and
   * binds the wrong view.
   */
  public FragmentGiveAssignmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAddClass, @NonNull MaterialButton btnContinue, @NonNull CheckBox checkBoxAvailableLater, @NonNull MaterialCardView cvClassSpace, @NonNull TextInputEditText etAssignmentDescription, @NonNull TextInputEditText etAssignmentTitle, @NonNull TextInputEditText etAvailabilityDate, @NonNull TextInputEditText etAvailabilityTime, @NonNull TextInputEditText etDeadline, @NonNull TextInputEditText etDeadlineTime, @NonNull AutoCompleteTextView etGradingSystem, @NonNull TextInputEditText etTimeZone, @NonNull TextInputEditText etURL, @NonNull ImageView ivInfo, @NonNull LinearLayout llAvailableLater, @NonNull MaterialCardView mcClasses, @NonNull MultiSelectChip multiSelectClasses, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAssignmentFiles, @NonNull RelativeLayout rvMain, @NonNull NestedScrollView svMain, @NonNull TextView tvAddAnother, @NonNull TextView tvAssignmentDescription, @NonNull TextView tvAssignmentFile, @NonNull TextView tvAssignmentHead, @NonNull TextView tvAssignmentTitle, @NonNull TextView tvAvailabilityDate, @NonNull TextView tvAvailabilityTime, @NonNull TextView tvDeadline, @NonNull TextView tvDeadlineTime, @NonNull TextView tvFileSizeHelper, @NonNull TextView tvGiveAssignmentToClass, @NonNull TextView tvGradingSystem, @NonNull TextView tvSelectClasses, @NonNull TextView tvTimeZone) {
    this.rootView = rootView;
    this.btnAddClass = btnAddClass;
    this.btnContinue = btnContinue;
    this.checkBoxAvailableLater = checkBoxAvailableLater;
    this.cvClassSpace = cvClassSpace;
    this.etAssignmentDescription = etAssignmentDescription;
    this.etAssignmentTitle = etAssignmentTitle;
    this.etAvailabilityDate = etAvailabilityDate;
    this.etAvailabilityTime = etAvailabilityTime;
    this.etDeadline = etDeadline;
    this.etDeadlineTime = etDeadlineTime;
    this.etGradingSystem = etGradingSystem;
    this.etTimeZone = etTimeZone;
    this.etURL = etURL;
    this.ivInfo = ivInfo;
    this.llAvailableLater = llAvailableLater;
    this.mcClasses = mcClasses;
    this.multiSelectClasses = multiSelectClasses;
    this.progressBar = progressBar;
    this.rvAssignmentFiles = rvAssignmentFiles;
    this.rvMain = rvMain;
    this.svMain = svMain;
    this.tvAddAnother = tvAddAnother;
    this.tvAssignmentDescription = tvAssignmentDescription;
    this.tvAssignmentFile = tvAssignmentFile;
    this.tvAssignmentHead = tvAssignmentHead;
    this.tvAssignmentTitle = tvAssignmentTitle;
    this.tvAvailabilityDate = tvAvailabilityDate;
    this.tvAvailabilityTime = tvAvailabilityTime;
    this.tvDeadline = tvDeadline;
    this.tvDeadlineTime = tvDeadlineTime;
    this.tvFileSizeHelper = tvFileSizeHelper;
    this.tvGiveAssignmentToClass = tvGiveAssignmentToClass;
    this.tvGradingSystem = tvGradingSystem;
    this.tvSelectClasses = tvSelectClasses;
    this.tvTimeZone = tvTimeZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiveAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
    // parent. That root is the view bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_give_assignment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException, so that
      // combination needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiveAssignmentBinding bind(@NonNull View rootView) {
    int id;
    // Thirty-five lookups share this single exit. For example, if only tvTimeZone is absent, the
    // first 34 lookups succeed, the last one breaks out with id equal to R.id.tvTimeZone, and the
    // error path names it.
    missingId: {
      id = R.id.btnAddClass;
      MaterialButton btnAddClass = ViewBindings.findChildViewById(rootView, id);
      if (btnAddClass == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.checkBoxAvailableLater;
      // Declared as CheckBox, so any CheckBox subclass under this ID passes, including
      // MaterialCheckBox, while an unrelated view class throws ClassCastException.
      CheckBox checkBoxAvailableLater = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAvailableLater == null) {
        break missingId;
      }
      id = R.id.cvClassSpace;
      MaterialCardView cvClassSpace = ViewBindings.findChildViewById(rootView, id);
      if (cvClassSpace == null) {
        break missingId;
      }
      id = R.id.etAssignmentDescription;
      TextInputEditText etAssignmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (etAssignmentDescription == null) {
        break missingId;
      }
      id = R.id.etAssignmentTitle;
      TextInputEditText etAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (etAssignmentTitle == null) {
        break missingId;
      }
      id = R.id.etAvailabilityDate;
      TextInputEditText etAvailabilityDate = ViewBindings.findChildViewById(rootView, id);
      if (etAvailabilityDate == null) {
        break missingId;
      }
      id = R.id.etAvailabilityTime;
      TextInputEditText etAvailabilityTime = ViewBindings.findChildViewById(rootView, id);
      if (etAvailabilityTime == null) {
        break missingId;
      }
      id = R.id.etDeadline;
      TextInputEditText etDeadline = ViewBindings.findChildViewById(rootView, id);
      if (etDeadline == null) {
        break missingId;
      }
      id = R.id.etDeadlineTime;
      TextInputEditText etDeadlineTime = ViewBindings.findChildViewById(rootView, id);
      if (etDeadlineTime == null) {
        break missingId;
      }
      id = R.id.etGradingSystem;
      // The declared type is AutoCompleteTextView despite the et prefix, so the layout must place
      // that class or a subclass under this ID.
      AutoCompleteTextView etGradingSystem = ViewBindings.findChildViewById(rootView, id);
      if (etGradingSystem == null) {
        break missingId;
      }
      id = R.id.etTimeZone;
      TextInputEditText etTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (etTimeZone == null) {
        break missingId;
      }
      id = R.id.etURL;
      TextInputEditText etURL = ViewBindings.findChildViewById(rootView, id);
      if (etURL == null) {
        break missingId;
      }
      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }
      id = R.id.llAvailableLater;
      LinearLayout llAvailableLater = ViewBindings.findChildViewById(rootView, id);
      if (llAvailableLater == null) {
        break missingId;
      }
      id = R.id.mcClasses;
      MaterialCardView mcClasses = ViewBindings.findChildViewById(rootView, id);
      if (mcClasses == null) {
        break missingId;
      }
      id = R.id.multiSelectClasses;
      // A view of the custom MultiSelectChip class must sit under this ID; a null result breaks
      // out like any other lookup.
      MultiSelectChip multiSelectClasses = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectClasses == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvAssignmentFiles;
      RecyclerView rvAssignmentFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignmentFiles == null) {
        break missingId;
      }
      id = R.id.rvMain;
      // Declared as RelativeLayout, so the view under this ID must be a RelativeLayout or subclass
      // for the assignment to succeed.
      RelativeLayout rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }
      id = R.id.svMain;
      // The NestedScrollView is looked up among the root's descendants like every other field.
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.tvAddAnother;
      TextView tvAddAnother = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnother == null) {
        break missingId;
      }
      id = R.id.tvAssignmentDescription;
      TextView tvAssignmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentDescription == null) {
        break missingId;
      }
      id = R.id.tvAssignmentFile;
      TextView tvAssignmentFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentFile == null) {
        break missingId;
      }
      id = R.id.tvAssignmentHead;
      TextView tvAssignmentHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentHead == null) {
        break missingId;
      }
      id = R.id.tvAssignmentTitle;
      TextView tvAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentTitle == null) {
        break missingId;
      }
      id = R.id.tvAvailabilityDate;
      TextView tvAvailabilityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityDate == null) {
        break missingId;
      }
      id = R.id.tvAvailabilityTime;
      TextView tvAvailabilityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityTime == null) {
        break missingId;
      }
      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }
      id = R.id.tvDeadlineTime;
      TextView tvDeadlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineTime == null) {
        break missingId;
      }
      id = R.id.tvFileSizeHelper;
      TextView tvFileSizeHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeHelper == null) {
        break missingId;
      }
      id = R.id.tvGiveAssignmentToClass;
      TextView tvGiveAssignmentToClass = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveAssignmentToClass == null) {
        break missingId;
      }
      id = R.id.tvGradingSystem;
      TextView tvGradingSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvGradingSystem == null) {
        break missingId;
      }
      id = R.id.tvSelectClasses;
      TextView tvSelectClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClasses == null) {
        break missingId;
      }
      id = R.id.tvTimeZone;
      // This is the last of the 35 checks. Passing it means every field argument below is
      // non-null.
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. Adding or removing a view
      // requires changing the field, the constructor, a lookup step and this call together.
      return new FragmentGiveAssignmentBinding((ConstraintLayout) rootView, btnAddClass, btnContinue, checkBoxAvailableLater, cvClassSpace, etAssignmentDescription, etAssignmentTitle, etAvailabilityDate, etAvailabilityTime, etDeadline, etDeadlineTime, etGradingSystem, etTimeZone, etURL, ivInfo, llAvailableLater, mcClasses, multiSelectClasses, progressBar, rvAssignmentFiles, rvMain, svMain, tvAddAnother, tvAssignmentDescription, tvAssignmentFile, tvAssignmentHead, tvAssignmentTitle, tvAvailabilityDate, tvAvailabilityTime, tvDeadline, tvDeadlineTime, tvFileSizeHelper, tvGiveAssignmentToClass, tvGradingSystem, tvSelectClasses, tvTimeZone);
    }
    // Runs only after a break. getResourceName maps the stored ID to its package:type/entry name
    // and throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so callers see a missing layout view as that
    // exception with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
