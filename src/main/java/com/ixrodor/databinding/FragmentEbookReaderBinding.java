/*
 * Binds the tree from R.layout.fragment_ebook_reader under a NestedScrollView root: a close
 * button, a checkbox, a MstVideoPlayer and four TextViews. inflate builds the tree and calls bind.
 * bind searches for each id beneath the root in order and returns the binding only when none is
 * absent; otherwise it throws with the first absent id's name.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrodor.app.R;
import com.ixrodor.components.MstVideoPlayer;

public final class FragmentEbookReaderBinding implements ViewBinding {
  /**
   * Root, returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialCheckBox cbEbookReader;

  /**
   * The player is cast to MstVideoPlayer when found, so the layout must use that class under this
   * id.
   */
  @NonNull
  public final MstVideoPlayer mstVideoPlayer;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvEbookReaderFirstDescription;

  @NonNull
  public final TextView tvEbookReaderSecondDescription;

  @NonNull
  public final TextView tvEbookReaderShow;

  /**
   * Stores the views as given.
   */
  public FragmentEbookReaderBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull MaterialCheckBox cbEbookReader, @NonNull MstVideoPlayer mstVideoPlayer, @NonNull TextView tvBottomTitle, @NonNull TextView tvEbookReaderFirstDescription, @NonNull TextView tvEbookReaderSecondDescription, @NonNull TextView tvEbookReaderShow) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbEbookReader = cbEbookReader;
    this.mstVideoPlayer = mstVideoPlayer;
    this.tvBottomTitle = tvBottomTitle;
    this.tvEbookReaderFirstDescription = tvEbookReaderFirstDescription;
    this.tvEbookReaderSecondDescription = tvEbookReaderSecondDescription;
    this.tvEbookReaderShow = tvEbookReaderShow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here; the attach happens below, so bind receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_ebook_reader, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookReaderBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id.
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.cbEbookReader;
      // A null result sends control to the throw with id equal to R.id.cbEbookReader.
      MaterialCheckBox cbEbookReader = ViewBindings.findChildViewById(rootView, id);
      if (cbEbookReader == null) {
        break missingId;
      }
      id = R.id.mstVideoPlayer;
      MstVideoPlayer mstVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mstVideoPlayer == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvEbookReaderFirstDescription;
      TextView tvEbookReaderFirstDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookReaderFirstDescription == null) {
        break missingId;
      }
      id = R.id.tvEbookReaderSecondDescription;
      TextView tvEbookReaderSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookReaderSecondDescription == null) {
        break missingId;
      }
      id = R.id.tvEbookReaderShow;
      TextView tvEbookReaderShow = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookReaderShow == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView.
      return new FragmentEbookReaderBinding((NestedScrollView) rootView, btnClose, cbEbookReader, mstVideoPlayer, tvBottomTitle, tvEbookReaderFirstDescription, tvEbookReaderSecondDescription, tvEbookReaderShow);
    }
    // Converts the failing id, for example to a name ending in id/tvEbookReaderShow.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
