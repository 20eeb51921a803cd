/*
 * Gives typed access to a MaterialCardView-rooted item holding one text view. bind casts the root,
 * finds the text view by R.id.tvAttachment and throws NullPointerException if it is absent.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class AnnouncementAttachmentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, exposed publicly since rootView is private.
   */
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final TextView attachmentText;

  public AnnouncementAttachmentItemLayoutBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView rootCard, @NonNull TextView attachmentText) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.attachmentText = attachmentText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementAttachmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementAttachmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.announcement_attachment_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementAttachmentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of another class throws ClassCastException even
      // when the text view exists.
      MaterialCardView rootCard = (MaterialCardView) rootView;
      // The field is named attachmentText, but the id it is found by is tvAttachment.
      id = R.id.tvAttachment;
      TextView attachmentText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootCard.
      return new AnnouncementAttachmentItemLayoutBinding((MaterialCardView) rootView, rootCard, attachmentText);
    }
    // Only one id is looked up, so the message can only name tvAttachment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
