/*
 * Picks the first screen at launch. It keeps the splash screen up, forces light mode, then reads
 * the stored token and role and starts the parent, student or teacher dashboard. If the token or
 * role is missing or the role is unrecognised, it opens the login screen instead. Every branch
 * calls finish(), so this activity does not stay on the back stack.
 */
package com.ixrodor

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.isNotNullOrEmpty

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate() so the splash theme is handled
        // before the activity sets up its own content.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The mode is only set when it differs from light mode.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // This condition never turns false, so the splash stays until this activity finishes and
        // the next screen takes over.
        splashScreen.setKeepOnScreenCondition { true }
        if (PreferenceUtil.getString(this, "TOKEN").isNotNullOrEmpty()) {
            val role = PreferenceUtil.getString(this, "ROLE")
            if (role.isNotNullOrEmpty())
                when (role) {
                    "Parent" -> {
                        startActivity(Intent(this, ParentDashboardActivity::class.java))
                        finish()
                    }
                    "Student" -> {
                        startActivity(Intent(this, DashboardActivity::class.java))
                        finish()
                    }
                    "Teacher" -> {
                        startActivity(Intent(this, TeacherDashboardActivity::class.java))
                        finish()
                    }
                    else -> navigateToLogin()
                }
            else
                navigateToLogin()
        } else
            navigateToLogin()
    }
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing saved here survives, so a recreated instance runs the routing again from empty
        // state.
        outState.clear()
    }

    fun navigateToLogin() {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
    }
}
