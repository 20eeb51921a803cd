package com.ixrodor.features.dashboard.more.downloads.ebookDownloads

class RefreshRunnable(
        val presenter: EbookDownloadsPresenter,
        val filter : String?
) : Runnable {
    override fun run() {
        // A null filter means an unfiltered load, so an empty list ends the refresh.
        // A filter is a subject id: only that subject's books are shown.
        presenter.setEbooks(presenter.ebooks.filter { filter == null || it.aPolloSubjectId.toString() == filter },filter == null)
    }
}
