/*
 * An empty class that carries only the BindingBuildInfo annotation.
 */
package com.ixrodor;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
