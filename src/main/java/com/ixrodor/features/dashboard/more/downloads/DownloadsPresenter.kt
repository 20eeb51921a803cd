/*
 * Drives the downloads screen: onCreate wires the back and filter clicks, calls loadDownloads,
 * fills the level and subject lists for the filter dialog, and sets up the pager and tabs by
 * build. Click signals are kept in a CompositeSignal, and every count update runs under one Job,
 * so onDestroy can disable the signals and cancel the Job. loadDownloads listens on the shared
 * OfflineUtil.storageSize signal, and each value it emits refreshes the shown download count and
 * total size.
 */
package com.ixrodor.features.dashboard.more.downloads

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectLevelPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectPojo
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.ivy.signal.Signal
import com.ixrodor.ivy.utils.OfflineUtil
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.formatSizeInGb
import com.ixrodor.utils.getDownloadedEbookDetails
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNepalBuild
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadsPresenter(private val view: DownloadsContract.View) :
    DownloadsContract.Presenter {
    private val model = DownloadsModel()
    private val signals = CompositeSignal()
    /**
     * Starts as a private signal; after the first loadDownloads it refers to the shared
     * OfflineUtil.storageSize instance.
     */
    private var downloadSignal = Signal<Long>()
    /**
     * Parent of every coroutine launched in loadDownloads; cancelling it in onDestroy stops
     * pending view updates.
     */
    private val job = Job()

    private var levels: List<FilterSubjectLevelPojo> = emptyList()
    private var subjects: List<FilterSubjectPojo> = emptyList()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()

        val clickParams = view.setClickListeners()

        clickParams["back"]?.let {
            it.connect {
                view.navigateBack()
            }
            // Registered so that disableAll in onDestroy stops this listener.
            signals.signals.add(it)
        }

        clickParams["filter"]?.let {
            it.connect {
                // The dialog may return null, in which case no selection listener is attached. The
                // selected value is a subject id, or null for all subjects.
                view.showFilterDialog(levels, subjects)?.connect {
                    view.showMessage(it.orEmpty())
                    view.getFilterSignal().emit(it)
                    view.dismissFilterDialog()
                }
            }
            signals.signals.add(it)
        }

        loadDownloads()

        // The table is queried only while the list is empty, so stored rows are read once per
        // presenter; a null query gives an empty list.
        if (levels.isEmpty()) {
            levels =
                DatabaseHelper.createDefaultQuery(FilterSubjectLevelPojo::class)?.findAll() ?: emptyList()
        }

        if (subjects.isEmpty()) {
            subjects =
                DatabaseHelper.createDefaultQuery(FilterSubjectPojo::class)?.findAll() ?: emptyList()
        }
        // Nothing stores filter subjects now (the library's sheet builds its own from what it
        // lists): with none stored, the sheet offers the subjects of the downloaded books.
        if (subjects.isEmpty()) {
            subjects = getDownloadedEbookDetails().filterNotNull().distinctBy { it.aPolloSubjectId }
                .map { FilterSubjectPojo().apply { subjectId = it.aPolloSubjectId; subjectName = it.aPolloSubjectName } }
        }

        view.setupViewPager(isIndoBuild() || isAlstonBuild())

        // Indo and Alston builds pass true to setupViewPager, and those two builds plus Nepal also
        // hide the tabs.
        if (isIndoBuild() || isAlstonBuild() || isNepalBuild()) {
            view.hideTabLayout()
        }
    }

    override fun onDestroy() {
        job.cancel()
        signals.disableAll()
        downloadSignal.enabled = false
    }

    override fun loadDownloads() {
        if (view.hasEnoughStorage()) {
            view.showLoader()
        }

        // On a repeat call this disables the shared signal set the last time, so the check below
        // swaps in a fresh Signal and listeners from earlier calls get no more values.
        downloadSignal.enabled = false

        if (!OfflineUtil.storageSize.enabled) OfflineUtil.storageSize = Signal()

        downloadSignal =
            OfflineUtil.storageSize.apply {
                // The cast lets the emitted value be used as a Long below; a value of any other
                // type throws here.
                listeners.add { it as Long
                    // Sums entries from four sources, e.g. 2 preferences + 1 running + 0 failed +
                    // 3 ebooks gives 6.
                    val downloadCount =
                        view.getPreferences().size + IvyDownloadUtil.getCurrentDownloadIds().size + IvyDownloadUtil.getFailedDownloadIds().size + getDownloadedEbookDetails().size
                    CoroutineScope(Dispatchers.Main + job).launch {
                        when {
                            // These builds add the ebook size to the emitted storage size before
                            // formatting; Nepal shows the emitted size alone, and any other build
                            // leaves the count unchanged.
                            isIndoBuild() || isAlstonBuild() || isGlobalBuild() -> {
                                view.getEbookSize { size ->
                                    view.setDownloadCount(
                                        downloadCount,
                                        formatSizeInGb(it + size.toDouble())
                                    )
                                }
                            }
                            isNepalBuild() -> {
                                view.setDownloadCount(downloadCount, formatSizeInGb(it.toDouble()))
                            }
                        }
                    }
                }
            }

        view.checkOfflineStatus()
    }

}
