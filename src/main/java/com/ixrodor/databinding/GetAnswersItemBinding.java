package com.ixrodor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class GetAnswersItemBinding implements ViewBinding {
  public final MaterialCardView rootView;
  public final TextView descriptionText;
  public final TextView titleText;

  public GetAnswersItemBinding(MaterialCardView rootView, TextView descriptionText, TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  /**
   * view must be a MaterialCardView, or the cast throws ClassCastException. Children are checked
   * in a fixed order: icon, then description, then title.
   */
  public static GetAnswersItemBinding bind(View view) {
    MaterialCardView cardView = (MaterialCardView) view;
    // id always holds the view currently being looked up, so the exception names the first one
    // that is missing.
    int id = R.id.ivAnswerTutorIcon;
    // The icon must be present, but it is not kept in the binding.
    if (ViewBindings.findChildViewById(view, R.id.ivAnswerTutorIcon) != null) {
      id = R.id.tvAnswerTextDescription;
      TextView descriptionText = ViewBindings.findChildViewById(view, R.id.tvAnswerTextDescription);
      if (descriptionText != null) {
        id = R.id.tvAnswerTextTitle;
        TextView titleText = ViewBindings.findChildViewById(view, R.id.tvAnswerTextTitle);
        if (titleText != null) {
          return new GetAnswersItemBinding(cardView, descriptionText, titleText);
        }
      }
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
