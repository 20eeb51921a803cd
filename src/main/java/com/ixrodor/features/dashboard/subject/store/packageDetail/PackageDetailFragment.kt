/*
 * Shows one store package. The fragment inflates its binding, builds its presenter and passes it
 * the package read from the arguments. The presenter then pushes the title, description, image,
 * tabs, subjects, price and bonus count back through the view methods. User input flows the other
 * way as signals from the back icon, the buy button and tab changes. The binding must exist before
 * the presenter is built, because onCreate and setPackage both write into it during onCreateView.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentPackageDetailBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.StudentSubjectsPackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.TermsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.helper.PackageDetailAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class PackageDetailFragment : Fragment(), PackageDetailContract.View {

    private var binding: FragmentPackageDetailBinding? = null
    private lateinit var presenter: PackageDetailContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPackageDetailBinding.inflate(
            inflater, container, false
        )
        // The presenter's init block also calls setPresenter with itself, so presenter is set
        // before onCreate wires the signals and loads the localized labels.
        presenter = PackageDetailPresenter(this)
        presenter.onCreate()

        val argPackage = arguments?.run {
            getSerializableCompat(this, "package", PackagePojo::class.java)
        }
        // This runs after onCreate, so the tab signal is already connected when setTerms adds
        // tabs. A missing argument yields null, and the presenter then adds no tabs.
        presenter.setPackage(argPackage)
        return binding!!.root
    }

    override fun showPackage(packagePojo: PackagePojo) {
        binding!!.tvPackageTitle.text = packagePojo.getName()
        var str = packagePojo.getDescription()
        // Strip trailing three-character chunks whose first two characters are blank
        while ((str?.length ?: 0) > 3 && str!!.substring(str.length - 3, str.length - 1)
                .trim() == ""
        ) {
            // For example, "abc  x" has blanks at indexes 3 and 4, so it shrinks to "abc", and the
            // length-over-three check then stops the loop.
            str = str.substring(0, str.length - 3)
        }
        binding!!.tvPackageDescription.text = str

        requireContext().loadImage(
            packagePojo.getPhotoUrl().toString().toAssetUrl(),
            binding?.ivPackageDetail,
            false,
            R.drawable.package_detail
        )
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun openCatalogue(packagePojo: PackagePojo?, term: TermsPojo?) {
        // The buy screen reads these two keys.
        val bundle = Bundle().apply {
            putSerializable("SELECTED_PACKAGE_POJO", packagePojo)
            putSerializable("SELECTED_TERM_POJO", term)
        }
        findNavController().navigate(R.id.action_packageDetail_to_packageBuy, bundle)
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun setBonusCount(count: Int) {
        binding!!.run {
            // ilBonusPackage is an included layout whose own title view shows the formatted bonus
            // text with the count inserted.
            ilBonusPackage.tvPackageTitle.text =
                requireContext().getLocalizedFormattedString(R.string.bonusItem, count)
        }
    }

    override fun setSubjects(subjects: ArrayList<StudentSubjectsPackagePojo>) {
        with(binding!!.rvPackageContents) {
            // Each call replaces both the layout manager and the adapter, so repeated calls
            // rebuild the list rather than append to it.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = PackageDetailAdapter(subjects)
        }
    }

    override fun setPrice(price: String) {
        binding!!.tvPackagePrice.text = price
    }

    override fun setPresenter(presenter: PackageDetailContract.Presenter) {
        this.presenter = presenter
    }

    override fun loadInitialString() {
        binding?.tvPackageBonuses?.text = requireContext().getLocalizedString(R.string.bonuses, null)
        binding?.tvTotalPrice?.text = requireContext().getLocalizedString(R.string.totalPrice, null)
        binding?.btnBuyPackage?.text = requireContext().getLocalizedString(R.string.viewDetail, null)
        binding?.tvPackageContents?.text = requireContext().getLocalizedString(R.string.packageContents, null)
    }

    /**
     * Builds a new map on every call. The keys goBack and goToBuyPackage must match the
     * presenter's lookups, and the presenter skips any key it does not find.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> =
        object : HashMap<String, Signal<Any>>() {
            init {
                put("goBack", ViewUtil.createClickSignal(binding?.ivPackageBack))
                put("goToBuyPackage", ViewUtil.createClickSignal(binding?.btnBuyPackage))
            }
        }

    override fun setTerms(terms: List<TermsPojo>) {

        for (term in terms) {
            binding?.tabLayout?.run {
                val tab = newTab()
                // The presenter later matches this label against term names. A term with a null
                // name gets an empty tab that never matches, so selecting it shows N/A.
                tab.text = term.getTermName() ?: ""
                addTab(tab)
            }
        }

    }

    override val tabSignal: Signal<String>
        get() {

            // The tab strip's first child is the LinearLayout that holds the tabs, and it gets a
            // 2-pixel-wide divider in the secondary color between tabs.
            binding!!.tabLayout.run {
                val ll = getChildAt(0)
                if (ll is LinearLayout) {
                    ll.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    val drawable = GradientDrawable()
                    drawable.setColor(getCompatColor(R.color.secondary, requireContext()))
                    drawable.setSize(2, 0)
                    ll.dividerDrawable = drawable
                }
            }

            // Each read of this property restyles the strip and returns a new signal from
            // setTabLayoutListener. The presenter reads it once, in onCreate.
            return binding!!.tabLayout.setTabLayoutListener()
        }

}
