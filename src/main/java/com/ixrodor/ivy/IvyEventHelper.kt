/*
 * Fetches video details for a user and experience, so callers get the outcome through callbacks
 * and never handle coroutines or Result themselves.
 */
package com.ixrodor.ivy

import com.ixrodor.ivy.api.Result
import com.ixrodor.ivy.helper.IVYEventPojo
import com.ixrodor.ivy.utils.isNotEmptyValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun getIvyEvent(
    scope: CoroutineScope? = null,
    userId: String,
    experienceId: String?,
    onSuccess: (IVYEventPojo?) -> Unit,
    onError: (String) -> Unit
) {
    // Uses the caller's scope when isNotEmptyValue accepts it, so the request is cancelled along
    // with that scope; otherwise a new scope on the main dispatcher with its own Job runs it.
    val ivyScope: CoroutineScope = if (isNotEmptyValue(scope)) {
        scope!!
    } else {
        CoroutineScope(Dispatchers.Main + Job())
    }

    ivyScope
        .launch {
            // Both error kinds reach onError as message text, so callers cannot tell an auth
            // failure from any other.
            when (val result =
                IvyModel().getVideoDetails(
                    userId = userId,
                    experienceId = experienceId
                )) {
                is Result.Success -> onSuccess(result.data)
                is Result.Error -> onError(result.error.message.toString())
                is Result.AuthError -> onError(result.error.message.toString())
            }
        }

}
