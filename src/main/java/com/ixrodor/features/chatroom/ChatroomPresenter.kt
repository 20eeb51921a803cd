/*
 * Loads chat rooms for ChatroomContract.View. onCreate checks the network, then either launches a
 * fetch on a main-thread coroutine or shows a network error. A success passes the data to
 * showChatRooms, and an error shows its message. onDestroy cancels the job so a pending fetch
 * stops, then disables all signals.
 */
package com.ixrodor.features.chatroom

import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChatroomPresenter(private val view: ChatroomContract.View) :
    ChatroomContract.Presenter {

    /**
     * Init blocks and property initializers run in order, so setPresenter receives this before
     * model and scope exist.
     */
    init {
        view.setPresenter(this)
    }

    private val model = ChatroomModel()
    private val compositeSignal = CompositeSignal()
    private val job = Job()
    /**
     * The scope is tied to job, so cancelling job cancels every fetch launched here.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate() {
        if (view.isNetworkAvailable()) {
            getChatRoomsOfUser()
        } else {
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        job.cancel()
        compositeSignal.disableAll()
    }

    private fun getChatRoomsOfUser() = scope.launch {
        when (val result = model.getChatRoomsOfUser()) {
            is Result.Success -> {
                view.showChatRooms(result.data)
            }

            is Result.Error -> {
                view.showErrorMessage(description = result.error.message)
            }

            else -> {}
        }
    }


}
