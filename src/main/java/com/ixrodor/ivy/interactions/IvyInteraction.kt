package com.ixrodor.ivy.interactions

import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class IvyInteraction {

    companion object {
        val model = IvyInteractionModel()
        /**
         * Launched work runs on the main dispatcher, and one Job parents every update.
         */
        val scope = CoroutineScope(Dispatchers.Main + Job())
        var interactionTimer: Timer? = null
    }

}
