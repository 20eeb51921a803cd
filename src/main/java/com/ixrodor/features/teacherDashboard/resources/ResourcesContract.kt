/*
 * Declares the contract between the teacher resources screen's presenter, model and view. The
 * presenter adds onResume and onViewCreated hooks to the LifeCycle2 callbacks, and the model is an
 * empty marker type that ResourcesModel implements. The view hands user actions back as Signal
 * values returned from its setup, show and open calls. It lets the presenter toggle sections and
 * loading state, and it stores lists through save methods that are read back through matching
 * getters.
 */
package com.ixrodor.features.teacherDashboard.resources

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle2
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.signal.Signal
import java.util.HashMap
import kotlin.Pair
import kotlin.Triple

interface ResourcesContract {
    interface Presenter : LifeCycle2 {
        fun onResume()
        fun onViewCreated()
    }

    interface Model

    interface View : Listener.Click, Dialog.NetworkError,
        Dialog.Status.Error, NetworkConnection, InitialString {
        fun setPresenter(presenter: Presenter)
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun subscribeToNetworkChange(onNetworkChange: (Boolean) -> Unit)
        fun setupMenu(): HashMap<String, Signal<Any>>
        fun getRefreshSignal(): Signal<Any>
        fun hideRefresh()
        fun navigateToHome()
        fun navigateToSupport()
        fun loadSchoolLogo(url: String?)
        /**
         * An empty map until the teaching resources sheet has been opened.
         */
        fun getTeachingResourceClickListeners(): HashMap<String, Signal<*>>
        fun setSubscribeLayoutVisible(visible: Boolean)
        fun setEmptyFilterVisible(visible: Boolean)
        fun setInteractiveVideosVisible(shouldShow: Boolean)
        fun setGeneralSubjectsVisible(shouldShow: Boolean)
        fun setResourcesVisible(shouldShow: Boolean)
        fun setContentVisible(shouldShow: Boolean)
        fun setLoadingIndicator(loading: Boolean)
        /**
         * The returned Signal carries a nullable SubjectPojo, so subscribers must handle an
         * emission with no subject.
         */
        fun showSubjects(subjects: List<SubjectPojo>): Signal<SubjectPojo?>
        fun showGeneralSubjects(generalSubjectList: List<GeneralSubjectPojo>?): Signal<Any>
        fun showEBooks(eBookList: List<EBookPojo?>?): Signal<Any>
        /**
         * filterMap groups id/name string pairs under string keys, and classIdNameMap, when
         * non-null, pairs a FilterType with a string; selectFun receives the picked pair, whose
         * second element may be null.
         */
        fun openFilterSheet(
            filterMap: HashMap<String, MutableList<Pair<String, String>>>,
            classIdNameMap: Pair<FilterType, String>?,
            selectFun: (Pair<String, String?>) -> Unit
        )
        /**
         * Per the note on getTeachingResourceClickListeners, its map stays empty until the sheet
         * opens, so this must be called before those listeners are read.
         */
        fun openTeachingResources(): Signal<Boolean>
        fun dismissTeachingResources()
        fun dismissFilterDialog()
        fun openClassroom(subject: String?, classId: String?)
        fun openFullScreenUrl(url: String)
        fun openChapters(subjectPojo: SubjectPojo)
        fun openEBook(eBookPojo: EBookPojo?)
        fun navigateBack()
        fun setLoadingState(enabled: Boolean)
        /**
         * The savers accept null lists and null elements, but getAllGeneralSubjects,
         * getGeneralSubjects and getAllEBooks return non-null lists, so the view has to turn a
         * saved null into a list.
         */
        fun saveEBooks(ebooks: List<EBookPojo?>?)
        fun saveGeneralSubjects(generalSubjects: List<GeneralSubjectPojo?>?)
        fun saveAllGeneralSubjects(generalSubjects: List<GeneralSubjectPojo?>?)
        fun getAllGeneralSubjects(): List<GeneralSubjectPojo?>
        fun saveAllEBooks(allEBooks: List<EBookPojo?>?)
        fun getGeneralSubjects(): List<GeneralSubjectPojo?>
        fun getAllEBooks(): List<EBookPojo?>
        /**
         * All three filter values are saved together as one Triple, and any of the three may be
         * null.
         */
        fun saveFilters(filters: Triple<String?, String?, String?>)
        /**
         * The return type is nullable, so callers must handle a missing Bundle.
         */
        fun getBundle(): Bundle?
        fun showBadge(count: Int)
        fun isParentTeachingResource(): Boolean
        /**
         * Unlike the eBook and general-subject lists, subject card lists and their elements are
         * non-nullable both when saved and when read.
         */
        fun saveSubjectCards(subjectCards: List<SubjectCardPojo>)
        fun getAllSubjectCards(): List<SubjectCardPojo>
        fun saveAllSubjectCards(subjectCards: List<SubjectCardPojo>)
        fun isDialogShowing(): Boolean
        fun clearToolbarMenu()
    }
}
