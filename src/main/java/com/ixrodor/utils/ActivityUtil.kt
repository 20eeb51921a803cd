package com.ixrodor.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import com.ixrodor.MstApplication

@Keep
class ActivityUtil {

    companion object {
        fun isNonAuthActivity(): Boolean {
            // Compares simple activity names; a null or unlisted current name counts as non-auth.
            return MstApplication.currentActivityName != "LoginActivity"
                    && MstApplication.currentActivityName != "RegisterActivity"
                    && MstApplication.currentActivityName != "ForgotPasswordActivity"
                    && MstApplication.currentActivityName != "VerificationActivity"
                    && MstApplication.currentActivityName != "ForgotPasswordSuccessActivity"
                    && MstApplication.currentActivityName != "RegistrationSuccessActivity"
                    && MstApplication.currentActivityName != "RegisterPickerActivity"
        }

        /**
         * Start new Activity.
         *
         * @param activityClass The class that is to be displayed
         * @param context       The context of the activity that is going to be switched
         * @param bundle        Any data that is to be passed during the switch
         * @param animate       Check if the transition is to be animated
         * @param clearTask     Check if the stack of activities is to be reset
         * @param isFinish      Check if the starting activity is to be finished
         */
        fun startActivity(
            activityClass: Class<*>, context: Context,
            bundle: HashMap<String, *>? = null,
            animate: Boolean = true,
            clearTask: Boolean = false,
            isFinish: Boolean = false
        ) {
            // Extras are nested: the map goes into a Bundle under "map", which is put under
            // "bundle"; receivers must read both keys.
            val intent = Intent(context, activityClass)
            if (!animate)
                intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // Added rather than assigned so it combines with any flag set above; it lets a
            // non-activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null or empty map adds no extra at all.
            if (bundle.isNotNullOrEmpty()) {
                val bundleData = Bundle()
                bundleData.putSerializable("map", bundle)
                intent.putExtra("bundle", bundleData)
            }
            context.startActivity(intent)
            if (isFinish) (context as? Activity)?.finish()
        }
    }
}
