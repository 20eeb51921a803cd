/*
 * Sends quiz answers saved in the local database to the server, and reports how much disk space
 * offline content uses. syncSavedAnswers takes the completed answer sets from findCompletedAnswers
 * and starts one postAnswers coroutine for each video id not already in syncingVideoIds, then
 * waits for all of them. postAnswers submits the answers with a bearer token. On success it marks
 * the id in submittedAnswers and deletes the stored set. On a 401 whose message says the token
 * expired, it fetches a new token and saves it under the "VIDEO_TOKEN" preference.
 * refreshOfflineSize pushes the size of the "ivy" folder to storageSize.
 */
package com.ixrodor.ivy.utils

import android.content.Context
import android.util.Log
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.ivy.api.DBResult
import com.ixrodor.ivy.api.DatabaseHelper
import com.ixrodor.ivy.api.Result
import com.ixrodor.ivy.ivyQuiz.IvyQuizModel
import com.ixrodor.ivy.ivyQuiz.bearerHeader
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerDataPojo
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerPojo
import com.ixrodor.ivy.signal.Signal
import io.realm.kotlin.ext.copyFromRealm
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class OfflineUtil {
    companion object {
        /**
         * Receives the byte count from refreshOfflineSize, including 0 when nothing could be
         * measured.
         */
        var storageSize = Signal<Long>()

        suspend fun postAnswers(
            context: Context,
            answerData: IvyAnswerDataPojo,
            refreshTokenFun: suspend (id: String) -> String
        ) {
            val ivyQuizModel = IvyQuizModel()
            // Without a network, nothing is sent and the stored answers stay in the database for a
            // later sync.
            if (!NetworkUtil.isNetworkAvailable(context))
                return

            // Prefers the token embedded in the answer data; only when that header is empty does
            // it use the token saved for this video id in preferences, such as one written by the
            // refresh branch below.
            var token = bearerHeader(answerData.embeddedToken)
            val id = answerData.videoId
            if (isEmptyValue(token)) {
                token = bearerHeader(PreferenceUtil.getVideoTokens(context)[id])
            }

            // Detaches the answers from Realm into a plain list; null answers are submitted as an
            // empty list.
            val answers = answerData.answers?.copyFromRealm() ?: listOf()
            val submitAnswerResult = ivyQuizModel.saveAnswers(
                token,
                answers
            )

            if (submitAnswerResult is Result.Success<*>) {
                // The key comes from a string template, so a null video id is stored under "null".
                submittedAnswers["$id"] = true
                UserInterfaceUtil.showToast(
                    context,
                    "Your Answer Has Been Successfully Submitted.",
                    true
                )
                // The deletion runs on a fresh scope and is not awaited; its outcome is only
                // logged.
                DatabaseHelper.createQuery(
                    IvyAnswerDataPojo::class,
                    setOf(
                        IvyAnswerPojo::class
                    )
                )
                    .removeAnswer(answerData.videoId, object : DBResult<Void> {
                        override fun onSuccess(t: Void?) {
                            Log.d("offlineUtil", "Remove success")
                        }

                        override fun onError(errorMessage: String) {
                            Log.d("offlineUtil", "Error $errorMessage")
                        }
                    }, CoroutineScope(Job()))

            } else if (submitAnswerResult is Result.Error) {
                if (isNotNullValue(submitAnswerResult.error)) {
                    // A refresh happens only for a 401 whose message contains both "token" and
                    // "expired" and whose answer data has a video id; every other error ends the
                    // call with no retry.
                    if (submitAnswerResult.error.code == 401) {
                        if (isNotNullAndNotEmpty(submitAnswerResult.error.message)) {
                            if (submitAnswerResult.error.message!!.contains("token") &&
                                submitAnswerResult.error.message!!.contains("expired") &&
                                isNotNullAndNotEmpty(answerData.videoId)
                            ) {
                                // The answers are not resubmitted here; the new token is merged
                                // into the stored VIDEO_TOKEN map and saved as JSON.
                                val newToken = refreshTokenFun.invoke(answerData.videoId!!)
                                val downloadList = PreferenceUtil.getVideoTokens(context)
                                downloadList[answerData.videoId!!] = newToken
                                PreferenceUtil.getPreferences(context)?.edit()?.putString("VIDEO_TOKEN", downloadList.toJson())?.apply()
                            }
                        }
                    }
                }

            }
        }

        /**
         * Loads every stored answer set together with its answers and keeps only those flagged
         * completed.
         */
        fun findCompletedAnswers(): List<IvyAnswerDataPojo> {
            val answers = DatabaseHelper.createQuery(
                IvyAnswerDataPojo::class,
                setOf(
                    IvyAnswerPojo::class
                )
            ).findAll()

            // last() throws on an empty list, so the debug logging runs only when something was
            // found.
            if (answers.isNotEmpty()) {
                Log.d("findAll :: results", "${answers.last().videoId}")
                Log.d("findAll :: results", "${answers.last().answers.isNullOrEmpty()}")
            }


            return if (answers.isEmpty())
                listOf()
            else
                answers.filter { obj ->
                    obj.isCompleted
                }
        }

        /**
         * isSyncing blocks a second syncSavedAnswers while one is waiting, syncingVideoIds holds
         * ids already dispatched, and submittedAnswers maps ids to true after a successful post.
         */
        var isSyncing: Boolean = false
        val syncingVideoIds = ArrayList<String?>()
        val submittedAnswers: HashMap<String?, Boolean> = linkedMapOf()

        suspend fun syncSavedAnswers(
            context: DashboardActivity,
            refreshTokenFun: suspend (id: String) -> String
        ) {
            val threadPool = Dispatchers.Default
            val jobs = ArrayList<Deferred<Unit>>()

            // Every post runs on the main dispatcher in this new scope.
            val mainScope = CoroutineScope(Dispatchers.Main + Job())
            // The loop calls findCompletedAnswers again, so it iterates a fresh read rather than
            // the list checked here.
            if (isNotNullAndNotEmpty(findCompletedAnswers()) && !isSyncing) {
                for (ivyAnswers in findCompletedAnswers()) {
                    if (isNotNullAndNotEmpty(ivyAnswers)) {
                        // Skipping ids already dispatched keeps one video's answers from being
                        // posted twice at the same time.
                        if (!syncingVideoIds.contains(ivyAnswers.videoId)) {
                            syncingVideoIds.add(ivyAnswers.videoId)
                            jobs.add(
                                mainScope.async {
                                    postAnswers(context, ivyAnswers, refreshTokenFun)
                                }
                            )
                        }
                    }
                }
                // The flag stays set while awaitAll suspends until every started post finishes.
                isSyncing = true
                jobs.awaitAll()
                isSyncing = false
            }
        }

        /**
         * Emits 0 when the context is null, the downloaded list is empty, or the size calculation
         * throws; otherwise emits the size of the "ivy" folder under filesDir.
         */
        fun refreshOfflineSize(context: Context?) {
            var size: Long = 0L
            if (isNotNullValue(context)) {
                val downloadList = PreferenceUtil.getDownloadedList(context)
                if (isNotNullAndNotEmpty(downloadList)) {
                    try {
                        size = FileUtil.calculateSize(File(context!!.filesDir, "ivy"))
                    } catch (e: Exception) {

                    }
                }
            }
            storageSize.emit(size)
        }


    }
}
