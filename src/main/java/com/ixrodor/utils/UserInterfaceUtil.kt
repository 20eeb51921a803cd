/*
 * Shows the app's dialogs, toasts and snackbars, and hands back a Signal through which callers
 * hear button presses. All dialog builders share static state in the companion: dialog holds the
 * latest message dialog, progressDialog holds the loading dialog, and dismissDialogs closes those
 * two plus any dialogs listed in openDialogs. Most builders call dismissDialogs before they create
 * a new dialog, so normally only one message dialog is on screen. Each builder inflates a layout
 * and shows the dialog. It then looks up the views, fills them from localized strings with caller
 * overrides, and wires the buttons to dismiss the dialog and emit true or false.
 */
package com.ixrodor.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.Signal
import java.util.Locale

class UserInterfaceUtil {
    companion object {
        /**
         * Shows a one-button message dialog that returns no signal. The button text starts as the
         * localized okay_ string and okayTitle replaces it when it passes isNotNullAndNotEmpty.
         * Earlier dialogs are dismissed even when context fails the isNotNullValue check and
         * nothing new is shown.
         */
        fun showInfoDialog(context: Context?, title: String?, message: String? = null, isCancelOnTouchOutside: Boolean = false, isCancelable: Boolean = false, okayTitle: String? = null, html: SpannableString? = null) {
            dismissDialogs()
            if (isNotNullValue(context)) {
                dialog = AppCompatDialog(context!!)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog!!.setContentView(R.layout.mst_info_dialog_layout)
                // Stretches the window to full width, with its height wrapping the content.
                if (isNotNullValue(dialog!!.window)) dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog!!.setCanceledOnTouchOutside(isCancelOnTouchOutside)
                dialog!!.setCancelable(isCancelable)
                dialog!!.show()

                val tvTitle: AppCompatTextView = dialog!!.findViewById(R.id.tvTitle)
                val tvBody: AppCompatTextView = dialog!!.findViewById(R.id.tvBody)
                val btnOkay: MaterialButton = dialog!!.findViewById(R.id.btnOkay)

                btnOkay.text = context.getLocalizedString(R.string.okay_)
                if (isNotNullAndNotEmpty(okayTitle)) btnOkay.text = okayTitle
                tvTitle.text = title
                // A non-empty html span takes priority over message; for example, an empty html
                // with the message "Saved" shows "Saved".
                tvBody.text = if (html != null && html.isNotEmpty()) html else message

                // Reads the shared dialog field at click time, so the tap closes whichever dialog
                // that field holds at that moment.
                btnOkay.setOnClickListener { dialog?.dismiss() }
            }
        }

        /**
         * Shows an error dialog that takes its body from title and its heading from heading,
         * falling back to the localized error string. The signal is created before any check, so
         * callers always get one back; when no dialog is shown, it never emits.
         */
        fun showErrorDialog(context: Context?, title: String? = null, heading: String? = null, isCancelOnTouchOutside: Boolean = true, isCancelable: Boolean = true, positiveTitle: String? = null, negativeTitle: String? = null,
                            isDismissAll: Boolean = true): Signal<Any> {
            if (isDismissAll) dismissDialogs()
            val signal = Signal<Any>()
            if (isNotNullValue(context)) {
                var showDialog = true
                // The dialog is skipped when title is null or contains "job" in any letter case. A
                // null title gives null != false, which is true, so it is skipped; "Job failed" is
                // also skipped; "" gives false != false, which is false, so an empty title still
                // shows the dialog.
                if (title?.lowercase(Locale.ROOT)?.contains("job") != false) {
                    showDialog = false
                }
                if (showDialog) {
                    dialog = AppCompatDialog(context!!)
                    dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog!!.setContentView(R.layout.info_dialog)
                    if (isNotNullValue(dialog!!.window))
                        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    dialog!!.setCanceledOnTouchOutside(isCancelOnTouchOutside)
                    dialog!!.setCancelable(isCancelable)
                    dialog!!.show()
                    val tvTitle = dialog!!.findViewById<TextView>(R.id.tvTitle)
                    val tvBody = dialog!!.findViewById<TextView>(R.id.tvBody)
                    val btnPositiveBtn = dialog!!.findViewById<MaterialButton>(R.id.btnPositive)
                    val btnNegative = dialog!!.findViewById<MaterialButton>(R.id.btnNegative)
                    tvTitle.text = context.getLocalizedString(R.string.error)
                    btnNegative.text = context.getLocalizedString(R.string.cancel)
                    btnPositiveBtn.text = context.getLocalizedString(R.string.okay_)
                    // This code only ever makes the negative button visible; without a
                    // negativeTitle, the button keeps whatever visibility the layout gives it.
                    if (isNotNullAndNotEmpty(negativeTitle)) {
                        btnNegative.visibility = View.VISIBLE
                        btnNegative.text = negativeTitle
                    }
                    if (isNotNullAndNotEmpty(positiveTitle)) btnPositiveBtn.text = positiveTitle
                    tvTitle.text = heading ?: context.getLocalizedString(R.string.error)
                    if (isNotNullAndNotEmpty(title)) tvBody.text = title else tvBody.text = context.getLocalizedString(R.string.genericError)
                    // For a title that passes the check, the plain text set above is replaced by
                    // its fromHtml form, and LinkMovementMethod lets any links in it be tapped.
                    if (isNotNullAndNotEmpty(title)) tvBody.text = fromHtml(title)
                    tvBody.movementMethod = LinkMovementMethod.getInstance()

                    //CLICKS
                    // Each button closes this dialog, then positive emits true and negative false.
                    val shown = dialog
                    // shown is captured here rather than reading the dialog field inside the
                    // listener, because a later show call reassigns that field and the click would
                    // then dismiss the newer dialog.
                    btnPositiveBtn.setOnClickListener { shown?.dismiss(); signal.emit(true) }
                    btnNegative.setOnClickListener { shown?.dismiss(); signal.emit(false) }
                }
            }
            return signal
        }

        /**
         * The session error dialog: OK emits true. Unless callBack is set it can't be dismissed
         * without a button.
         */
        fun showAuthErrorDialog(activity: Activity?, errorBody: String?, title: String?, callBack: Boolean, errorBtnText: String?): Signal<Any> =
            showErrorDialog(activity, errorBody, title, isCancelOnTouchOutside = callBack, isCancelable = callBack, positiveTitle = errorBtnText)

        /**
         * Works like showErrorDialog but has no title filter, builds on a plain Dialog and
         * defaults to the success title. It returns null rather than a signal when context fails
         * the isNotNullValue check, so callers must handle null.
         */
        fun showSuccessDialog(context: Context?, message: String? = null, title: String? = null, isCancelOnTouchOutside: Boolean = true, isCancelable: Boolean = true): Signal<Any>? {
            dismissDialogs()
            var signal: Signal<Any>? = null
            if (isNotNullValue(context)) {
                signal = Signal()
                dialog = Dialog(context!!)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog!!.setContentView(R.layout.info_dialog)
                if (isNotNullValue(dialog!!.window))
                    dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog!!.setCanceledOnTouchOutside(isCancelOnTouchOutside)
                dialog!!.setCancelable(isCancelable)
                dialog!!.show()
                val tvTitle: AppCompatTextView = dialog!!.findViewById(R.id.tvTitle)
                val tvBody: AppCompatTextView = dialog!!.findViewById(R.id.tvBody)
                val btnPositiveBtn: MaterialButton = dialog!!.findViewById(R.id.btnPositive)
                val btnNegative: MaterialButton = dialog!!.findViewById(R.id.btnNegative)
                btnPositiveBtn.text = context.getLocalizedString(R.string.okay_)
                btnNegative.text = context.getLocalizedString(R.string.cancel)
                if (isNotNullAndNotEmpty(null)) {
                    btnNegative.visibility = View.VISIBLE
                    btnNegative.text = null
                }
                if (isNotNullAndNotEmpty(null)) btnPositiveBtn.text = null
                // A null title falls back to the localized success string; an empty title is shown
                // as given.
                if (title != null) tvTitle.text = title
                else tvTitle.text = context.getLocalizedString(R.string.success)
                if (message != null) tvBody.text = message
                else tvBody.text = ""
                tvBody.text = fromHtml(message)
                tvBody.movementMethod = LinkMovementMethod.getInstance()

                //CLICKS
                // Each button closes this dialog, then positive emits true and negative false.
                val shown = dialog
                btnPositiveBtn.setOnClickListener { shown?.dismiss(); signal?.emit(true) }
                btnNegative.setOnClickListener { shown?.dismiss(); signal?.emit(false) }
            }
            return signal
        }

        /**
         * Shows a two-button confirmation. Okay and Cancel start with localized texts, which
         * positiveTitle and negativeTitle replace when they pass isNotNullAndNotEmpty. Title and
         * message are set exactly as given, so a null leaves that view empty.
         */
        fun showConfirmDialog(context: Context?, title: String?, message: Spannable?, isCancelOnTouchOutside: Boolean = true, isCancelable: Boolean = true, positiveTitle: String? = null, negativeTitle: String? = null, colorRes: Int? = null): Signal<Any> {
            dismissDialogs()
            val signal = Signal<Any>()
            if (isNotNullValue(context)) {
                dialog = AppCompatDialog(context!!)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog!!.setContentView(R.layout.confirm_dialog)
                if (isNotNullValue(dialog!!.window))
                    dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog!!.setCanceledOnTouchOutside(isCancelOnTouchOutside)
                dialog!!.setCancelable(isCancelable)
                dialog!!.show()
                val btnOkay: MaterialButton = dialog!!.findViewById(R.id.btnOkay)
                val btnCancel: MaterialButton = dialog!!.findViewById(R.id.btnCancel)
                val tvHeading: TextView = dialog!!.findViewById(R.id.tvTitle)
                val tvBody: TextView = dialog!!.findViewById(R.id.tvBody)
                btnCancel.text = context.getLocalizedString(R.string.cancel)
                btnOkay.text = context.getLocalizedString(R.string.okay)

                tvHeading.text = title
                tvBody.text = message
                // colorRes is passed straight to setBackgroundColor as the Okay button's color
                // value.
                if (isNotNullValue(colorRes)) {
                    btnOkay.setBackgroundColor(colorRes!!)
                }
                if (isNotNullAndNotEmpty(positiveTitle)) {
                    btnOkay.text = positiveTitle
                }
                // Each button closes this dialog, then Okay emits true and Cancel false.
                val shown = dialog
                btnOkay.setOnClickListener { shown?.dismiss(); signal.emit(true) }
                if (isNotNullAndNotEmpty(negativeTitle)) {
                    btnCancel.text = negativeTitle
                }
                btnCancel.setOnClickListener { shown?.dismiss(); signal.emit(false) }
            }
            return signal
        }

        /**
         * A confirm dialog answering true (primary button) or false (cancel); either button closes
         * it, with or without shouldDismissOnFirstBtnClick.
         */
        fun showConfirmDialogWithDefaults(context: Context?, title: String?, message: Spannable?, isCancelable: Boolean = true, primaryBtnTxt: String? = null, secondaryBtnTxt: String? = null, primaryBtnColor: Int? = null, shouldDismissOnFirstBtnClick: Boolean = false): Signal<Boolean> {
            val answer = Signal<Boolean>()
            // isCancelable is passed for both cancel flags, so a touch outside cancels the dialog
            // exactly when the back button does.
            showConfirmDialog(context, title, message, isCancelable, isCancelable, primaryBtnTxt, secondaryBtnTxt, primaryBtnColor).connect {
                // By the time this runs, the inner dialog has already dismissed itself.
                // dismissDialogs additionally closes any tracked dialog still showing, either on a
                // false answer or when shouldDismissOnFirstBtnClick is set. The Any result is
                // narrowed to a Boolean, and only an emitted true becomes true.
                if (it != true || shouldDismissOnFirstBtnClick) dismissDialogs()
                answer.emit(it == true)
            }
            return answer
        }

        /**
         * Asks for a new email address; okay emits {"emailAddress": text} and closes the dialog.
         */
        fun showEditEmail(context: Context?): Signal<HashMap<String, Any>> {
            dismissDialogs()
            val signal = Signal<HashMap<String, Any>>()
            if (isNotNullValue(context)) {
                dialog = AppCompatDialog(context!!)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog!!.setContentView(R.layout.edit_email_dialog)
                // No window size or cancel flags are set, so the dialog keeps Dialog's default
                // size and stays cancelable by back press.
                dialog!!.show()
                val etEmail: TextView = dialog!!.findViewById(R.id.etEmail)!!
                dialog!!.findViewById<TextView>(R.id.tvTitle)!!.text = context.getLocalizedString(R.string.changeEmail)
                etEmail.hint = context.getLocalizedString(R.string.emailAddress)
                dialog!!.findViewById<MaterialButton>(R.id.btnOkay)!!.apply { text = context.getLocalizedString(R.string.okay) }
                    .setOnClickListener { dismissDialogs(); signal.emit(hashMapOf("emailAddress" to etEmail.text.toString().trim())) }
                // Cancel only closes the dialog; the signal never emits on this path.
                dialog!!.findViewById<MaterialButton>(R.id.btnCancel)!!.apply { text = context.getLocalizedString(R.string.cancel) }
                    .setOnClickListener { dismissDialogs() }
            }
            return signal
        }

        /**
         * Unlike most builders, this one does not call dismissDialogs first. A dialog already
         * showing stays on screen, and the dialog field then points only at this new one. It is
         * always cancelable, and a back press or an outside touch closes it without emitting.
         */
        fun showAlertDialog(context: Context?, title: String?, message: String?, positiveTitle: String?, colorRes: Int): Signal<Any> {
            val signal = Signal<Any>()
            if (isNotNullValue(context)) {
                dialog = AppCompatDialog(context!!)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog!!.setContentView(R.layout.mst_alert_dialog_layout)
                if (isNotNullValue(dialog!!.window))
                    dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog!!.setCanceledOnTouchOutside(true)
                dialog!!.setCancelable(true)
                dialog!!.show()
                val btnPositive: MaterialButton = dialog!!.findViewById(R.id.btnOkay)
                val btnNegative: MaterialButton = dialog!!.findViewById(R.id.btnCancel)
                val tvTitle: AppCompatTextView = dialog!!.findViewById(R.id.tvTitle)
                val tvBody: AppCompatTextView = dialog!!.findViewById(R.id.tvBody)
                tvTitle.text = title
                tvBody.text = fromHtml(message)
                // positiveTitle and colorRes are applied with no fallback, so a null positiveTitle
                // leaves the button without text.
                btnPositive.text = positiveTitle
                btnPositive.setBackgroundColor(colorRes)
                btnNegative.text = context.getLocalizedString(R.string.cancel)
                if (isNotNullAndNotEmpty(null)) {
                    btnNegative.text = null

                }
                // Each button closes this dialog, then positive emits true and negative false.
                val shown = dialog
                btnPositive.setOnClickListener { shown?.dismiss(); signal.emit(true) }
                btnNegative.setOnClickListener { shown?.dismiss(); signal.emit(false) }

            }
            return signal
        }

        /**
         * Shows a cancelable loading dialog in its own progressDialog slot, so it can stay
         * alongside a message dialog when isDismissOldDialogs is false. It returns null when
         * context fails the isNotNullValue check; otherwise it returns the dialog and a signal.
         */
        fun showProgressDialog(context: Context?, title: String?, message: String?, isDismissOldDialogs: Boolean): Pair<AppCompatDialog?, Signal<Any>>? {
            val signal = Signal<Any>()
            if (isNotNullValue(context)) {
                if (isDismissOldDialogs) dismissDialogs()
                progressDialog = AppCompatDialog(context!!)
                progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog!!.setContentView(R.layout.progress_dialog)
                if (isNotNullValue(progressDialog!!.window)) {
                    progressDialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                progressDialog!!.setCanceledOnTouchOutside(true)
                progressDialog!!.setCancelable(true)
                progressDialog!!.show()
                // The views are looked up as nullable and set through safe calls, so a layout that
                // lacks tvTitle or tvBody does not throw.
                val tvHeading: TextView? = progressDialog!!.findViewById(R.id.tvTitle)
                val tvBody: TextView? = progressDialog!!.findViewById(R.id.tvBody)
                tvHeading?.text = title
                tvBody?.text = message


                //CLICKS
                // A cancel also dismisses the dialog, so the dismissal alone emits, once.
                progressDialog!!.setOnDismissListener { signal.emit(true) }

                // dismissDialogs, which most show methods call first, also closes this dialog and
                // so makes its signal emit true.
                return Pair(progressDialog, signal)
            }
            return null
        }

        /**
         * Passes a null title, so the snackbar gets no action button and its signal never emits.
         */
        fun showNetworkError(context: Context?, rootView: CoordinatorLayout?) {
            if (isNotNullValue(context)) showSnackbar(context!!, rootView, context.getLocalizedString(R.string.network_error_body), null)
        }

        fun showToast(context: Context?, message: String, duration: Boolean?) {
            // Any message containing "promise" (case-sensitive) is dropped without showing
            // anything.
            if (message.contains("promise")) return
            // A duration of true picks LENGTH_SHORT, while false or null picks LENGTH_LONG.
            Toast.makeText(context, message, if (duration == true) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
        }

        /**
         * Returns the action signal together with the snackbar. If layout or context fails the
         * isNotNullValue check, the pair holds a signal that never emits and a null snackbar. A
         * null message shows as empty text.
         */
        fun showSnackbar(context: Context?, layout: CoordinatorLayout?, message: String?, title: String? = null, duration: Int = BaseTransientBottomBar.LENGTH_LONG): Pair<Signal<Any?>, Snackbar?> {
            val signal = Signal<Any?>()
            var snackBar: Snackbar? = null
            if (isNotNullValue(layout) && isNotNullValue(context)) {
                snackBar = Snackbar.make(layout!!, message ?: "", duration)
                val tv = snackBar!!.view.findViewById<TextView>(R.id.snackbar_text)
                // Allows up to five lines of message text.
                tv.maxLines = 5
                // An action button is added only for a title that passes isNotNullAndNotEmpty;
                // tapping it emits true and then dismisses the bar.
                if (isNotNullAndNotEmpty(title)) {
                    snackBar!!.run {
                        setActionTextColor(getCompatColor(R.color.accent, context))
                        setAction(title) {
                            signal.emit(true)
                            snackBar?.dismiss()
                        }
                    }
                }

                snackBar!!.show()
            }
            return Pair(signal, snackBar)

        }


        /**
         * A separate slot for the loading dialog, so assigning a new message dialog does not drop
         * the reference to a running progress dialog.
         */
        private var progressDialog: AppCompatDialog? = null
        /**
         * Holds the latest message dialog and is reassigned by each builder; dismissDialogs and
         * isDialogShowing reach only this instance, not the earlier dialogs it replaced.
         */
        var dialog: Dialog? = null
        private val openDialogs = arrayListOf<Dialog?>()

        /**
         * Closes the progress dialog, the current dialog and the entries of openDialogs. Each is
         * closed only when it is showing and its window passes isNotNullValue, so calling this
         * with nothing open does nothing. Closing the progress dialog this way fires its dismiss
         * listener.
         */
        fun dismissDialogs() {
            if (progressDialog != null && isNotNullValue(progressDialog) && progressDialog!!.isShowing)
                if (isNotNullValue(progressDialog!!.window)) progressDialog?.dismiss()

            if (dialog != null && isNotNullValue(dialog) && dialog!!.isShowing)
                if (isNotNullValue(dialog!!.window)) dialog?.dismiss()
            openDialogs.forEach {
                if (it != null && it.isShowing && isNotNullValue(it) && isNotNullValue(it.window)) {
                    it.dismiss()
                }
            }
        }

        /**
         * Checks only the dialog field, so a progress dialog showing on its own gives false.
         */
        fun isDialogShowing(): Boolean {
            return dialog != null && dialog!!.isShowing
        }

        /** Whether the progress dialog is showing (the explore-plans screen asks before an error dialog). */
        fun isProgressDialogShowing(): Boolean = progressDialog?.isShowing == true
    }
}
