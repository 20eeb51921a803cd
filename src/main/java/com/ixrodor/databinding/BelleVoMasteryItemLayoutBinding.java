/*
 * Wraps one root view and returns it from getRoot; the sole constructor is private and the class
 * offers no inflate or bind that calls it.
 */
package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

public final class BelleVoMasteryItemLayoutBinding implements ViewBinding { @androidx.annotation.NonNull private final android.view.View rootView; private BelleVoMasteryItemLayoutBinding(@androidx.annotation.NonNull android.view.View rootView) { this.rootView = rootView; } @Override @androidx.annotation.NonNull public android.view.View getRoot() { return rootView; } }
