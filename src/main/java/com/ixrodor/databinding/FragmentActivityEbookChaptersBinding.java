/*
 * Binds the fragment_activity_ebook_chapters layout: a NestedScrollView root and nine required
 * children. inflate creates the tree and passes the root to bind. bind searches for each id in
 * declaration order and builds the binding once all are found, or else throws a
 * NullPointerException naming the first absent id. The views are then reached through the public
 * final fields.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;
import com.ixrodor.components.MstSearchBar;

public final class FragmentActivityEbookChaptersBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MstChip chipLite;

  @NonNull
  public final ImageFilterView ifvStudent;

  @NonNull
  public final ImageView ivIvyBack;

  @NonNull
  public final RecyclerView rvChapters;

  /**
   * Typed MstSearchBar. The assignment in bind casts the found view to that type, so a view with
   * this id but another class fails there with ClassCastException.
   */
  @NonNull
  public final MstSearchBar searchChapters;

  @NonNull
  public final AppCompatTextView tvIvyTitle;

  /**
   * tvResultNotFound is a required view like any other; bind fails if the layout leaves it out,
   * even though it may seldom be shown.
   */
  @NonNull
  public final TextView tvResultNotFound;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentNickName;

  /**
   * Copies the ten references as given; no check is made that they belong to one tree.
   */
  public FragmentActivityEbookChaptersBinding(@NonNull NestedScrollView rootView, @NonNull MstChip chipLite, @NonNull ImageFilterView ifvStudent, @NonNull ImageView ivIvyBack, @NonNull RecyclerView rvChapters, @NonNull MstSearchBar searchChapters, @NonNull AppCompatTextView tvIvyTitle, @NonNull TextView tvResultNotFound, @NonNull TextView tvStudentName, @NonNull TextView tvStudentNickName) {
    this.rootView = rootView;
    this.chipLite = chipLite;
    this.ifvStudent = ifvStudent;
    this.ivIvyBack = ivIvyBack;
    this.rvChapters = rvChapters;
    this.searchChapters = searchChapters;
    this.tvIvyTitle = tvIvyTitle;
    this.tvResultNotFound = tvResultNotFound;
    this.tvStudentName = tvStudentName;
    this.tvStudentNickName = tvStudentNickName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static FragmentActivityEbookChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root that bind expects;
   * the optional addView attaches it afterwards, and needs a non-null parent when attachToParent
   * is true.
   */
  @NonNull
  public static FragmentActivityEbookChaptersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity_ebook_chapters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is followed by a null check that breaks out of the labeled block, so the first
   * failure ends the search and later ids are never tried.
   */
  @NonNull
  public static FragmentActivityEbookChaptersBinding bind(@NonNull View rootView) {
    // Holds the current id across the break so the error path can name it.
    int id;
    missingId: {
      id = R.id.chipLite;
      MstChip chipLite = ViewBindings.findChildViewById(rootView, id);
      if (chipLite == null) {
        break missingId;
      }
      id = R.id.ifvStudent;
      ImageFilterView ifvStudent = ViewBindings.findChildViewById(rootView, id);
      if (ifvStudent == null) {
        break missingId;
      }
      id = R.id.ivIvyBack;
      ImageView ivIvyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIvyBack == null) {
        break missingId;
      }
      // Example: if chipLite, ifvStudent and ivIvyBack are found but rvChapters is not, id stays
      // R.id.rvChapters and the message names that id.
      id = R.id.rvChapters;
      RecyclerView rvChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvChapters == null) {
        break missingId;
      }
      id = R.id.searchChapters;
      MstSearchBar searchChapters = ViewBindings.findChildViewById(rootView, id);
      if (searchChapters == null) {
        break missingId;
      }
      id = R.id.tvIvyTitle;
      AppCompatTextView tvIvyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIvyTitle == null) {
        break missingId;
      }
      id = R.id.tvResultNotFound;
      TextView tvResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNotFound == null) {
        break missingId;
      }
      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }
      id = R.id.tvStudentNickName;
      TextView tvStudentNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNickName == null) {
        break missingId;
      }

      // Only reached once all nine children exist. The root cast then fails with
      // ClassCastException if the root is not a NestedScrollView.
      return new FragmentActivityEbookChaptersBinding((NestedScrollView) rootView, chipLite, ifvStudent, ivIvyBack, rvChapters, searchChapters, tvIvyTitle, tvResultNotFound, tvStudentName, tvStudentNickName);
    }
    // getResourceName yields the readable package:id/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
