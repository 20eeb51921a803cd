/*
 * Holds typed references for the fragment_new_session form. Its LinearLayout root contains fifty
 * views, including labels, input layouts and fields for the session target, classes, students,
 * name, type, passcode, meeting link, times and repeat settings, plus a nested
 * WeedayToggleBinding. The inflate overloads build the tree and pass the root to bind. bind
 * fetches every view with findViewById and builds the instance in one step, with no labelled block
 * and no missing-id message.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTextInputLayout;
import com.ixrodor.components.MultiSelectChip;

public final class FragmentNewSessionBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, since bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final TextView tvAssignmentHead;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final TextView tvSessionFor;

  @NonNull
  public final MstTextInputLayout tilSessionFor;

  /**
   * etSessionFor and etSessionType are AutoCompleteTextView, while the other et fields are
   * TextInputEditText, so the methods callers can use on them differ.
   */
  @NonNull
  public final AutoCompleteTextView etSessionFor;

  @NonNull
  public final TextView tvForClasses;

  @NonNull
  public final MaterialButton btnAddClass;

  @NonNull
  public final MaterialCardView mcClasses;

  @NonNull
  public final MaterialCardView cvClassSpace;

  @NonNull
  public final TextView tvSelectClasses;

  @NonNull
  public final MultiSelectChip multiSelectClasses;

  @NonNull
  public final TextView tvForStudents;

  @NonNull
  public final MaterialButton btnAddStudent;

  @NonNull
  public final MaterialCardView multiSelectStudentBox;

  @NonNull
  public final MaterialCardView cvStudentSpace;

  @NonNull
  public final TextView tvSelectStudents;

  /**
   * multiSelectChip is declared among the student fields, while multiSelectClasses sits among the
   * class fields; both are MultiSelectChip.
   */
  @NonNull
  public final MultiSelectChip multiSelectChip;

  @NonNull
  public final TextView tvSessionName;

  @NonNull
  public final MstTextInputLayout tilSessionName;

  @NonNull
  public final TextInputEditText etSessionName;

  @NonNull
  public final TextView tvSessionType;

  @NonNull
  public final MstTextInputLayout tilSessionType;

  @NonNull
  public final AutoCompleteTextView etSessionType;

  @NonNull
  public final TextView tvPasscode;

  /**
   * etPasscode has no matching MstTextInputLayout field, unlike the session-for, name, type and
   * meet-link fields.
   */
  @NonNull
  public final TextInputEditText etPasscode;

  @NonNull
  public final TextView tvMeetLink;

  @NonNull
  public final MstTextInputLayout tilMeetLink;

  @NonNull
  public final TextInputEditText etMeetLink;

  @NonNull
  public final TextView tvOneTimeSession;

  /**
   * mcOnetime and mcRepeat are both MaterialCardView, each declared right after its label text.
   */
  @NonNull
  public final MaterialCardView mcOnetime;

  @NonNull
  public final TextView tvRepeatSession;

  @NonNull
  public final MaterialCardView mcRepeat;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextInputEditText etDeadline;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextInputEditText etTimeZone;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextInputEditText etStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextInputEditText etEndTime;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRepeatDays;

  @NonNull
  public final HorizontalScrollView svWeekdays;

  @NonNull
  public final TextView tvSessionEnd;

  @NonNull
  public final TextInputEditText etSessionRepeatEndDate;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Nested binding over the weekday toggle view, created by WeedayToggleBinding.bind in bind.
   */
  @NonNull
  public final WeedayToggleBinding weekDayLayout;

  /**
   * Private; bind is the only caller. With fifty-two parameters, many of the same type, the order
   * here and in bind's final call must match exactly, because a swap between same-typed views
   * still compiles.
   */
  private FragmentNewSessionBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull ImageView ivBackButton, @NonNull TextView tvAssignmentHead, @NonNull NestedScrollView svMain, @NonNull LinearLayout llForm, @NonNull TextView tvSessionFor, @NonNull MstTextInputLayout tilSessionFor, @NonNull AutoCompleteTextView etSessionFor, @NonNull TextView tvForClasses, @NonNull MaterialButton btnAddClass, @NonNull MaterialCardView mcClasses, @NonNull MaterialCardView cvClassSpace, @NonNull TextView tvSelectClasses, @NonNull MultiSelectChip multiSelectClasses, @NonNull TextView tvForStudents, @NonNull MaterialButton btnAddStudent, @NonNull MaterialCardView multiSelectStudentBox, @NonNull MaterialCardView cvStudentSpace, @NonNull TextView tvSelectStudents, @NonNull MultiSelectChip multiSelectChip, @NonNull TextView tvSessionName, @NonNull MstTextInputLayout tilSessionName, @NonNull TextInputEditText etSessionName, @NonNull TextView tvSessionType, @NonNull MstTextInputLayout tilSessionType, @NonNull AutoCompleteTextView etSessionType, @NonNull TextView tvPasscode, @NonNull TextInputEditText etPasscode, @NonNull TextView tvMeetLink, @NonNull MstTextInputLayout tilMeetLink, @NonNull TextInputEditText etMeetLink, @NonNull TextView tvOneTimeSession, @NonNull MaterialCardView mcOnetime, @NonNull TextView tvRepeatSession, @NonNull MaterialCardView mcRepeat, @NonNull TextView tvDeadline, @NonNull TextInputEditText etDeadline, @NonNull TextView tvTimeZone, @NonNull TextInputEditText etTimeZone, @NonNull TextView tvStartTime, @NonNull TextInputEditText etStartTime, @NonNull TextView tvEndTime, @NonNull TextInputEditText etEndTime, @NonNull LinearLayout llRepeat, @NonNull TextView tvRepeat, @NonNull TextView tvRepeatDays, @NonNull HorizontalScrollView svWeekdays, @NonNull TextView tvSessionEnd, @NonNull TextInputEditText etSessionRepeatEndDate, @NonNull MaterialButton btnContinue, @NonNull WeedayToggleBinding weekDayLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.ivBackButton = ivBackButton;
    this.tvAssignmentHead = tvAssignmentHead;
    this.svMain = svMain;
    this.llForm = llForm;
    this.tvSessionFor = tvSessionFor;
    this.tilSessionFor = tilSessionFor;
    this.etSessionFor = etSessionFor;
    this.tvForClasses = tvForClasses;
    this.btnAddClass = btnAddClass;
    this.mcClasses = mcClasses;
    this.cvClassSpace = cvClassSpace;
    this.tvSelectClasses = tvSelectClasses;
    this.multiSelectClasses = multiSelectClasses;
    this.tvForStudents = tvForStudents;
    this.btnAddStudent = btnAddStudent;
    this.multiSelectStudentBox = multiSelectStudentBox;
    this.cvStudentSpace = cvStudentSpace;
    this.tvSelectStudents = tvSelectStudents;
    this.multiSelectChip = multiSelectChip;
    this.tvSessionName = tvSessionName;
    this.tilSessionName = tilSessionName;
    this.etSessionName = etSessionName;
    this.tvSessionType = tvSessionType;
    this.tilSessionType = tilSessionType;
    this.etSessionType = etSessionType;
    this.tvPasscode = tvPasscode;
    this.etPasscode = etPasscode;
    this.tvMeetLink = tvMeetLink;
    this.tilMeetLink = tilMeetLink;
    this.etMeetLink = etMeetLink;
    this.tvOneTimeSession = tvOneTimeSession;
    this.mcOnetime = mcOnetime;
    this.tvRepeatSession = tvRepeatSession;
    this.mcRepeat = mcRepeat;
    this.tvDeadline = tvDeadline;
    this.etDeadline = etDeadline;
    this.tvTimeZone = tvTimeZone;
    this.etTimeZone = etTimeZone;
    this.tvStartTime = tvStartTime;
    this.etStartTime = etStartTime;
    this.tvEndTime = tvEndTime;
    this.etEndTime = etEndTime;
    this.llRepeat = llRepeat;
    this.tvRepeat = tvRepeat;
    this.tvRepeatDays = tvRepeatDays;
    this.svWeekdays = svWeekdays;
    this.tvSessionEnd = tvSessionEnd;
    this.etSessionRepeatEndDate = etSessionRepeatEndDate;
    this.btnContinue = btnContinue;
    this.weekDayLayout = weekDayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the LinearLayout root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_new_session, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSessionBinding bind(@NonNull View rootView) {
    // Each lookup uses View.findViewById, which checks the root and all its descendants and
    // returns null when no view carries the id. bind does not test these results, so whatever each
    // lookup returns goes straight into the matching field.
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    ImageView ivBackButton = rootView.findViewById(R.id.ivBackButton);
    TextView tvAssignmentHead = rootView.findViewById(R.id.tvAssignmentHead);
    NestedScrollView svMain = rootView.findViewById(R.id.svMain);
    LinearLayout llForm = rootView.findViewById(R.id.llForm);
    TextView tvSessionFor = rootView.findViewById(R.id.tvSessionFor);
    MstTextInputLayout tilSessionFor = rootView.findViewById(R.id.tilSessionFor);
    // The result is assigned to a typed local, so a view of another class under this id throws
    // ClassCastException here.
    AutoCompleteTextView etSessionFor = rootView.findViewById(R.id.etSessionFor);
    TextView tvForClasses = rootView.findViewById(R.id.tvForClasses);
    MaterialButton btnAddClass = rootView.findViewById(R.id.btnAddClass);
    MaterialCardView mcClasses = rootView.findViewById(R.id.mcClasses);
    MaterialCardView cvClassSpace = rootView.findViewById(R.id.cvClassSpace);
    TextView tvSelectClasses = rootView.findViewById(R.id.tvSelectClasses);
    MultiSelectChip multiSelectClasses = rootView.findViewById(R.id.multiSelectClasses);
    TextView tvForStudents = rootView.findViewById(R.id.tvForStudents);
    MaterialButton btnAddStudent = rootView.findViewById(R.id.btnAddStudent);
    MaterialCardView multiSelectStudentBox = rootView.findViewById(R.id.multiSelectStudentBox);
    MaterialCardView cvStudentSpace = rootView.findViewById(R.id.cvStudentSpace);
    TextView tvSelectStudents = rootView.findViewById(R.id.tvSelectStudents);
    MultiSelectChip multiSelectChip = rootView.findViewById(R.id.multiSelectChip);
    TextView tvSessionName = rootView.findViewById(R.id.tvSessionName);
    MstTextInputLayout tilSessionName = rootView.findViewById(R.id.tilSessionName);
    TextInputEditText etSessionName = rootView.findViewById(R.id.etSessionName);
    TextView tvSessionType = rootView.findViewById(R.id.tvSessionType);
    MstTextInputLayout tilSessionType = rootView.findViewById(R.id.tilSessionType);
    AutoCompleteTextView etSessionType = rootView.findViewById(R.id.etSessionType);
    TextView tvPasscode = rootView.findViewById(R.id.tvPasscode);
    TextInputEditText etPasscode = rootView.findViewById(R.id.etPasscode);
    TextView tvMeetLink = rootView.findViewById(R.id.tvMeetLink);
    MstTextInputLayout tilMeetLink = rootView.findViewById(R.id.tilMeetLink);
    TextInputEditText etMeetLink = rootView.findViewById(R.id.etMeetLink);
    TextView tvOneTimeSession = rootView.findViewById(R.id.tvOneTimeSession);
    MaterialCardView mcOnetime = rootView.findViewById(R.id.mcOnetime);
    TextView tvRepeatSession = rootView.findViewById(R.id.tvRepeatSession);
    MaterialCardView mcRepeat = rootView.findViewById(R.id.mcRepeat);
    TextView tvDeadline = rootView.findViewById(R.id.tvDeadline);
    TextInputEditText etDeadline = rootView.findViewById(R.id.etDeadline);
    TextView tvTimeZone = rootView.findViewById(R.id.tvTimeZone);
    TextInputEditText etTimeZone = rootView.findViewById(R.id.etTimeZone);
    TextView tvStartTime = rootView.findViewById(R.id.tvStartTime);
    TextInputEditText etStartTime = rootView.findViewById(R.id.etStartTime);
    TextView tvEndTime = rootView.findViewById(R.id.tvEndTime);
    TextInputEditText etEndTime = rootView.findViewById(R.id.etEndTime);
    LinearLayout llRepeat = rootView.findViewById(R.id.llRepeat);
    TextView tvRepeat = rootView.findViewById(R.id.tvRepeat);
    TextView tvRepeatDays = rootView.findViewById(R.id.tvRepeatDays);
    HorizontalScrollView svWeekdays = rootView.findViewById(R.id.svWeekdays);
    TextView tvSessionEnd = rootView.findViewById(R.id.tvSessionEnd);
    TextInputEditText etSessionRepeatEndDate = rootView.findViewById(R.id.etSessionRepeatEndDate);
    MaterialButton btnContinue = rootView.findViewById(R.id.btnContinue);
    // The toggle view is fetched and passed straight to WeedayToggleBinding.bind, without a
    // separate null test.
    WeedayToggleBinding weekDayLayout = WeedayToggleBinding.bind(rootView.findViewById(R.id.weekDayLayout));
    // The cast requires a LinearLayout root; another type throws ClassCastException.
    return new FragmentNewSessionBinding((LinearLayout) rootView, progressBar, ivBackButton, tvAssignmentHead, svMain, llForm, tvSessionFor, tilSessionFor, etSessionFor, tvForClasses, btnAddClass, mcClasses, cvClassSpace, tvSelectClasses, multiSelectClasses, tvForStudents, btnAddStudent, multiSelectStudentBox, cvStudentSpace, tvSelectStudents, multiSelectChip, tvSessionName, tilSessionName, etSessionName, tvSessionType, tilSessionType, etSessionType, tvPasscode, etPasscode, tvMeetLink, tilMeetLink, etMeetLink, tvOneTimeSession, mcOnetime, tvRepeatSession, mcRepeat, tvDeadline, etDeadline, tvTimeZone, etTimeZone, tvStartTime, etStartTime, tvEndTime, etEndTime, llRepeat, tvRepeat, tvRepeatDays, svWeekdays, tvSessionEnd, etSessionRepeatEndDate, btnContinue, weekDayLayout);
  }
}
