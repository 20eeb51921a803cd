/*
 * Stores one root View and returns it from getRoot; no method in the class builds an instance
 * through its private constructor.
 */
package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

public final class IvyDownloadItemBinding implements ViewBinding { @androidx.annotation.NonNull private final android.view.View rootView; private IvyDownloadItemBinding(@androidx.annotation.NonNull android.view.View rootView) { this.rootView = rootView; } @Override @androidx.annotation.NonNull public android.view.View getRoot() { return rootView; } }
