package com.ixrodor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class AnnouncementAttachmentItemLayoutBinding implements ViewBinding {
  public final MaterialCardView rootCard;

  public final TextView attachmentText;

  public AnnouncementAttachmentItemLayoutBinding(MaterialCardView rootCard, TextView attachmentText) {
    this.rootCard = rootCard;
    this.attachmentText = attachmentText;
  }

  /**
   * The view passed in must itself be the MaterialCardView root, otherwise the cast throws
   * ClassCastException.
   */
  public static AnnouncementAttachmentItemLayoutBinding bind(View view) {
    MaterialCardView rootCard = (MaterialCardView) view;

    TextView attachmentText = ViewBindings.findChildViewById(view, R.id.tvAttachment);
    // A layout without the tvAttachment child fails here with a NullPointerException naming the
    // missing resource, instead of failing later inside the binding.
    if (attachmentText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(R.id.tvAttachment)));
    }

    return new AnnouncementAttachmentItemLayoutBinding(rootCard, attachmentText);
  }
}
