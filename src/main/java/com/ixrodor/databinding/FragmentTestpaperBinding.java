package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, so it holds no view references at all.
 */
public final class FragmentTestpaperBinding implements ViewBinding { @androidx.annotation.NonNull private final android.view.View rootView; private FragmentTestpaperBinding(@androidx.annotation.NonNull android.view.View rootView) { this.rootView = rootView; } @Override @androidx.annotation.NonNull public android.view.View getRoot() { return rootView; } }
