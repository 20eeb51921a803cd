/*
 * Holds a root View and exposes it through getRoot, with a private constructor and no static
 * factory in the class.
 */
package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

public final class HomeCardBinding implements ViewBinding { @androidx.annotation.NonNull private final android.view.View rootView; private HomeCardBinding(@androidx.annotation.NonNull android.view.View rootView) { this.rootView = rootView; } @Override @androidx.annotation.NonNull public android.view.View getRoot() { return rootView; } }
