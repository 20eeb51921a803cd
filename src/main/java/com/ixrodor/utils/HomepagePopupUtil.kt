/*
 * Translates between local popup-guide keys and the server's homepage card names, in both
 * directions. loadHomepage fetches the cards through HomeModel inside a coroutine on the caller's
 * scope and passes a key-to-flag map to onSuccess, and savePopupPreferences can then store that
 * map. getMap builds the HomeCardResponsePojo items that updatePopupGuide sends back to the
 * server. Nothing is held between calls; network availability is passed in by the caller, and when
 * it is false no request is made.
 */
package com.ixrodor.utils

import android.content.Context
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.home.helper.HomeCardResponsePojo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomepagePopupUtil {
    companion object {

        // Builds the request body for one guide card from its local key
        fun getMap(key: String, v: Boolean): HomeCardResponsePojo {
            // An unrecognised key is not an error here: it yields an empty card name, and the pojo
            // is still built with that name and the given flag.
            val card: String = when (key) {
                "CLASSROOM" -> { "ActivityClassroom" }
                "EnagageTextChat" -> { "EnagageTextChat" }
                "TEACHER_RESOURCES" -> { "ReviewStudentPerformance" }
                "LEARN" -> { "Learn" }
                "ASSIGNMENTS" -> { "GetAssignments" }
                "ACTIVITY" -> { "ActivityPlatform" }
                "TEST" -> { "TestYourself" }
                "PARENT_TEACHING_RESOURCE" -> { "ReviewResource" }
                "TEACHER_ASSIGNMENT" -> { "GradeAssignment" }
                "KEY_EBOOK_GUIDE" -> {
                    "EbookIntroModal"
                }
                else -> { "" }
            }

            return HomeCardResponsePojo(card, v)
        }

        fun loadHomepage(
            onNetworkError: () -> Unit,
            onSuccess: (temp: Map<String, Boolean>) -> Unit,
            onError: (String?) -> Unit,
            scope: CoroutineScope,
            isNetworkAvailable: Boolean
        ) {
            // The flag is checked before launching, so onNetworkError runs synchronously on the
            // calling thread, while onSuccess and onError run later inside the launched coroutine.
            if (isNetworkAvailable) {
                scope.launch {
                    when(val response = HomeModel().getHomepage()) {
                        is Result.Success -> {
                            val list = response.data
                            // A card name that appears twice overwrites the earlier entry. Cards
                            // with any other name are skipped, so the map can lack keys or be
                            // empty.
                            val temp = HashMap<String, Boolean>()
                            // Server card names are mapped to local keys; the value is true when showPopup is false
                            list.forEach {
                                when (it.cardName) {
                                    "ActivityClassroom" -> {
                                        // The comparison is null-aware: showPopup=false stores
                                        // true, while both showPopup=true and showPopup=null store
                                        // false.
                                        temp["CLASSROOM"] = (it.showPopup == false)
                                    }
                                    "EnagageTextChat" -> {
                                        temp["EnagageTextChat"] = (it.showPopup == false)
                                    }
                                    "ReviewStudentPerformance" -> {
                                        temp["TEACHER_RESOURCES"] = (it.showPopup == false)
                                    }
                                    "Learn" -> {
                                        temp["LEARN"] = (it.showPopup == false)
                                    }
                                    "GetAssignments" -> {
                                        temp["ASSIGNMENTS"] = (it.showPopup == false)
                                    }
                                    "ActivityPlatform" -> {
                                        temp["ACTIVITY"] = (it.showPopup == false)
                                    }
                                    "TestYourself" -> {
                                        temp["TEST"] = (it.showPopup == false)
                                    }
                                    "ReviewResource" -> {
                                        temp["PARENT_TEACHING_RESOURCE"] = (it.showPopup == false)
                                    }
                                    "GradeAssignment" -> {
                                        temp["TEACHER_ASSIGNMENT"] = (it.showPopup == false)
                                    }
                                }
                            }
                            onSuccess(temp)
                        }
                        is Result.Error -> {
                            // The AuthError branch below calls no callback, so in that case
                            // neither onSuccess nor onError fires and the caller is never told.
                            onError(response.error.message)
                        }
                        is Result.AuthError -> {}
                    }
                }
            } else {
                onNetworkError()
            }
        }

        fun loadHomepageQuietly(scope: CoroutineScope, isNetworkAvailable: Boolean, onSuccess: (temp: Map<String, Boolean>) -> Unit) {
            // This is the same fetch with no-op handlers, so only a successful result is ever
            // reported; being offline and server errors both pass silently.
            loadHomepage(onNetworkError = {}, onSuccess = onSuccess, onError = {}, scope, isNetworkAvailable)
        }

        fun savePopupPreferences(context: Context, temp: Map<String, Boolean>) {
            // Nothing is written unless context.isNotNull() holds, and an empty map writes
            // nothing. Each key is stored exactly as given, so keys from loadHomepage become
            // preference names directly.
            if (context.isNotNull()) {
                temp.forEach {
                    PreferenceUtil.putBoolean2(context, it.key, it.value)
                }
            }
        }

        fun updatePopupGuide(
            scope: CoroutineScope,
            isNetworkAvailable: Boolean,
            list: List<HomeCardResponsePojo>,
            displayError: Boolean,
            onComplete: () -> Unit,
            onError: (String?) -> Unit,
            onFail: () -> Unit
        ) {
            // displayError gates both failure paths: when it is false, neither onError nor onFail
            // runs, and only onComplete reports anything, on success. onFail is called
            // synchronously when offline, and AuthError calls no callback.
            if (isNetworkAvailable) {
                scope.launch {
                    when(val response = HomeModel().updateHomepage(list)) {
                        is Result.Success -> {
                            onComplete()
                        }
                        is Result.Error -> {
                            if (displayError) {
                                onError(response.error.message)
                            }
                        }
                        is Result.AuthError -> {}
                    }
                }
            } else {
                if (displayError) {
                    onFail()
                }
            }
        }
    }
}
