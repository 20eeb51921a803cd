/*
 * Binds the library_no_announcement layout, whose ConstraintLayout root holds one required text
 * view. inflate builds the tree and calls bind. bind casts the root, finds the text by id and
 * builds the binding, or throws NullPointerException naming the id if the text is absent.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class LibraryNoAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as the root, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emptyAnnouncementText;

  public LibraryNoAnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull TextView emptyAnnouncementText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emptyAnnouncementText = emptyAnnouncementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryNoAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryNoAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.library_no_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryNoAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the throw can report is R.id.emptyAnnouncementText. A root
    // that is not a ConstraintLayout fails earlier, with ClassCastException.
    missingId: {
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.emptyAnnouncementText;
      TextView emptyAnnouncementText = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnnouncementText == null) {
        break missingId;
      }

      return new LibraryNoAnnouncementBinding((ConstraintLayout) rootView, rootLayout, emptyAnnouncementText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
