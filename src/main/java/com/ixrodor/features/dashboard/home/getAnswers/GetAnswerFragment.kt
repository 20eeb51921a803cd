/*
 * Builds a bottom sheet about tutor credits and fills every text view with localized strings when
 * the view is created. The hasTutorCredit flag picks the description text and shows the info line
 * when true. When false, it grays the two option titles and turns the last two words of the
 * description into a link that opens an info dialog. GetAnswerFragmentOnClickListeners reads
 * binding afterwards to attach click signals.
 */
package com.ixrodor.features.dashboard.home.getAnswers

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentDashboardGetAnswersBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml

class GetAnswerFragment(val hasTutorCredit: Boolean) :
    BottomSheetDialogFragment(), BottomDialog.DashboardItems {
    /**
     * Public and nullable: it is set in onCreateView and read by
     * GetAnswerFragmentOnClickListeners, which gets null views if it is built before the view
     * exists.
     */
    var binding: FragmentDashboardGetAnswersBinding? = null

    val dataReadySignal = Signal<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentDashboardGetAnswersBinding.inflate(inflater, container, false)
        // Emitted right after inflation, so binding is already non-null here, though none of the
        // texts below are set yet.
        dataReadySignal.emit(true)
        binding?.run {

            tvBottomTitle.text = requireContext().getLocalizedString(R.string.getAnswers)
            // Without credit, this plain text is replaced below by a clickable copy, but only when
            // it has at least two words; otherwise it stays as set here.
            tvAnswerDescription.text = fromHtml(requireContext().getLocalizedString(
                if (hasTutorCredit) R.string.usingTheServiceWillDeduct else R.string.noTutorCreditInAccount
            ))

            tvAnswerQuestion.text = requireContext().getLocalizedString(R.string.howLiveTutorsCharge)
            tvAnswerImportant.text =
                fromHtml(requireContext().getLocalizedString(R.string.importantGetAnswers))

            cvAnswerFirstItem.titleText.text =
                requireContext().getLocalizedString(R.string.liveTutoringText)
            cvAnswerFirstItem.descriptionText.text =
                requireContext().getLocalizedString(R.string.firstTutorCreditInfo)
            cvAnswerSecondItem.titleText.text =
                requireContext().getLocalizedString(R.string.liveTutoringVideo)
            cvAnswerSecondItem.descriptionText.text =
                requireContext().getLocalizedString(R.string.secondTutorCreditInfo)
            btnClose.text = requireContext().getLocalizedString(R.string.close)

            if (hasTutorCredit) {
                tvAnswerInfo.text = requireContext().getLocalizedString(R.string.onceYouHaveGetAnswers)
                ViewUtil.toggleView(tvAnswerInfo, true, false)
            } else {

                val str =
                    fromHtml(requireContext().getLocalizedString(R.string.noTutorCreditInAccount))
                // Splitting on single spaces gives the words used to find where the link range
                // starts and ends.
                val strArray = str.split(" ")
                if (strArray.size >= 2) {
                    val ss = SpannableString(str)
                    // The last two words of the message open the web-only feature dialog
                    val clickableSpanPromotion: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(modelView: View) {
                            UserInterfaceUtil.showInfoDialog(
                                requireContext(),
                                requireContext().getLocalizedString(R.string.featureInWeb),
                                requireContext().getLocalizedString(R.string.continueInWebView),
                                true
                            )
                        }

                        // Not calling super leaves out both the underline and the link color, so
                        // the link looks like the text around it.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }
                    // indexOf returns the first occurrence, so for "Buy credits on web" the start
                    // is 12 (the first "on") and the end is 15 + 3 = 18, covering "on web".
                    val startIndex = str.indexOf(strArray[strArray.size - 2])
                    val endIndex = str.indexOf(strArray.last()) + strArray.last().length
                    ss.setSpan(
                        clickableSpanPromotion,
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvAnswerDescription.text = ss
                    // Without LinkMovementMethod the TextView does not pass taps on to the
                    // ClickableSpan.
                    tvAnswerDescription.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            // Grays the option titles to match the click listener map, which registers the option
            // cards only when credit is available.
            if (hasTutorCredit.not()) {
                cvAnswerFirstItem.titleText.setTextColor(
                    requireContext().getCompatColor(
                        R.color.grayLightest
                    )
                )
                cvAnswerSecondItem.titleText.setTextColor(
                    requireContext().getCompatColor(
                        R.color.grayLightest
                    )
                )
            }
        }
        // binding was assigned at the top of this method, so the non-null assertion holds here.
        return binding!!.root
    }
}
