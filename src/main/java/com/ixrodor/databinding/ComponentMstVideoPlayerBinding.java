package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

public final class ComponentMstVideoPlayerBinding implements ViewBinding {
}
