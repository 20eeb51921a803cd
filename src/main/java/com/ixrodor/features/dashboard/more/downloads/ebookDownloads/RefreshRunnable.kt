package com.ixrodor.features.dashboard.more.downloads.ebookDownloads

class RefreshRunnable(
        val presenter: EbookDownloadsPresenter,
        val filter : String?
) : Runnable {
    override fun run() {
        // A null filter means an unfiltered load, so an empty list ends the refresh.
        presenter.setEbooks(presenter.ebooks,filter == null)
    }
}
