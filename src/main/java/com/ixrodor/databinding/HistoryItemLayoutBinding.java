/*
 * Stores one root View, returned unchanged by getRoot; construction is private and the class
 * defines no inflate or bind that would perform it.
 */
package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

public final class HistoryItemLayoutBinding implements ViewBinding { @androidx.annotation.NonNull private final android.view.View rootView; private HistoryItemLayoutBinding(@androidx.annotation.NonNull android.view.View rootView) { this.rootView = rootView; } @Override @androidx.annotation.NonNull public android.view.View getRoot() { return rootView; } }
