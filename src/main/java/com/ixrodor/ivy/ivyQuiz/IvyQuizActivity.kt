/*
 * Runs an end-of-lesson quiz for one video: it reads the annotation's items from the launching
 * intent, restores earlier answers from the local database, and then shows either a single
 * question or the list of all questions in one container. Both fragments act only through listener
 * objects created here, which read and change the shared index, the selection maps and the
 * counter. Each new answer or score change rewrites the video's whole answer record in the
 * database. Submitting needs every item answered, and then finishes the activity with a "REPORT"
 * flag in the result.
 */
package com.ixrodor.ivy.ivyQuiz

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.ixrodor.app.R
import com.ixrodor.ivy.api.DBResult
import com.ixrodor.ivy.api.DatabaseHelper
import com.ixrodor.ivy.databinding.ActivityQuizBinding
import com.ixrodor.ivy.helper.Annotation
import com.ixrodor.ivy.helper.Item
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.helper.Option
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerDataPojo
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerPojo
import com.ixrodor.ivy.ivyQuiz.helper.QuizQuestionPojo
import com.ixrodor.ivy.ivyQuiz.helper.WaitingToSubmitDialog
import com.ixrodor.ivy.ivyQuiz.helper.html.AudioPlayerHelper
import com.ixrodor.ivy.ivyQuiz.question.QuestionFragment
import com.ixrodor.ivy.ivyQuiz.questions.QuestionsFragment
import com.ixrodor.ivy.utils.NetworkUtil
import com.ixrodor.ivy.utils.UserInterfaceUtil
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import io.realm.kotlin.ext.toRealmList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class IvyQuizActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQuizBinding

    private var videoTitle: String? = null
    private var videoId: String? = null
    private var embeddedToken: String? = null
    private var annotation: Annotation? = null

    /**
     * Decides which fragment the next replaceFragment call shows. It starts false, so the first
     * call shows a single question, and each call flips it.
     */
    private var showingQuestions: Boolean = false
    private var hideReport: Boolean = true

    /**
     * Number of annotation items, set once loading finishes. Submitting and the bounds of
     * next-question moves are both checked against it.
     */
    private var totalItems: Int = 0

    private lateinit var fragmentTransaction:FragmentTransaction

    /**
     * Position in items of the question on screen. The question listener moves it, as does picking
     * a row in the question list.
     */
    private var currentIndex: Int = 0
    private var answeredCount: Int = 0
    private val items = ArrayList<Item>()

    /**
     * These maps are keyed by item id as a string. An item counts as answered once it has a key in
     * selectedOptions, even if its value is null.
     */
    private val selectedOptions = LinkedHashMap<String, Option?>()
    private val answerPojos = LinkedHashMap<String, IvyAnswerPojo?>()
    private val scores = LinkedHashMap<String, Double?>()
    private val correctness = LinkedHashMap<String, Boolean?>()

    private var answerFlag: Boolean? = null

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back always asks for confirmation and returns without a report. The back icon goes
            // through the same dispatcher, so it takes this path too.
            goBack(false, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)

        intent.extras?.let { bundle ->
            videoTitle = bundle.getString("VIDEO", null)
            videoId = bundle.getString("VIDEO_ID", null)
            hideReport = bundle.getBoolean("HIDE_REPORT")
            embeddedToken = bundle.getString("TOKEN", null)
            annotation = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                bundle.getParcelable("ANNOTATION", Annotation::class.java)
            } else {
                bundle.getParcelable<Annotation>("ANNOTATION")
            }

            // The launch is queued on the main thread, so the title and listeners below are set
            // before the stored answers and items load.
            scope.launch {
                val answerDataPojo = DatabaseHelper.createQuery(
                    IvyAnswerDataPojo::class,
                    setOfNotNull(IvyAnswerPojo::class)
                ).findWhere(videoId.toString()) as IvyAnswerDataPojo?

                answeredCount = (answerDataPojo?.answers?.size ?: 0)

                answerDataPojo?.answers?.forEach {
                    answerPojos[it.item.toString()] = it
                    // The stored duration and leftApp fields are read back as score and
                    // correctness, matching what saveAnswerInDatabase writes.
                    scores[it.item.toString()] = it.duration ?: 0.0
                    correctness[it.item.toString()] = (it.leftApp == true)
                }

                totalItems = (annotation?.items?.size ?: 0)

                val list = annotation?.items

                // Finishing here is the only path that skips replaceFragment, so the screen stays
                // empty until the activity closes.
                if(list.isNullOrEmpty()){
                    UserInterfaceUtil.showToast(this@IvyQuizActivity, "No Annotation Items Found.", true)
                    finish()
                } else {
                    list.forEach { item ->
                        items.add(item)
                        if(answerPojos.contains(item.id)){
                            // Restore the option whose id matches the stored answer of this item
                            selectedOptions[item.id.toString()] = item.options.firstOrNull { option ->
                                option.id == answerPojos[item.id]?.option
                            }
                        }
                    }

                    updateCounter()
                    replaceFragment()
                }
            }
        }

        binding.ivBackQuiz.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.ivDownArrow.setOnClickListener { replaceFragment() }

        binding.tvTitle.text = videoTitle
        binding.tvSubTitle.text = getString(R.string.endLessonQuiz)

        onBackPressedDispatcher.addCallback(this, backCallback)
    }


    private fun updateCounter() {
        binding.tvQuestionCounter.text = getString(R.string.xSlashY, answeredCount, totalItems)
    }

    fun goBack(report: Boolean = false, confirm: Boolean) {
        if(confirm){
            val signal = UserInterfaceUtil.showConfirmDialog(
                this@IvyQuizActivity,
                getString(R.string.goBackQuestionMark),
                SpannableString(getString(R.string.sureGoBack)),
                positiveBtnText = getString(R.string.goBack),
                negativeBtnText = getString(R.string.cancel)
            )
            signal.listeners.add { confirmed ->
                if (confirmed == true) {
                    setResult(Activity.RESULT_OK, Intent().putExtra(
                        "REPORT", report))
                    finish()
                }
            }
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(
                "REPORT", report))
            finish()
        }
    }

    fun replaceFragment() {
        // The list view turns the arrow to 180 degrees, and the single question turns it back to
        // 0.
        val rotation = if(showingQuestions){
            showFragment(QuestionsFragment(object : IvyPlayerInterfaces.QuizQuestionsListener {
                override fun getQuestions(): ArrayList<QuizQuestionPojo> {
                    val list = ArrayList<QuizQuestionPojo>()
                    items.forEachIndexed { index, item ->
                        list.add(QuizQuestionPojo(index + 1, selectedOptions.contains(item.id)))
                    }
                    return list
                }

                override fun getQuestionCount(): Int {
                    return currentIndex
                }

                override fun onQuestionSelected(position: Int) {
                    currentIndex = position
                    // Because showingQuestions is true while the list is shown, this call switches
                    // back to the single-question view at the chosen position.
                    replaceFragment()
                }

                override fun getLastResult(): Boolean? {
                    return answerFlag
                }

                override fun onNextQuestion() {
                    replaceFragment()
                }

                override fun onAnswerChecked(correct: Boolean?) {
                    answerFlag = correct
                }
            }))

            180f
        } else {
            showFragment(
                QuestionFragment(items[currentIndex], object : IvyPlayerInterfaces.QuizQuestionListener {
                    override fun onOptionSelected(option: Option?) {
                        val li = items[currentIndex]
                        val id = li.id.toString()

                        // The counter goes up only on an item's first answer. Changing the answer
                        // to item 2 twice still adds 1 in total.
                        if(!selectedOptions.containsKey(id)){
                            answeredCount++
                            updateCounter()
                        }

                        selectedOptions[id] = option

                        answerPojos[id] = IvyAnswerPojo().also {
                            it.annotation = annotation?.id
                            it.option = option?.id
                            it.item = id
                        }

                        // A plain selection never marks the record completed. Only onScoreUpdated
                        // passes true, once every item has a selection.
                        saveAnswerInDatabase(false)
                    }

                    override fun getSelectedOption(): Option? {
                        return selectedOptions[items[currentIndex].id]
                    }

                    override fun getSelectedIndex(): Int {
                        return currentIndex
                    }

                    override fun getItem(): Item {
                        // This returns the previous item. It stays at index 0 when already first,
                        // and it moves currentIndex as a side effect.
                        if(currentIndex != 0) currentIndex--
                        val li = items[currentIndex]
                        return li
                    }

                    override fun getCorrectItem(): Item {
                        // This returns the next item. It stays at the last index, totalItems - 1,
                        // and it moves currentIndex as a side effect.
                        if(currentIndex + 1 != totalItems) currentIndex++
                        val li = items[currentIndex]
                        return li
                    }

                    override fun getCorrectIndex(): Int {
                        return totalItems
                    }

                    override fun setFragment(callback: IvyPlayerInterfaces.QuizQuestionSubmitStatus) {
                        // Submitting needs a selection for every item. Otherwise the fragment gets
                        // the not-answered message through the callback, and nothing is saved or
                        // closed.
                        if(totalItems == selectedOptions.size){
                            val answers = ArrayList<IvyAnswerPojo?>()
                            answerPojos.forEach { (_, pojo) ->
                                answers.add(pojo)
                            }
                            // With the report hidden, the quiz closes without a report and without
                            // confirmation.
                            if(hideReport){
                                goBack(false, false)
                            } else {
                                if(NetworkUtil.isNetworkAvailable(this@IvyQuizActivity)){
                                    scope.launch {
                                        goBack(true, false)
                                    }
                                } else {
                                    // Without a network connection, the quiz waits for this dialog
                                    // to be dismissed before it closes with a report.
                                    WaitingToSubmitDialog(object : WaitingToSubmitDialog.WaitingToSubmitListener {
                                        override fun onDismissed() {
                                            goBack(true, false)
                                        }

                                    }).show(supportFragmentManager, "DIALOG")
                                }
                            }
                        } else {
                            callback.onSubmit(getString(R.string.youHaveNotAnswered))
                        }
                    }

                    override fun onScoreUpdated(sec: Double?, correct: Boolean) {
                        val id = items[currentIndex].id.toString()

                        // Seconds add up for each item. For example, reports of 2.5 and then 1.0
                        // store 3.5, and a null adds 0.
                        scores[id] = if(scores.contains(id)){
                            (scores[id] ?: 0.0) + (sec ?: 0.0)
                        } else {
                            sec ?: 0.0
                        }

                        // The first result is kept. Afterward it can only change from false to
                        // true, so a correct answer is never undone by a later wrong one.
                        if(!correctness.containsKey(id)){
                            correctness[id] = correct
                        } else {
                            if(correctness[id] == false && correct){
                                correctness[id] = true
                            }
                        }
                        // The completed flag is true only when every item has a selection at the
                        // time of this update.
                        saveAnswerInDatabase(selectedOptions.size == totalItems)
                    }
                })
            )

            0f
        }
        binding.ivDownArrow.animate().rotation(rotation)
        showingQuestions = !showingQuestions
    }

    private fun showFragment(fragment: Fragment){
        // Each call starts a new transaction and keeps it in the field. The slide animations apply
        // to enter and exit, and the pop animations are set to none.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_top,
            R.anim.slide_out_top,
            0,0
        )
        fragmentTransaction.replace(R.id.flQuiz, fragment, null)
        // Every switch is added to the back stack. The activity's own back callback still handles
        // back presses.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Writes the whole answer record for the video, not only the change. It does nothing when the
     * report is hidden, so those answers exist only in memory.
     */
    private fun saveAnswerInDatabase(completed: Boolean){
        if(!hideReport){
            val data = IvyAnswerDataPojo().also { pojo ->
                pojo.videoId = videoId
                pojo.isCompleted = completed
                if(embeddedToken.isNotNullAndNotEmpty()) pojo.embeddedToken = embeddedToken
                val answers = ArrayList<IvyAnswerPojo>()
                // Entries come from selectedOptions, in the order items were first answered. The
                // score and correctness of each item go into duration and leftApp.
                selectedOptions.forEach { (item, option) ->
                    answers.add(IvyAnswerPojo().also { p ->
                        p.annotation = annotation?.id
                        p.option = option?.id
                        p.item = item
                        p.duration = scores[item]
                        p.leftApp = correctness[item]
                    })
                }
                pojo.answers = answers.toRealmList()
            }

            scope.launch {
                // insertOrUpdate is keyed on videoId, so each save replaces the video's earlier
                // record instead of adding another one.
                DatabaseHelper.createQuery(
                    IvyAnswerDataPojo::class,
                    setOfNotNull(IvyAnswerPojo::class)
                ).insertOrUpdate(data, "videoId", videoId.toString(), object : DBResult<Void?> {
                    override fun onSuccess(result: Void?) {
                    }

                    override fun onError(errorMessage: String) {
                        // A failed write is only logged, and the in-memory answers stay as they
                        // were.
                        Log.d("DATABASE-ERROR-INSERT", errorMessage)
                    }
                }, false)
            }
        }

    }

    private fun removeAnswersFromDatabase(videoId: String){
        scope.launch {
            DatabaseHelper.createQuery(
                IvyAnswerDataPojo::class,
                setOfNotNull(IvyAnswerPojo::class)
            ).remove(object : DBResult<Void?> {
                override fun onSuccess(result: Void?) {
                    Log.d("DATABASE-SUCCESS-REMOVE", "SUCCESS")
                }

                override fun onError(errorMessage: String) {
                    Log.e("DATABASE-ERROR-REMOVE", errorMessage)
                }
            },videoId)
        }
    }

    override fun onPause() {
        super.onPause()
        // The player at each index must match the button at the same index in trackedItems. The
        // cast fails if that entry is not an ImageView.
        AudioPlayerHelper.mediaPlayers.forEachIndexed { index, mediaPlayer ->
            val playButton = AudioPlayerHelper.trackedItems[index] as ImageView
            mediaPlayer?.pause()
            playButton.setImageDrawable(ContextCompat.getDrawable(playButton.context, R.drawable.ic_audio_play))
        }
    }

    override fun onDestroy() {
        // Cancelling the scope stops pending loads and database writes that were launched from
        // this activity.
        scope.cancel()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Its pages and the wait to submit hold listeners of this activity, so a recreated quiz
        // restores none of them: it starts again from the answers it saved.
        outState.clear()
    }

}
