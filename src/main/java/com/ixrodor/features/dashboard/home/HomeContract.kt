package com.ixrodor.features.dashboard.home

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.IsB2C
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.home.getAnswers.GetAnswerClickListener
import com.ixrodor.features.dashboard.home.socialise.SocialiseClickListener
import com.ixrodor.features.dashboard.home.testYourself.subjects.TestYourselfClickListener
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.Signal

/**
 * Groups the View, Presenter and Model sides of the home screen.
 */
internal interface HomeContract {

    /**
     * Besides its own methods, the View takes on click handling, error, status and progress
     * dialogs, network state, initial strings and menu setup from the listener interfaces it
     * extends.
     */
    interface View : Listener.Click, Dialog.NetworkError, NetworkConnection,
        Dialog.Status.Error, Dialog.Status.Success, Dialog.ProgressDialog.Toggle,
        InitialString, MenuSetup.View {

        fun setPresenter(presenter: Presenter)

        fun showLoader()

        fun hideLoader()

        fun stopRefreshing()

        fun scrollToTop()

        fun getHomeMap(refresh: Boolean): Map<String, Any?>

        /**
         * Entries in subjectList may be null, as well as the maps inside them.
         */
        fun getSubjectSignal(subjectList: ArrayList<HashMap<String, Any?>?>): Signal

        fun getAnswerClickListener(): GetAnswerClickListener

        fun clearCache()

        fun reloadPage()

        fun showEmptyState()

        fun getLoadingSignal(): Signal

        fun getRefreshSignal(): Signal

        fun getVisibilitySignal(visible: Boolean): Signal

        fun openSubjects()

        fun showNoInternet()

        fun showNetworkError2()

        fun refreshHome()

        fun setRefreshing(isRefreshing: Boolean)

        fun getNetworkSignal(): Signal

        fun getSocialiseSignal(): Signal

        fun showMessage(title: String, message: String, dismiss: Boolean)

        fun isMenuOpen(): Boolean

        fun getCounts(): HashMap<String, String?>

        fun updateCounts(countHashMap: Map<String, String?>)

        fun getAvatarUrl(): String

        fun getUserName(): String

        fun clearSubjects()

        fun hasPermission(): Boolean

        fun showContent()

        fun hideContent()

        fun showToast(message: String)

        fun showTutorial()

        fun getSocialiseClickListener(): SocialiseClickListener

        fun hideMenu2()

        fun selectTab(id: Int)

        fun dismissDialog()

        fun getTestYourselfClickListener(): TestYourselfClickListener

        fun showDialog()

        fun isSubscribed(): Boolean

        fun openSubject(subjectPojo: SubjectCardPojo)

        fun isEmailVerified(): Boolean

        fun onRetry()

        fun dismissFullScreen()
    }

    /**
     * Declares no methods of its own. All its behaviour comes from LifeCycle, MenuSetup.Presenter
     * and IsB2C.
     */
    interface Presenter : LifeCycle, MenuSetup.Presenter, IsB2C
    /**
     * Marker type with no members. HomeModel implements it.
     */
    interface Model
}
