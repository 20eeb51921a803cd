/*
 * Declares the MVP contract of the chatroom screen. View shows rooms and dialogs, reports network
 * state and receives its presenter. Presenter follows the lifecycle, and Model has no members.
 */
package com.ixrodor.features.chatroom

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection

interface ChatroomContract {
    interface Model
    interface View : Dialog, Dialog.NetworkError,
        Dialog.Status.Error, NetworkConnection {
        fun setPresenter(presenter: Presenter)
        fun showChatRooms(list: List<Any?>)
    }

    interface Presenter: LifeCycle {
    }
}
