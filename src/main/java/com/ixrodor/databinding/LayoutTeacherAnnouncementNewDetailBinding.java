/*
 * Gives typed, non-null access to the 38 child views of the layout_teacher_announcement_new_detail
 * layout, under its LinearLayout root. inflate creates the view tree and passes its root to bind.
 * bind looks each view up by id in one fixed order and either builds the binding from all of them
 * or throws, naming the first id it could not find. The constructor takes the views in that same
 * order, and every field is final, so a binding never points at a different view after it is
 * built.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrodor.components.MstMaterialCardView;
import com.ixrodor.components.MultiSelectChip;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

/**
 * Callers reach the views only through these fields and getRoot. Nothing here changes a view's
 * text, visibility or listeners, so all of that is set by whoever holds the binding.
 */
public final class LayoutTeacherAnnouncementNewDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnnouncementMessage;

  @NonNull
  public final TextView tvClassSelection;

  /**
   * Held as the MstMaterialCardView type, unlike mcDottedAdd, which is a plain MaterialCardView,
   * so only this field exposes what MstMaterialCardView declares.
   */
  @NonNull
  public final MstMaterialCardView mcClasses;

  @NonNull
  public final ImageView btnAddClass;

  @NonNull
  public final TextView tvSelectClasses;

  @NonNull
  public final MultiSelectChip multiSelectClasses;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final TextView tvAssignmentFile;

  @NonNull
  public final ImageView ivAttachFile;

  @NonNull
  public final TextView tvFileSizeHelper;

  /**
   * Nothing in this class sets an adapter or a layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final TextView tvAddAnother;

  @NonNull
  public final TextInputEditText etURL;

  @NonNull
  public final MaterialCardView mcDottedAdd;

  /**
   * Required like any other view. The lookups in bind search the whole tree below the root, so a
   * view nested inside this container is found without going through it.
   */
  @NonNull
  public final ConstraintLayout clPollContainer;

  @NonNull
  public final TextView tvPoll;

  @NonNull
  public final TextInputEditText etOptionOne;

  @NonNull
  public final TextInputEditText etOptionTwo;

  @NonNull
  public final TextView tvEndDate;

  /**
   * tfEndDate and etEndDate are bound separately, each by its own id. bind checks only that both
   * exist, not how they are nested.
   */
  @NonNull
  public final TextInputLayout tfEndDate;

  @NonNull
  public final TextInputEditText etEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextInputLayout tfEndTime;

  @NonNull
  public final TextInputEditText etEndTime;

  @NonNull
  public final TextView tvTimeZone;

  /**
   * Typed as a TextInputLayout and looked up between tvTimeZone and etTimeZone, matching its place
   * in the constructor.
   */
  @NonNull
  public final TextInputLayout tfClassType;

  @NonNull
  public final TextInputEditText etTimeZone;

  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final CheckBox cbLaterDate;

  @NonNull
  public final ImageView ivLaterDate;

  /**
   * Same LinearLayout type as the root, but a separate view found by its own id; the root itself
   * is never returned by these lookups.
   */
  @NonNull
  public final LinearLayout llLaterDateContainer;

  @NonNull
  public final TextView tvAvailabilityDate;

  @NonNull
  public final TextInputEditText etAvailabilityDate;

  @NonNull
  public final TextView tvAvailabilityTime;

  @NonNull
  public final TextInputEditText etAvailabilityTime;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Parameters follow the lookup order in bind. Many neighbours share a type, for example
   * etOptionOne and etOptionTwo, or the runs of TextViews, so a reordered argument still compiles
   * and silently stores the wrong view in a field.
   */
  public LayoutTeacherAnnouncementNewDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAnnouncementMessage, @NonNull TextView tvClassSelection, @NonNull MstMaterialCardView mcClasses, @NonNull ImageView btnAddClass, @NonNull TextView tvSelectClasses, @NonNull MultiSelectChip multiSelectClasses, @NonNull TextView tvMessage, @NonNull TextInputEditText etMessage, @NonNull TextView tvAssignmentFile, @NonNull ImageView ivAttachFile, @NonNull TextView tvFileSizeHelper, @NonNull RecyclerView rvAttachments, @NonNull TextView tvAddAnother, @NonNull TextInputEditText etURL, @NonNull MaterialCardView mcDottedAdd, @NonNull ConstraintLayout clPollContainer, @NonNull TextView tvPoll, @NonNull TextInputEditText etOptionOne, @NonNull TextInputEditText etOptionTwo, @NonNull TextView tvEndDate, @NonNull TextInputLayout tfEndDate, @NonNull TextInputEditText etEndDate, @NonNull TextView tvEndTime, @NonNull TextInputLayout tfEndTime, @NonNull TextInputEditText etEndTime, @NonNull TextView tvTimeZone, @NonNull TextInputLayout tfClassType, @NonNull TextInputEditText etTimeZone, @NonNull ConstraintLayout clItemContainer, @NonNull CheckBox cbLaterDate, @NonNull ImageView ivLaterDate, @NonNull LinearLayout llLaterDateContainer, @NonNull TextView tvAvailabilityDate, @NonNull TextInputEditText etAvailabilityDate, @NonNull TextView tvAvailabilityTime, @NonNull TextInputEditText etAvailabilityTime, @NonNull MaterialButton btnEdit, @NonNull MaterialButton btnContinue) {
    this.rootView = rootView;
    this.tvAnnouncementMessage = tvAnnouncementMessage;
    this.tvClassSelection = tvClassSelection;
    this.mcClasses = mcClasses;
    this.btnAddClass = btnAddClass;
    this.tvSelectClasses = tvSelectClasses;
    this.multiSelectClasses = multiSelectClasses;
    this.tvMessage = tvMessage;
    this.etMessage = etMessage;
    this.tvAssignmentFile = tvAssignmentFile;
    this.ivAttachFile = ivAttachFile;
    this.tvFileSizeHelper = tvFileSizeHelper;
    this.rvAttachments = rvAttachments;
    this.tvAddAnother = tvAddAnother;
    this.etURL = etURL;
    this.mcDottedAdd = mcDottedAdd;
    this.clPollContainer = clPollContainer;
    this.tvPoll = tvPoll;
    this.etOptionOne = etOptionOne;
    this.etOptionTwo = etOptionTwo;
    this.tvEndDate = tvEndDate;
    this.tfEndDate = tfEndDate;
    this.etEndDate = etEndDate;
    this.tvEndTime = tvEndTime;
    this.tfEndTime = tfEndTime;
    this.etEndTime = etEndTime;
    this.tvTimeZone = tvTimeZone;
    this.tfClassType = tfClassType;
    this.etTimeZone = etTimeZone;
    this.clItemContainer = clItemContainer;
    this.cbLaterDate = cbLaterDate;
    this.ivLaterDate = ivLaterDate;
    this.llLaterDateContainer = llLaterDateContainer;
    this.tvAvailabilityDate = tvAvailabilityDate;
    this.etAvailabilityDate = etAvailabilityDate;
    this.tvAvailabilityTime = tvAvailabilityTime;
    this.etAvailabilityTime = etAvailabilityTime;
    this.btnEdit = btnEdit;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, so callers that need that type do not have to cast.
    return rootView;
  }

  @NonNull
  public static LayoutTeacherAnnouncementNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherAnnouncementNewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only so that the root gets layout params from it. Attaching
    // is done separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_teacher_announcement_new_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherAnnouncementNewDetailBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: etOptionTwo is absent. The 18 lookups before it succeed, and id is left at
    // R.id.etOptionTwo. The break skips the remaining 19 lookups and the return, and the throw
    // below reports that id.
    missingId: {
      id = R.id.tvAnnouncementMessage;
      // findChildViewById tries each child of rootView in turn, together with that child's
      // descendants, and returns the first match. With a duplicate id, the view under the earlier
      // child wins, and rootView itself never matches.
      TextView tvAnnouncementMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementMessage == null) {
        break missingId;
      }
      id = R.id.tvClassSelection;
      TextView tvClassSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvClassSelection == null) {
        break missingId;
      }
      id = R.id.mcClasses;
      MstMaterialCardView mcClasses = ViewBindings.findChildViewById(rootView, id);
      if (mcClasses == null) {
        break missingId;
      }
      id = R.id.btnAddClass;
      ImageView btnAddClass = ViewBindings.findChildViewById(rootView, id);
      if (btnAddClass == null) {
        break missingId;
      }
      id = R.id.tvSelectClasses;
      TextView tvSelectClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClasses == null) {
        break missingId;
      }
      id = R.id.multiSelectClasses;
      // A view with this id but of another class is not reported as missing: the result is cast to
      // MultiSelectChip on assignment and throws ClassCastException here.
      MultiSelectChip multiSelectClasses = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectClasses == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.etMessage;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }
      id = R.id.tvAssignmentFile;
      TextView tvAssignmentFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentFile == null) {
        break missingId;
      }
      id = R.id.ivAttachFile;
      ImageView ivAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachFile == null) {
        break missingId;
      }
      id = R.id.tvFileSizeHelper;
      TextView tvFileSizeHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeHelper == null) {
        break missingId;
      }
      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }
      id = R.id.tvAddAnother;
      TextView tvAddAnother = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnother == null) {
        break missingId;
      }
      id = R.id.etURL;
      TextInputEditText etURL = ViewBindings.findChildViewById(rootView, id);
      if (etURL == null) {
        break missingId;
      }
      id = R.id.mcDottedAdd;
      MaterialCardView mcDottedAdd = ViewBindings.findChildViewById(rootView, id);
      if (mcDottedAdd == null) {
        break missingId;
      }
      id = R.id.clPollContainer;
      ConstraintLayout clPollContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPollContainer == null) {
        break missingId;
      }
      id = R.id.tvPoll;
      TextView tvPoll = ViewBindings.findChildViewById(rootView, id);
      if (tvPoll == null) {
        break missingId;
      }
      // Only the id is checked. If the layout swapped the ids of the two option fields, the
      // binding would still be built without error, and etOptionOne would refer to the other
      // field.
      id = R.id.etOptionOne;
      TextInputEditText etOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (etOptionOne == null) {
        break missingId;
      }
      id = R.id.etOptionTwo;
      TextInputEditText etOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (etOptionTwo == null) {
        break missingId;
      }
      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }
      id = R.id.tfEndDate;
      TextInputLayout tfEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tfEndDate == null) {
        break missingId;
      }
      id = R.id.etEndDate;
      TextInputEditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }
      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }
      id = R.id.tfEndTime;
      TextInputLayout tfEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tfEndTime == null) {
        break missingId;
      }
      id = R.id.etEndTime;
      TextInputEditText etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }
      id = R.id.tvTimeZone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }
      id = R.id.tfClassType;
      TextInputLayout tfClassType = ViewBindings.findChildViewById(rootView, id);
      if (tfClassType == null) {
        break missingId;
      }
      id = R.id.etTimeZone;
      TextInputEditText etTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (etTimeZone == null) {
        break missingId;
      }
      id = R.id.clItemContainer;
      ConstraintLayout clItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (clItemContainer == null) {
        break missingId;
      }
      id = R.id.cbLaterDate;
      CheckBox cbLaterDate = ViewBindings.findChildViewById(rootView, id);
      if (cbLaterDate == null) {
        break missingId;
      }
      id = R.id.ivLaterDate;
      ImageView ivLaterDate = ViewBindings.findChildViewById(rootView, id);
      if (ivLaterDate == null) {
        break missingId;
      }
      id = R.id.llLaterDateContainer;
      LinearLayout llLaterDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLaterDateContainer == null) {
        break missingId;
      }
      id = R.id.tvAvailabilityDate;
      TextView tvAvailabilityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityDate == null) {
        break missingId;
      }
      id = R.id.etAvailabilityDate;
      TextInputEditText etAvailabilityDate = ViewBindings.findChildViewById(rootView, id);
      if (etAvailabilityDate == null) {
        break missingId;
      }
      id = R.id.tvAvailabilityTime;
      TextView tvAvailabilityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityTime == null) {
        break missingId;
      }
      id = R.id.etAvailabilityTime;
      TextInputEditText etAvailabilityTime = ViewBindings.findChildViewById(rootView, id);
      if (etAvailabilityTime == null) {
        break missingId;
      }
      id = R.id.btnEdit;
      // The two buttons are the last lookups, so a missing button is reported only once every
      // earlier view has been found.
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      // A root that is a ViewGroup but not a LinearLayout gets through all 38 lookups and only
      // then fails here with ClassCastException.
      return new LayoutTeacherAnnouncementNewDetailBinding((LinearLayout) rootView, tvAnnouncementMessage, tvClassSelection, mcClasses, btnAddClass, tvSelectClasses, multiSelectClasses, tvMessage, etMessage, tvAssignmentFile, ivAttachFile, tvFileSizeHelper, rvAttachments, tvAddAnother, etURL, mcDottedAdd, clPollContainer, tvPoll, etOptionOne, etOptionTwo, tvEndDate, tfEndDate, etEndDate, tvEndTime, tfEndTime, etEndTime, tvTimeZone, tfClassType, etTimeZone, clItemContainer, cbLaterDate, ivLaterDate, llLaterDateContainer, tvAvailabilityDate, etAvailabilityDate, tvAvailabilityTime, etAvailabilityTime, btnEdit, btnContinue);
    }
    // getResourceName turns the numeric id into its package:type/name form, ending for example in
    // id/etOptionTwo, so the message names the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
