/*
 * Bottom sheet that lets the user narrow downloads by course level and subject, then publishes the
 * chosen subject id through applySignal. The level spinner lists courses behind an "all levels"
 * entry. Picking a level rebuilds the subject spinner from the subjects for that level, and
 * picking a subject looks up selectedSubjectId by name. DownloadsFilterDialogClickListener reads
 * binding, selectedSubjectNames and selectedSubjectId directly, so those members are public and
 * only meaningful after onCreateView has run.
 */
package com.ixrodor.features.dashboard.more.downloads.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.components.createMstSpinnerAdapter
import com.ixrodor.databinding.DialogBottomsheetLibraryFilterBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectLevelPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class DownloadsFilterDialog(
    private val courses: List<FilterSubjectLevelPojo?>,
    private val subjects: List<FilterSubjectPojo?>
) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and null before that; the click listener reaches both spinners through
     * it.
     */
    var binding: DialogBottomsheetLibraryFilterBinding? = null
    /**
     * Entries of the subject spinner in spinner order, rebuilt on each level change and read by
     * index when a subject is picked; an empty list makes Apply show a toast instead of emitting.
     */
    val selectedSubjectNames = arrayListOf<String>()
    val applySignal = Signal<String?>()
    /**
     * Level id of the chosen course, or null for "all levels"; it decides whether subject index 0
     * means "all subjects".
     */
    private var selectedLevelId: String? = null
    /**
     * Subject id passed on Apply; null means no subject filter.
     */
    var selectedSubjectId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBottomsheetLibraryFilterBinding.inflate(inflater, container, false)
        ViewUtil.toggleView(binding?.assetsText, false, false)
        ViewUtil.toggleView(binding?.assetsSpinnerCard, false, false)
        val courseSpinnerItems = mutableListOf<String>().apply {
            add(getLocalizedString(requireContext(), R.string.allLevels))
            // Course i sits at spinner index i + 1 because index 0 is the "all levels" entry,
            // which is why the callback below subtracts one.
            courses.map { course -> add(course?.level.toString()) }
        }
        createMstSpinnerAdapter(
            binding?.courseSpinner,
            requireContext(),
            courseSpinnerItems
        ).connect { courseSpinnerIndex ->
            selectedSubjectNames.clear()
            // Clearing both first stops a subject from the previous level from surviving the
            // rebuild.
            selectedSubjectId = null

            // Index 0 lists every subject behind an "all subjects" entry. Any other index keeps
            // only subjects whose levelId equals the chosen course's, with no "all" entry; with
            // courses [A, B], index 2 reads courses[1] and lists B's subjects.
            if (courseSpinnerIndex == DEFAULT_POSITION) {
                selectedSubjectNames.add(getLocalizedString(requireContext(), R.string.allSubjects))
                subjects.map { subject -> selectedSubjectNames.add(subject?.subjectName.toString()) }
                selectedLevelId = null
            } else {
                selectedLevelId = courses[courseSpinnerIndex - 1]?.levelId.toString()
                subjects.filter { subject ->
                    subject?.levelId == courses[courseSpinnerIndex - 1]?.levelId
                }.map { subject -> selectedSubjectNames.add(subject?.subjectName.toString()) }
            }

            // A new adapter replaces the subject list on every level change, so its callback
            // always sees the current selectedLevelId.
            createMstSpinnerAdapter(
                binding?.subjectsSpinner,
                requireContext(),
                selectedSubjectNames
            ).connect { subjectSpinnerIndex ->
                selectedSubjectId =
                    if (selectedSubjectNames.size <= 0 || (selectedLevelId == null && subjectSpinnerIndex == DEFAULT_POSITION)) {
                        // Null when the list is empty, or when index 0 is picked under "all
                        // levels", because that entry is "all subjects".
                        null
                    } else {
                        // Under a specific level, index 0 is a real subject and resolves to an id.
                        // The match is by name, limited to the selected level when one is set, and
                        // find takes the first subject if names repeat.
                        subjects.find { subject -> (selectedLevelId == null || subject?.levelId.toString() == selectedLevelId) && subject?.subjectName == selectedSubjectNames[subjectSpinnerIndex] }?.subjectId.toString()
                    }
            }

            // Returns the rebuilt subject spinner to its first entry.
            binding?.subjectsSpinner?.setSelection(0)
        }

        // The integer picks the shared listener's action: 0 closes, 1 resets, 2 applies.
        binding?.backIcon?.setOnClickListener(
            DownloadsFilterDialogClickListener(
                this,
                0
            )
        )
        binding?.resetButton?.setOnClickListener(
            DownloadsFilterDialogClickListener(
                this,
                1
            )
        )
        binding?.applyButton?.setOnClickListener(
            DownloadsFilterDialogClickListener(
                this,
                2
            )
        )
        binding?.applyButton?.width = ViewGroup.LayoutParams.MATCH_PARENT


        binding?.filters?.text = getLocalizedString(requireContext(), R.string.filters)
        binding?.courseLevelText?.text = getLocalizedString(requireContext(), R.string.courseLevel)
        binding?.subjectsText?.text = getLocalizedString(requireContext(), R.string.subject)
        binding?.assetsText?.text = getLocalizedString(requireContext(), R.string.assets)
        binding?.resetButton?.text = getLocalizedString(requireContext(), R.string.resetFilters)
        binding?.applyButton?.text = getLocalizedString(requireContext(), R.string.apply)

        // binding was assigned at the top of this method, so the assertion holds.
        return binding!!.root
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
