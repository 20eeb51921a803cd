/*
 * Turns a tapped home card into a view action chosen by the card's id. Ids 1 and 3 first show a
 * dialog, then, once its signal fires, fetch a map of named button signals from the view, connect
 * a handler to each present key and add that signal to presenter.signals.signals. Id 4 waits for
 * the loading signal before passing the view's counts to the presenter.
 */
package com.ixrodor.features.dashboard.home

import com.ixrodor.features.dashboard.home.helper.HomeCardPojo

internal class DashboardItemClickHandler(private val presenter: HomePresenter) : (HomeCardPojo) -> Unit {
    override fun invoke(p1: HomeCardPojo) {
        // Ids other than 0 to 4 match no branch, so the tap does nothing.
        when (p1.id) {
            0 -> presenter.view.openSubjectPage()
            // A missing profile or balance counts as 0, so the flag is false; a balance of 3 gives
            // true.
            1 -> presenter.view.getAnswerVisibilitySignal(
                (presenter.studentProfile?.tutorCreditBalance ?: 0) > 0
            ).connect {
                presenter.view.getAnswerClickListener().apply {
                    // The view may return fewer keys; a missing key is skipped through the
                    // null-safe let.
                    this["close"]?.let { signal ->
                        signal.connect {
                            presenter.view.showEmptyState()
                        }
                        presenter.signals.signals.add(signal)
                    }

                    this["textBased"]?.let { signal ->
                        signal.connect {
                            // The empty state is shown before the chat opens, as in the videoBased
                            // branch.
                            presenter.view.showEmptyState()
                            presenter.view.openChat()
                        }
                        presenter.signals.signals.add(signal)
                    }

                    this["videoBased"]?.let { signal ->
                        signal.connect {
                            presenter.view.showEmptyState()
                            presenter.view.openChat()
                        }
                        presenter.signals.signals.add(signal)
                    }

                }
            }
            2 -> presenter.view.showTutorial()
            3 -> presenter.view.getSocialiseSignal().connect {
                presenter.view.getSocialiseClickListener().apply {
                    // Each handler here dismisses the dialog first, and openTeacherSession then
                    // shows the network error.
                    this["close"]?.let { signal ->
                        signal.connect {
                            presenter.view.dismissSocialiseDialog()
                        }
                        presenter.signals.signals.add(signal)
                    }

                    this["openTeacherSession"]?.let { signal ->
                        signal.connect {
                            presenter.view.dismissSocialiseDialog()
                            presenter.view.showNetworkError2()
                        }
                        presenter.signals.signals.add(signal)
                    }
                }
            }
            4 -> presenter.view.getLoadingSignal().connect {
                presenter.handleTestYourselfClickListeners(presenter.view.getCounts())
            }
        }
    }
}
