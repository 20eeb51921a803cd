package com.ixrodor.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.components.MstTextInputLayout;
import com.ixrodor.components.MultiSelectChip;

public final class FragmentNewSessionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView back2New;

  @NonNull
  public final MaterialButton button19;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final TextInputEditText customerInput;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final TextInputEditText hourInput;

  /**
   * hourSubject, timeSubject and typeTeacher are AutoCompleteTextView, while the neighbouring
   * inputs are TextInputEditText. Treat each one by its declared type, not by its name.
   */
  @NonNull
  public final AutoCompleteTextView hourSubject;

  @NonNull
  public final TextInputEditText minutesInput;

  @NonNull
  public final TextInputEditText timeInput;

  @NonNull
  public final AutoCompleteTextView timeSubject;

  @NonNull
  public final TextInputEditText timeTeacher;

  @NonNull
  public final AutoCompleteTextView typeTeacher;

  @NonNull
  public final ImageView typeTeacherIcon;

  @NonNull
  public final LinearLayout typeTypeContainer;

  @NonNull
  public final MaterialCardView workCard2;

  @NonNull
  public final MaterialCardView workCard3;

  @NonNull
  public final MaterialCardView workCard4;

  /**
   * Both chip-group fields are MultiSelectChip, not MaterialCardView, despite the workCard prefix
   * they share with the card fields.
   */
  @NonNull
  public final MultiSelectChip workCard6ChipGroup;

  @NonNull
  public final MultiSelectChip workCard7ChipGroup;

  @NonNull
  public final MaterialCardView workWorkCard;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * There are two scroll containers: scrollView is a vertical NestedScrollView and
   * selectiveScrollView scrolls horizontally.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HorizontalScrollView selectiveScrollView;

  @NonNull
  public final MstTextInputLayout textInputLayout;

  @NonNull
  public final MstTextInputLayout textInputLayout2;

  @NonNull
  public final MstTextInputLayout textInputLayout3;

  @NonNull
  public final MstTextInputLayout textInputLayout6;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView7;

  /**
   * This is a nested binding, so its views are reached through weekdayToggle rather than directly
   * on this class.
   */
  @NonNull
  public final WeedayToggleBinding weekdayToggle;

  /**
   * Fifty-one positional parameters, nineteen of them TextView in a row, and none is null-checked.
   * The TextView group follows text order, not numeric order: textView5 comes after textView49 and
   * textView6 after textView57. A caller ordering them by number would bind the wrong views
   * without a compile error.
   */
  public FragmentNewSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView back2New, @NonNull MaterialButton button19,
      @NonNull LinearLayout container, @NonNull LinearLayout container2,
      @NonNull TextInputEditText customerInput, @NonNull TextInputEditText dateInput,
      @NonNull TextInputEditText fourthInput, @NonNull TextInputEditText hourInput,
      @NonNull AutoCompleteTextView hourSubject, @NonNull TextInputEditText minutesInput,
      @NonNull TextInputEditText timeInput, @NonNull AutoCompleteTextView timeSubject,
      @NonNull TextInputEditText timeTeacher, @NonNull AutoCompleteTextView typeTeacher,
      @NonNull ImageView typeTeacherIcon, @NonNull LinearLayout typeTypeContainer,
      @NonNull MaterialCardView workCard2, @NonNull MaterialCardView workCard3,
      @NonNull MaterialCardView workCard4, @NonNull MultiSelectChip workCard6ChipGroup,
      @NonNull MultiSelectChip workCard7ChipGroup, @NonNull MaterialCardView workWorkCard,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull HorizontalScrollView selectiveScrollView,
      @NonNull MstTextInputLayout textInputLayout, @NonNull MstTextInputLayout textInputLayout2,
      @NonNull MstTextInputLayout textInputLayout3, @NonNull MstTextInputLayout textInputLayout6,
      @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView textView39,
      @NonNull TextView textView40, @NonNull TextView textView43, @NonNull TextView textView44,
      @NonNull TextView textView45, @NonNull TextView textView49, @NonNull TextView textView5,
      @NonNull TextView textView53, @NonNull TextView textView55, @NonNull TextView textView56,
      @NonNull TextView textView57, @NonNull TextView textView6, @NonNull TextView textView63,
      @NonNull TextView textView64, @NonNull TextView textView65, @NonNull TextView textView66,
      @NonNull TextView textView7,
      @NonNull WeedayToggleBinding weekdayToggle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.back2New = back2New;
    this.button19 = button19;
    this.container = container;
    this.container2 = container2;
    this.customerInput = customerInput;
    this.dateInput = dateInput;
    this.fourthInput = fourthInput;
    this.hourInput = hourInput;
    this.hourSubject = hourSubject;
    this.minutesInput = minutesInput;
    this.timeInput = timeInput;
    this.timeSubject = timeSubject;
    this.timeTeacher = timeTeacher;
    this.typeTeacher = typeTeacher;
    this.typeTeacherIcon = typeTeacherIcon;
    this.typeTypeContainer = typeTypeContainer;
    this.workCard2 = workCard2;
    this.workCard3 = workCard3;
    this.workCard4 = workCard4;
    this.workCard6ChipGroup = workCard6ChipGroup;
    this.workCard7ChipGroup = workCard7ChipGroup;
    this.workWorkCard = workWorkCard;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.selectiveScrollView = selectiveScrollView;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout6 = textInputLayout6;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView49 = textView49;
    this.textView5 = textView5;
    this.textView53 = textView53;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView6 = textView6;
    this.textView63 = textView63;
    this.textView64 = textView64;
    this.textView65 = textView65;
    this.textView66 = textView66;
    this.textView7 = textView7;
    this.weekdayToggle = weekdayToggle;
  }

  /**
   * Narrows the root type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
