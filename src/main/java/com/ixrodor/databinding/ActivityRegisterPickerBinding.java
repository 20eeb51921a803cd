package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityRegisterPickerBinding implements ViewBinding {
  public final ScrollView scrollView;

  public final MaterialButton continueButton;

  public final MaterialCardView studentCard;

  public final MaterialCardView parentCard;

  public final ImageView studentIcon;

  public final ImageView parentIcon;

  public final ImageView teacherIcon;

  public final TextView studentTitle;

  public final TextView parentTitle;

  public final TextView teacherTitle;

  public final TextView studentDescription;

  public final TextView parentDescription;

  public final TextView teacherDescription;

  /**
   * Cards, icons, titles and descriptions each come in a student, parent, teacher sequence, and
   * all three entries of each group share a type. Keep that sequence in every group when passing
   * arguments or adding a role, because a swap inside a group still compiles.
   */
  public ActivityRegisterPickerBinding(ScrollView scrollView, MaterialButton continueButton,
      MaterialCardView studentCard, MaterialCardView parentCard, ImageView studentIcon,
      ImageView parentIcon, ImageView teacherIcon, TextView studentTitle, TextView parentTitle,
      TextView teacherTitle, TextView studentDescription, TextView parentDescription,
      TextView teacherDescription) {
    this.scrollView = scrollView;
    this.continueButton = continueButton;
    this.studentCard = studentCard;
    this.parentCard = parentCard;
    this.studentIcon = studentIcon;
    this.parentIcon = parentIcon;
    this.teacherIcon = teacherIcon;
    this.studentTitle = studentTitle;
    this.parentTitle = parentTitle;
    this.teacherTitle = teacherTitle;
    this.studentDescription = studentDescription;
    this.parentDescription = parentDescription;
    this.teacherDescription = teacherDescription;
  }
}
