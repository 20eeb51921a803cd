/*
 * Implements the view side of APTutorContract for the AP tutor tab. onCreateView inflates the
 * layout, keeps its root and starts an APTutorPresenter, which can then drive the screen through
 * the methods below. Every view access goes through find, which reads root, so root is the state
 * all of them share. It exists only between onCreateView and onDestroyView, and text updates use
 * safe calls, so they are skipped once root is cleared.
 */
package com.ixrodor.features.dashboard.apTutor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

/**
 * The AP tutor tab: the card the tutor knows the signed-in user by (name, email, role, school and
 * its logo), read by APTutorPresenter from the stored profile of the user's role, and the way to
 * the downloads.
 */
class APTutorFragment : Fragment(), APTutorContract.View {
    private var root: View? = null
    /**
     * Filled only through setPresenter and used only to call onDestroy; the presenter created in
     * onCreateView is not assigned to it here.
     */
    private var presenter: APTutorContract.Presenter? = null
    private var selectionListener: ((position: Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ap_tutor, container, false)
        // Set before the presenter starts, so that view calls made during its onCreate already
        // find the inflated views.
        root = view
        APTutorPresenter(this).onCreate()
        return view
    }

    override fun onDestroyView() {
        // The presenter is told first, while root is still set. The view reference is dropped
        // before the superclass finishes destroying the view.
        presenter?.onDestroy()
        root = null
        super.onDestroyView()
    }

    /**
     * Returns null when there is no root or no view with that id. V is only a cast at the call
     * site, so asking for the wrong type fails where the result is used.
     */
    private fun <V : View> find(id: Int): V? = root?.findViewById(id)

    override fun setPresenter(presenter: APTutorContract.Presenter) {
        this.presenter = presenter
    }

    override fun loadInitialString() {
        find<TextView>(R.id.tvApTutorTitle)?.text = getLocalizedString(context, R.string.apTutor)
        find<TextView>(R.id.btnApTutorDownloads)?.text = getLocalizedString(context, R.string.downloads)
    }

    /**
     * The key is the only name under which the click signal of the downloads button can be found
     * in the returned map.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> =
        hashMapOf("openDownloads" to ViewUtil.createClickSignal(find(R.id.btnApTutorDownloads)))

    override fun setLoading(loading: Boolean) = ViewUtil.toggleView(find(R.id.pbApTutor), loading, false)

    override fun setEmptyState(isEmpty: Boolean) = ViewUtil.toggleView(find(R.id.tvApTutorEmpty), isEmpty, false)

    override fun hideContent() = ViewUtil.toggleView(find(R.id.llApTutorDetails), false, false)

    override fun showProgress() = setLoading(true)

    /** Fills the card and shows it in place of the loader. */
    override fun showTutorDetails(emailAddress: String?, fullName: String?, role: String?, schoolName: String?) {
        find<TextView>(R.id.tvApTutorName)?.text = fullName
        find<TextView>(R.id.tvApTutorEmail)?.text = emailAddress
        find<TextView>(R.id.tvApTutorRole)?.text = role
        find<TextView>(R.id.tvApTutorSchool)?.text = schoolName
        ViewUtil.toggleView(find(R.id.llApTutorDetails), true, false)
        setLoading(false)
    }

    /** The school logo's URL ("" when there is none). */
    override fun showMessage(message: String) {
        // A value that is not empty is converted with toAssetUrl and then loaded into
        // ivApTutorSchool. An empty one skips loadImage, so the view keeps whatever it showed
        // before.
        if (message.isNotEmpty()) context.loadImage(message.toAssetUrl(), find(R.id.ivApTutorSchool), false, R.drawable.ic_default_school)
    }

    /** The role whose profile is shown. */
    override fun getSearchText(): String = PreferenceUtil.getString(context, "ROLE")

    /**
     * True while a view exists, from onCreateView to onDestroyView; it does not tell whether the
     * details have arrived.
     */
    override fun isDataLoaded(): Boolean = root != null

    override fun onRetry() {
        // Navigates by deep-link URI through this fragment's NavController. If the graph declares
        // no matching link, navigate throws IllegalArgumentException.
        findNavController().navigate(Uri.parse("myapp://downloads"))
    }

    override fun setOnSelectionListener(listener: ((position: Int) -> Unit)?) {
        selectionListener = listener
    }

    override fun showNetworkError() {
        // The anchor view is looked up on the activity by clMain and is null when the fragment has
        // no activity or the activity has no such view.
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(context, description, title)
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(context)
}
