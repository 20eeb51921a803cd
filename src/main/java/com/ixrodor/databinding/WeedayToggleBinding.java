/*
 * Binds the weeday_toggle layout: a LinearLayout root and seven ToggleButtons, from Sunday through
 * Saturday. bind looks each one up by id with the root's findViewById and passes them, in that
 * order, to the private constructor.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixrodor.app.R;

public final class WeedayToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton tbSunday;

  @NonNull
  public final ToggleButton tbMonday;

  @NonNull
  public final ToggleButton tbTuesday;

  @NonNull
  public final ToggleButton tbWednesday;

  @NonNull
  public final ToggleButton tbThursday;

  @NonNull
  public final ToggleButton tbFriday;

  @NonNull
  public final ToggleButton tbSaturday;

  /**
   * Private, so bind is the only way to get an instance. The parameter order runs from Sunday to
   * Saturday and must match the call in bind.
   */
  private WeedayToggleBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton tbSunday, @NonNull ToggleButton tbMonday, @NonNull ToggleButton tbTuesday, @NonNull ToggleButton tbWednesday, @NonNull ToggleButton tbThursday, @NonNull ToggleButton tbFriday, @NonNull ToggleButton tbSaturday) {
    this.rootView = rootView;
    this.tbSunday = tbSunday;
    this.tbMonday = tbMonday;
    this.tbTuesday = tbTuesday;
    this.tbWednesday = tbWednesday;
    this.tbThursday = tbThursday;
    this.tbFriday = tbFriday;
    this.tbSaturday = tbSaturday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeedayToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeedayToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.weeday_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeedayToggleBinding bind(@NonNull View rootView) {
    // Unlike ViewBindings.findChildViewById in the other bindings, View.findViewById also tests
    // rootView itself, so a root carrying one of these ids would be returned for it.
    ToggleButton tbSunday = rootView.findViewById(R.id.tbSunday);
    ToggleButton tbMonday = rootView.findViewById(R.id.tbMonday);
    ToggleButton tbTuesday = rootView.findViewById(R.id.tbTuesday);
    ToggleButton tbWednesday = rootView.findViewById(R.id.tbWednesday);
    ToggleButton tbThursday = rootView.findViewById(R.id.tbThursday);
    ToggleButton tbFriday = rootView.findViewById(R.id.tbFriday);
    ToggleButton tbSaturday = rootView.findViewById(R.id.tbSaturday);
    return new WeedayToggleBinding((LinearLayout) rootView, tbSunday, tbMonday, tbTuesday, tbWednesday, tbThursday, tbFriday, tbSaturday);
  }
}
