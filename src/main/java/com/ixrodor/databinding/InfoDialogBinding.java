package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Carries only a root View for getRoot; the private constructor is its sole way in, and nothing
 * here invokes it.
 */
public final class InfoDialogBinding implements ViewBinding { @androidx.annotation.NonNull private final android.view.View rootView; private InfoDialogBinding(@androidx.annotation.NonNull android.view.View rootView) { this.rootView = rootView; } @Override @androidx.annotation.NonNull public android.view.View getRoot() { return rootView; } }
