/*
 * Shows the subject detail screen, with a title, a back button and a two-tab pager, and leaves the
 * logic to a presenter. On the first view creation the fragment inflates its binding, builds the
 * presenter, calls onCreate and then loadSubject, which hands the resolved card back through
 * setSubjectCard. The binding and the presenter outlive later view recreations, so this setup runs
 * once per fragment instance.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentSubjectDetailBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.home.FullScreenDialog
import com.ixrodor.features.dashboard.home.testYourself.subjects.testYourselfTutorial.TestYourselfTutorialClickListeners
import com.ixrodor.features.dashboard.home.testYourself.subjects.testYourselfTutorial.TestYourselfTutorialFragment
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.TabConfigurator
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.helper.SubjectDetailPagerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNull
import java.util.HashMap

class SubjectDetailFragment : Fragment(), SubjectDetailContract.View {
    private var binding: FragmentSubjectDetailBinding? = null
    private lateinit var presenter: SubjectDetailContract.Presenter
    // The setter's JVM name leaves setSubjectCard to the contract's member of that name.
    @set:JvmName("assignSubjectCard")
    var subjectCard: SubjectCardPojo? = null
    private var title: String? = null
    private lateinit var testYourselfDialog: TestYourselfTutorialFragment

    override fun setTitle(title: String, store : Boolean?) {
        // Once a call with store true saves a title, later calls show that saved title; for
        // example setTitle("Maths", true) followed by setTitle("Art", false) still shows Maths.
        if (store == true) this.title = title
        binding?.tvSubjectDetailTitle?.text = if (!isNull(this.title)) this.title else title
    }

    override fun setupTabs() {
        val titles = arrayOf(
            requireContext().getLocalizedString(R.string.interactiveVideos),
            requireContext().getLocalizedString(R.string.diagnosticReports)
        )

        binding?.vpSubjectDetail?.adapter =
            SubjectDetailPagerAdapter(childFragmentManager, lifecycle)
        // ViewPager2 then neither saves nor restores its own state, such as the current page.
        binding?.vpSubjectDetail?.isSaveEnabled = false

        TabLayoutMediator(
            binding!!.tlSubjectDetail,
            binding!!.vpSubjectDetail,
            TabConfigurator(titles)
        ).apply { attach() }
    }

    override fun closeTestYourselfDialog() {
        // showTestYourselfDialog must run first, or reading the lateinit dialog throws.
        testYourselfDialog.closeGracefully()
    }

    override fun setPresenter(presenter: SubjectDetailContract.Presenter) {
        this.presenter = presenter
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun showTestYourselfDialog(): Signal<Boolean> {
        testYourselfDialog = TestYourselfTutorialFragment()
        testYourselfDialog.show(childFragmentManager, "DIALOG")
        return testYourselfDialog.visibilitySignal
    }

    override fun getBundle() = this.arguments

    override fun onDestroy() {
        // The presenter is set only in onCreateView, so a fragment destroyed before any view was
        // made has no presenter to release.
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Because the binding is kept, a later onCreateView, for example after a return from the
        // back stack, reuses the old view and does not build a second presenter.
        if (binding == null) {
            binding = FragmentSubjectDetailBinding.inflate(inflater, container, false)

            // The presenter's init block already calls setPresenter, so this assignment stores the
            // same object.
            presenter = SubjectDetailPresenter(this)
            presenter.onCreate()
            presenter.loadSubject(subjectCard)
        }
        return binding!!.root
    }

    /**
     * Each call builds a new map holding a fresh click signal for the back icon.
     */
    override fun setClickListeners() = object : HashMap<String, Signal<Any>>() {
        init {
            put("back", ViewUtil.createClickSignal(binding?.ivSubjectDetailBack))
        }
    }

    override fun setSubjectCard(subjectCard: SubjectCardPojo?) {
        this.subjectCard = subjectCard
    }

    override fun showFullScreen(url: String) {
        FullScreenDialog(url).show(childFragmentManager, "DIALOG")
    }

    /**
     * Has the same precondition as closeTestYourselfDialog: the dialog must already have been
     * shown.
     */
    override fun getTestYourselfClickListeners() = TestYourselfTutorialClickListeners(testYourselfDialog)
}
