package com.lanlelio.pdfviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodor.app.R;

/**
 * Binding for mst_pdf_viewer, the layout of the pdf viewer component. No view in it is looked up, so it holds only the root.
 */
public final class MstPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MstPdfViewerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MstPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MstPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mst_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MstPdfViewerBinding bind(@NonNull View rootView) {
    return new MstPdfViewerBinding((LinearLayout) rootView);
  }
}
