package com.ixrodor.features.teacherDashboard.resources

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle2
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.signal.Signal
import java.util.HashMap
import kotlin.Pair
import kotlin.Triple

/**
 * Groups the presenter, model and view roles of the resources screen; the view gets its presenter
 * through setPresenter.
 */
interface ResourcesContract {
    interface Presenter : LifeCycle2 {
        fun start()
        fun stop()
    }

    interface Model

    interface View : Listener.Click, Dialog.NetworkError,
        Dialog.Status.Error, NetworkConnection, InitialString {
        fun setPresenter(presenter: Presenter)
        fun showMessage(message: String?)
        fun showTitle(title: String?)
        fun setEnabled(isEnable: Boolean)
        /**
         * Returns a signal rather than a value, so reactions to the bound list happen as it emits.
         */
        fun observeSubjects(data: List<SubjectPojo>): Signal<Any>
        fun showLevels(data: List<String>)
        /**
         * Nullable, so callers must treat a missing list apart from an empty one.
         */
        fun getLevels(): List<String>?
        fun subjectSelections(data: List<LibraryAverageTreePojo>?): Signal<Any>
        fun showSubjects(subjects: List<SubjectPojo>): Signal<Any>
        fun setFilterVisible(visible: Boolean)
        fun clearFilters()
        fun setLoading(loading: Boolean)
        /**
         * The outcome comes back through the callback rather than as a return value, so dependent
         * steps belong inside it.
         */
        fun applyFilters(map: HashMap<String, String>, idPair: Pair<String, String>, callback: (Boolean) -> Unit)
        fun observeBooks(data: List<EBookPojo>): Signal<Any>
        fun subjectClicks(): Signal<Any>
        fun filterChanges(): Signal<Any>
        fun showFilterList(list: List<String>)
        fun showAssets(list: List<String>)
        fun isFilterApplied(): Boolean
        fun getSelectedFilters(): HashMap<String, String>?
        fun setRefreshing(refresh:Boolean)
        /**
         * The whole triple may be null, and its third element may be null even when the triple is
         * present.
         */
        fun showFilterData(data: Triple<MutableList<String>, MutableList<String>, String?>?)
        fun getSubjects(): List<SubjectPojo>?
        fun getBooks(): List<EBookPojo>?
        fun getFilterMap(): HashMap<String, String>?
        fun getFilterAssets(): List<String>?
        fun openSubject(subject: SubjectPojo)
        fun openEBook(book: EBookPojo?)
        fun showNoData(title: String?, message: String?)
        fun dismissDialog()
        fun setProgressVisible(isVisible: Boolean)
        fun dismissProgress()
        fun showProgress()
        fun showBooks(data: List<EBookPojo>?)
        fun showGeneralSubjects(generalSubjectList: List<GeneralSubjectPojo?>?): Signal<Any>
        /**
         * The listener's return type is Unit?, so a lambda that yields null is also accepted.
         */
        fun setFilterListener(function: (Boolean) -> Unit?)
        fun setSearchEnabled(isEnabled:Boolean)
        fun setEmptyState(show:Boolean)
        fun showEmptyState()
        fun hideEmptyState()
        fun getExtras():Bundle
        fun setSwipeRefresh(isEnabled: Boolean)
        fun showFilterSheet()
        fun selectTab(id:Int)

        fun subscribeToNetworkChange(onNetworkChange: (Boolean) -> Unit)
        fun setupMenu(): HashMap<String, Signal<Any>>
        fun hideRefresh()
        fun navigateToHome()
        fun navigateToSupport()
        fun loadSchoolLogo(url: String?)
        fun getTeachingResourceClickListeners(): HashMap<String, Signal<Any>>
        fun setSubscribeLayoutVisible(visible: Boolean)
        fun setEmptyFilterVisible(visible: Boolean)
        fun setInteractiveVideosVisible(shouldShow: Boolean)
        fun setGeneralSubjectsVisible(shouldShow: Boolean)
        fun setResourcesVisible(shouldShow: Boolean)
        fun setContentVisible(shouldShow: Boolean)
        fun setLoadingIndicator(loading: Boolean)
        fun showEBooks(eBookList: List<EBookPojo?>?): Signal<Any>
        fun openFilterSheet(filterMap: HashMap<String, String>, classIdNameMap: Pair<String, Map<String, String>>?, selectFun: (String) -> Unit)
        fun openTeachingResources(): Signal<Any>
        fun dismissTeachingResources()
        fun dismissFilterDialog()
        fun openClassroom(subject: String?, classId: String?)
        fun openFullScreenUrl(url: String)
        fun openChapters(subjectPojo: SubjectPojo)
        fun navigateBack()
        fun setLoadingState(enabled: Boolean)
        fun saveEBooks(ebooks: List<EBookPojo?>?)
        fun saveGeneralSubjects(generalSubjects: List<GeneralSubjectPojo?>?)
        fun saveAllGeneralSubjects(generalSubjects: List<GeneralSubjectPojo?>?)
        fun getAllGeneralSubjects(): List<GeneralSubjectPojo?>
        fun saveAllEBooks(allEBooks: List<EBookPojo?>?)
        fun getGeneralSubjects(): List<GeneralSubjectPojo?>
        fun getAllEBooks(): List<EBookPojo?>
        fun saveFilters(filters: Triple<String, String, String>)
        fun getBundle(): Bundle?
        fun showBadge(count: Int)
        fun isParentTeachingResource(): Boolean
        fun saveSubjectCards(subjectCards: List<SubjectCardPojo>)
        fun getAllSubjectCards(): List<SubjectCardPojo>
        fun saveAllSubjectCards(subjectCards: List<SubjectCardPojo>)
        fun clearToolbarMenu()
    }
}
