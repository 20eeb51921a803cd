/*
 * Binds the fragment_chatroom layout, a ConstraintLayout root holding one required ComposeView
 * with id cvChatroom. inflate creates the tree and passes the root to bind. bind looks up that
 * single id, returns the binding if it is found, and otherwise throws a NullPointerException
 * naming it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentChatroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; callers reach it directly through this field.
   */
  @NonNull
  public final ComposeView cvChatroom;

  public FragmentChatroomBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView cvChatroom) {
    this.rootView = rootView;
    this.cvChatroom = cvChatroom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes inflate return the layout root; addView attaches it only when asked,
   * and needs a non-null parent.
   */
  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chatroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same labeled-block pattern as larger bindings even with one lookup, so a null result
   * goes to the shared error code.
   */
  @NonNull
  public static FragmentChatroomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvChatroom;
      ComposeView cvChatroom = ViewBindings.findChildViewById(rootView, id);
      if (cvChatroom == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentChatroomBinding((ConstraintLayout) rootView, cvChatroom);
    }
    // Names cvChatroom in package:id/entry form, since it is the only id that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
