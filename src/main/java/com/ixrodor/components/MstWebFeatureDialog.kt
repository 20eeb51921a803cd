/*
 * Shows a dialog saying a feature is only available on the web, filling its four text views with
 * localized strings and closing when the okay button is tapped. The optional constructor texts are
 * applied after the localized defaults, so any non-null one wins over the default for the feature
 * line or the recording line.
 */
package com.ixrodor.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentFeatureOnlyWebBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.isNotNull

class MstWebFeatureDialog(
    private val featureText: String? = null,
    private val recordingText: String? = null
) : DialogFragment() {

    private var binding: FragmentFeatureOnlyWebBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentFeatureOnlyWebBinding.bind(
            inflater.inflate(
                R.layout.fragment_feature_only_web,
                container,
                false
            )
        )
        binding?.btnOkay?.text =
            getLocalizedString(requireContext(), R.string.okay_, null)
        binding?.tvFeatureWeb?.text =
            getLocalizedString(requireContext(), R.string.featureOnlyOnWeb, null)
        binding?.tvRecordingFeature?.text =
            getLocalizedString(requireContext(), R.string.recordingFeature, null)
        binding?.tvUseWb?.text =
            getLocalizedString(requireContext(), R.string.pleaseUseWebVersion, null)
        // Dismissing is the dialog's only action; nothing is returned to the caller.
        binding?.btnOkay?.setOnClickListener {
            dismiss()
        }
        // Custom texts replace the default ones when given
        if (featureText.isNotNull()) {
            binding?.tvFeatureWeb?.text = featureText
        }
        if (recordingText.isNotNull()) {
            binding?.tvRecordingFeature?.text = recordingText
        }
        // Safe to force-unwrap here because binding was assigned a few lines above.
        return binding!!.root
    }
}
