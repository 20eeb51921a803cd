/*
 * Wraps the fragment_timezone layout. inflate creates the LinearLayout tree, and bind finds the
 * back image, the title text, the MstSearchBar and the RecyclerView below it by id, in that order,
 * throwing on the first that is missing. The object only hands out those references and the root.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstSearchBar;

public final class FragmentTimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final TextView tvTitleBar;

  @NonNull
  public final MstSearchBar svTimezone;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * Private, so bind is the only way in, and every instance holds four views that were all found.
   */
  private FragmentTimezoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackButton, @NonNull TextView tvTitleBar, @NonNull MstSearchBar svTimezone, @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.tvTitleBar = tvTitleBar;
    this.svTimezone = svTimezone;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimezoneBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw with id still holding the id that
    // failed, so later ids are never checked. For example, id holds R.id.svTimezone when the
    // search bar is missing.
    missingId: {
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.svTimezone;
      MstSearchBar svTimezone = ViewBindings.findChildViewById(rootView, id);
      if (svTimezone == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // The search bar and the list are passed on as found; nothing here sets a query listener, an
      // adapter or a layout manager on them.
      return new FragmentTimezoneBinding((LinearLayout) rootView, ivBackButton, tvTitleBar, svTimezone, rvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
