/*
 * Shows the downloads screen as a Fragment that carries out DownloadsContract.View. onCreateView
 * binds the views by hand, creates a DownloadsPresenter and calls its onCreate, which then drives
 * the screen through the View methods. Updates from other threads reach the views through a
 * main-dispatcher scope. The storage check combines StatFs figures with secure-settings
 * thresholds. onDestroy stops the presenter before cancelling that scope.
 */
package com.ixrodor.features.dashboard.more.downloads

import android.content.Context
import android.os.Bundle
import android.os.StatFs
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.doOnAttach
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.databinding.ComponentLowStorageBinding
import com.ixrodor.databinding.FragmentDownloadsBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.downloads.helper.DownloadsFilterDialog
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectLevelPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectPojo
import com.ixrodor.features.dashboard.more.downloads.helper.DownloadsViewPagerAdapter
import com.ixrodor.ivy.utils.OfflineUtil
import com.ixrodor.ivy.utils.PreferenceUtil
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.getFolderSize
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DownloadsFragment : Fragment(), DownloadsContract.View {

    /**
     * Null until onCreateView builds it; before that the safe calls below do nothing.
     */
    private var binding: FragmentDownloadsBinding? = null
    /**
     * Set in onCreateView and also through setPresenter; onDestroy forwards to whichever presenter
     * was set last.
     */
    internal var presenter: DownloadsContract.Presenter? = null
    /**
     * Holds the most recently shown dialog so that dismissFilterDialog can close it.
     */
    private var filterDialog: DownloadsFilterDialog? = null
    /**
     * The same instance is returned on every getFilterSignal call, so all callers share it.
     */
    private val filterSignal: Signal<Any?> = Signal()
    /**
     * Main-thread scope for view updates posted from other threads; once onDestroy cancels it,
     * later launches do not run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun loadInitialString() {
        binding?.textView2?.text = context.getLocalizedString(R.string.downloads)

        // Nested format: the inner xItems text is the first argument of chapterDetailBullets and
        // the size is the second, so it starts at zero items and 0 B until setDownloadCount.
        binding?.textView?.text = context.getLocalizedFormattedString(
            R.string.chapterDetailBullets,
            context.getLocalizedFormattedString(
                R.string.xItems,
                0
            ),
            "0 B"
        )

        binding?.lowStorageBinding?.tvErrorMessage?.text =
            context.getLocalizedString(R.string.deviceLowOnStorage)
    }

    /**
     * Builds a new map on each call from the current binding; callers look signals up by the keys
     * back and filter.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.firstImageView))
                put("filter", ViewUtil.createClickSignal(binding?.secondImageView))
            }
        }
    }


    override fun getPreferences(): HashMap<*, *> {
        return PreferenceUtil.getDownloadedList(context)
    }

    override fun setPresenter(presenter: DownloadsContract.Presenter) {
        this.presenter = presenter
    }

    override fun setupViewPager(showEbooks: Boolean) {
        val pagesName = listOf(
            context.getLocalizedString(R.string.interactiveVideos),
            context.getLocalizedString(R.string.eBooks)
        )

        // The page count comes from pagesName.size, so the pages and tab titles stay in step.
        val downloadsViewPagerAdapter =
            DownloadsViewPagerAdapter(childFragmentManager, lifecycle, pagesName.size)
        binding?.viewPager?.adapter = downloadsViewPagerAdapter

        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = pagesName[position]
        }
        // binding!! throws if this runs before onCreateView.
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager,
            strategy
        ).attach()
        // doOnAttach runs at once if the pager is already attached, otherwise on attach;
        // showEbooks=true selects index 1, the eBooks tab, with no animation.
        binding?.viewPager?.doOnAttach {
            binding?.viewPager?.setCurrentItem(
                /* item = */ if (showEbooks) 1 else 0,
                /* smoothScroll = */ false
            )

            // Swiping is turned off, so only tab selection or code changes the page.
            binding?.viewPager?.isUserInputEnabled = false
        }
    }

    override fun showFilterDialog(courses: List<FilterSubjectLevelPojo?>, subjects: List<FilterSubjectPojo?>): Signal<String?>? {
        // Each call replaces filterDialog, and the returned signal belongs to the new dialog.
        filterDialog = DownloadsFilterDialog(courses, subjects)
        filterDialog?.show(childFragmentManager, "DIALOG")
        return filterDialog?.applySignal
    }

    /**
     * The callback runs on the Timer's background thread after 500 ms, not on the main thread.
     */
    override fun getEbookSize(function: (Double) -> Unit) {
        // A null context gives a null parent, so the path becomes the relative name eBooks.
        val dir = File(context?.getDir("mydir", Context.MODE_PRIVATE), "eBooks")
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling inside the only task lets the Timer's thread end after this run.
                timer.cancel()
                // A missing path, or one that is not a directory, reports 0.0 instead of being
                // measured.
                if (dir.exists() && dir.isDirectory)
                    getFolderSize(dir) {
                        function(it)
                    } else {
                    function(0.0)
                }
            }
        }, 500)
    }

    /**
     * True means storage is low. The threshold is total space times the percentage setting, capped
     * at the byte setting, and free space at or below it counts as low.
     */
    override fun hasEnoughStorage(): Boolean {
        val context = this.context
        var availableSpace = 0L
        // If StatFs throws IllegalArgumentException, availableSpace stays 0, so the check reports
        // low storage.
        try {
            val stat = StatFs("/data")
            stat.restat("/data")
            availableSpace = stat.availableBlocksLong * stat.blockSizeLong
        } catch (e: IllegalArgumentException) {
        }

        // Percentage of the total storage that is kept as the low-storage threshold.
        val value_type =
            Settings.Secure.getInt(context?.contentResolver, "sys_storage_threshold_percentage", 10)
                .toLong()
        // This StatFs is outside the try, so an IllegalArgumentException here propagates to the
        // caller.
        val stat = StatFs("/data")
        var systemSpace = stat.blockCountLong * stat.blockSizeLong
        // Dividing first keeps the product within Long: 64,000,000,000 / 100 * 10 = 6,400,000,000.
        // The truncating division can drop up to 99 bytes per percent.
        systemSpace = systemSpace / 100L * value_type

        // Defaults to 500 * 1024 * 1024 = 524,288,000 bytes when the setting is absent.
        val mMinFreeStorage =
            Settings.Secure.getInt(
                context?.contentResolver,
                "sys_storage_threshold_max_bytes",
                500 * 1024 * 1024
            ).toLong()

        // Keeps the smaller of the two limits; in the example, 6,400,000,000 is cut to
        // 524,288,000.
        if (systemSpace > mMinFreeStorage)
            systemSpace = mMinFreeStorage

        return (availableSpace.toFloat() <= systemSpace)
    }

    override fun showLoader() {
        // Shows errorContainer at once, without animation.
        ViewUtil.toggleView(binding?.errorContainer, show = true, isAnimate = false)
    }

    override fun setDownloadCount(count: Int, totalDownloadSize: String) {
        // Launching on the main scope lets callers on other threads update the text; after
        // onDestroy the update is dropped.
        scope.launch {
            binding?.textView?.text = context.getLocalizedFormattedString(
                R.string.chapterDetailBullets,
                context.getLocalizedFormattedString(
                    R.string.xItems,
                    count
                ),
                totalDownloadSize
            )
        }
    }

    override fun showMessage(message: String) {

    }

    override fun hideTabLayout() {
        // Hides the tabs without animation; the pager itself stays.
        ViewUtil.toggleView(binding?.tabLayout, show = false, isAnimate = false)
    }

    override fun getFilterSignal(): Signal<Any?> {
        return filterSignal
    }

    override fun checkOfflineStatus() {
        OfflineUtil.refreshOfflineSize(context)
    }

    override fun dismissFilterDialog() {
        filterDialog?.dismiss()
    }

    override fun navigateBack() {
        // findNavController throws if this fragment is not hosted by a NavController.
        findNavController().navigateUp()
    }

    /**
     * Any missing id fails here with a NullPointerException naming the resource. The presenter is
     * created only after binding is set, so its onCreate can already reach the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_downloads, container, false)
        val firstImageView = root.findRequiredView<ImageView>(R.id.ivBackButton)
        val secondImageView = root.findRequiredView<ImageView>(R.id.ivFilter)
        val lowStorage = root.findRequiredView<View>(R.id.layoutLowStorage)
        // The result is discarded; the lookup only requires ivErrorIcon inside the low-storage
        // layout.
        lowStorage.findRequiredView<ImageView>(R.id.ivErrorIcon)
        val lowStorageBinding =
            ComponentLowStorageBinding.bind(lowStorage)
        val errorContainer = root.findRequiredView<RelativeLayout>(R.id.rlErrorContainer)
        val tabLayout = root.findRequiredView<TabLayout>(R.id.tlDownloads)
        val textView = root.findRequiredView<TextView>(R.id.tvDownloadInfo)
        val textView2 = root.findRequiredView<TextView>(R.id.tvDownloadTitle)
        val viewPager = root.findRequiredView<ViewPager2>(R.id.vpDownloads)
        // The cast throws if the layout root is not a NestedScrollView. root is passed both as
        // that cast and as the next argument.
        binding = FragmentDownloadsBinding(
            root as NestedScrollView,
            root,
            firstImageView,
            secondImageView,
            lowStorageBinding,
            errorContainer,
            tabLayout,
            textView,
            textView2,
            viewPager,
        )
        val presenter = DownloadsPresenter(this)
        this.presenter = presenter
        presenter.onCreate()
        // The binding's scrollView, passed in from root, becomes the fragment's view.
        return binding!!.scrollView
    }

    // Looks up a child view and fails like a generated view binding when it is missing.
    private fun <T : View> View.findRequiredView(id: Int): T {
        // Searches only this view's own subtree.
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
    }

    override fun onDestroy() {
        // Stops the presenter first, then cancels pending main-thread updates, and calls super
        // last.
        presenter?.onDestroy()
        scope.cancel()
        super.onDestroy()
    }
}
