package com.ixrodor.components.baseLayout

import android.content.Context
import androidx.fragment.app.Fragment

abstract class BaseFragment: Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        var rootActivity: BaseActivity? = null
        if (context is BaseActivity) rootActivity = context
        // Checked after context, so when both are BaseActivity, the activity wins.
        if (activity is BaseActivity) rootActivity = activity as BaseActivity

    }
}
