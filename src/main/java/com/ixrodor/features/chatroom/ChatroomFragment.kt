/*
 * Hosts the chatroom screen. The first onCreateView inflates the binding and creates a
 * ChatroomPresenter, which registers itself through setPresenter and is then started with
 * onCreate. Rooms the presenter delivers are drawn by ChatroomScreen inside cvChatroom, and errors
 * and lost connections go to UserInterfaceUtil dialogs. onDestroy hands teardown back to the
 * presenter.
 */
package com.ixrodor.features.chatroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentChatroomBinding
import com.ixrodor.features.chatroom.pojo.ChatroomPojoItem
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil

class ChatroomFragment: Fragment(), ChatroomContract.View {
    private lateinit var presenter: ChatroomContract.Presenter
    var binding: FragmentChatroomBinding? = null

    override fun showChatRooms(list: List<Any?>) {

        binding?.apply {
            cvChatroom?.setContent {
                @Suppress("UNCHECKED_CAST")
                ChatroomScreen("Hello", list as List<ChatroomPojoItem>)
            }
        }
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Skipping while a dialog is already showing keeps error dialogs from stacking.
        if(!UserInterfaceUtil.isDialogShowing()){
            UserInterfaceUtil.showErrorDialog(requireContext(),message,title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view recreation, so only the first call creates a presenter and
        // starts a fetch.
        binding ?: run {
            binding = FragmentChatroomBinding.inflate(inflater, container, false)
            // The presenter's init already calls setPresenter; apply then calls onCreate, which
            // checks the network and fetches.
            presenter = ChatroomPresenter(this).apply { onCreate() }
        }
        return binding!!.root
    }


    override fun setPresenter(presenter: ChatroomContract.Presenter) {
        this.presenter = presenter
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(context)

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById(R.id.clMain))
    }

    override fun onDestroy() {
        // The presenter is unset if onCreateView never ran, hence the isInitialized check.
        if (this::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }


}
