/*
 * Binds the download dialog layout: a close icon, three text views, a linear progress indicator,
 * and pause and stop buttons. inflate produces the layout, and bind resolves the seven children by
 * id before constructing the binding through its private constructor. If any lookup returns null,
 * bind throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrodor.app.R;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton btnPauseDownload;

  @NonNull
  public final MaterialButton btnStopDownload;

  /**
   * Private; bind is the only path that creates an instance.
   */
  private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseDialog, @NonNull TextView tvDownloading, @NonNull TextView tvVideoTitle, @NonNull TextView tvDownloadProgress, @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialButton btnPauseDownload, @NonNull MaterialButton btnStopDownload) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvDownloading = tvDownloading;
    this.tvVideoTitle = tvVideoTitle;
    this.tvDownloadProgress = tvDownloadProgress;
    this.progressIndicator = progressIndicator;
    this.btnPauseDownload = btnPauseDownload;
    this.btnStopDownload = btnStopDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in it. With only
    // progressIndicator missing, the exception names progressIndicator and the buttons are not
    // looked up.
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvDownloading;
      TextView tvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloading == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvDownloadProgress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // The progress indicator is looked up like any other view; a view of another class under
      // this id fails the cast at assignment.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.btnPauseDownload;
      MaterialButton btnPauseDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseDownload == null) {
        break missingId;
      }

      id = R.id.btnStopDownload;
      MaterialButton btnStopDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnStopDownload == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new DialogDownloadBinding((LinearLayout) rootView, ivCloseDialog, tvDownloading, tvVideoTitle, tvDownloadProgress, progressIndicator, btnPauseDownload, btnStopDownload);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
