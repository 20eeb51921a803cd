package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Final view references for the announcement submission layout. Each is assigned once, and the
 * class is final.
 */
public final class FragmentTeacherSubmitAnnouncementBinding implements ViewBinding {
  public final NestedScrollView rootView;
  public final MaterialButton submitButton;
  /**
   * radioOne and radioTwo are separate fields. Nothing here groups them or keeps one of them
   * checked.
   */
  public final MaterialRadioButton radioOne;
  public final MaterialRadioButton radioTwo;
  public final ImageView imageView;
  public final LinearLayout listLayout;
  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final TextView messageText;
  public final TextView hintText;
  public final TextView errorText;
  public final TextView countText;
  public final TextView dateText;
  public final TextView audienceText;
  public final TextView attachmentText;
  public final TextView previewText;
  public final TextView footerText;
  public final TextView helperText;

  /**
   * Takes eighteen positional arguments, eleven of them TextView. No null checks are made, and
   * reordering the TextView arguments still compiles but binds text to the wrong views.
   */
  public FragmentTeacherSubmitAnnouncementBinding(NestedScrollView rootView, MaterialButton submitButton,
      MaterialRadioButton radioOne, MaterialRadioButton radioTwo, ImageView imageView, LinearLayout listLayout,
      RecyclerView recyclerView, TextView titleText, TextView messageText, TextView hintText, TextView errorText,
      TextView countText, TextView dateText, TextView audienceText, TextView attachmentText, TextView previewText,
      TextView footerText, TextView helperText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.imageView = imageView;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.countText = countText;
    this.dateText = dateText;
    this.audienceText = audienceText;
    this.attachmentText = attachmentText;
    this.previewText = previewText;
    this.footerText = footerText;
    this.helperText = helperText;
  }
}
