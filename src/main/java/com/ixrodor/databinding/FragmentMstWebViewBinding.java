/*
 * Binds R.layout.fragment_mst_web_view, rooted at a LinearLayout, to an ImageView, a ComposeView,
 * a ProgressBar and a TextView. The constructor is private, so instances come only from bind,
 * called directly or through inflate. Every instance has therefore passed all four lookups.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentMstWebViewBinding implements ViewBinding {
  /**
   * A LinearLayout, not a ConstraintLayout, so getRoot returns LinearLayout and bind casts to
   * that.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWebViewBack;

  @NonNull
  public final ComposeView mstPdfViewer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvWebViewTitle;

  /**
   * Private, so no caller can pair views that did not come from bind's lookups.
   */
  private FragmentMstWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWebViewBack,
      @NonNull ComposeView mstPdfViewer, @NonNull ProgressBar progressBar, @NonNull TextView tvWebViewTitle) {
    this.rootView = rootView;
    this.ivWebViewBack = ivWebViewBack;
    this.mstPdfViewer = mstPdfViewer;
    this.progressBar = progressBar;
    this.tvWebViewTitle = tvWebViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMstWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params; attaching, when requested, is done by addView and needs
   * a non-null parent.
   */
  @NonNull
  public static FragmentMstWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mst_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMstWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivWebViewBack;
      ImageView ivWebViewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWebViewBack == null) {
        break missingId;
      }
      id = R.id.mstPdfViewer;
      // The ComposeView is only found and stored; nothing here sets its content.
      ComposeView mstPdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (mstPdfViewer == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tvWebViewTitle;
      TextView tvWebViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebViewTitle == null) {
        break missingId;
      }

      // All four views were found; the cast requires a LinearLayout root.
      return new FragmentMstWebViewBinding((LinearLayout) rootView, ivWebViewBack, mstPdfViewer, progressBar, tvWebViewTitle);
    }
    // Names the first missing id, for example the mstPdfViewer resource if only that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
