/*
 * Stores a single root view and exposes it from getRoot; the class binds nothing beneath that
 * root.
 */
package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

public final class TestYourselfItemBinding implements ViewBinding { @androidx.annotation.NonNull private final android.view.View rootView; private TestYourselfItemBinding(@androidx.annotation.NonNull android.view.View rootView) { this.rootView = rootView; } @Override @androidx.annotation.NonNull public android.view.View getRoot() { return rootView; } }
