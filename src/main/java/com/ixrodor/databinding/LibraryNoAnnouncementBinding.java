package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodor.app.R;

/**
 * Only the root and the message TextView are kept; bind requires the image too, then drops it.
 */
public final class LibraryNoAnnouncementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmptyAnnouncement;

  public LibraryNoAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmptyAnnouncement) {
    this.rootView = rootView;
    this.tvEmptyAnnouncement = tvEmptyAnnouncement;
  }

  @NonNull
  public static LibraryNoAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID of the missing view.
    missingId: {
      // The root is cast first, so a root of the wrong type fails with ClassCastException before
      // any ID check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_emptyAnnouncement;
      ImageView ivEmptyAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyAnnouncement == null) {
        break missingId;
      }

      id = R.id.tvEmptyAnnouncement;
      TextView tvEmptyAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAnnouncement == null) {
        break missingId;
      }

      return new LibraryNoAnnouncementBinding(rootLayout, tvEmptyAnnouncement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
