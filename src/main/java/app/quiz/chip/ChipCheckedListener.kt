/*
 * Handles a check change in one of two ways. Types 0, 1 and 2 filter questions, passing null, true
 * and false. Any other type forwards the change to the wrapped chip's listeners.
 */
package app.quiz.chip

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.ixrodor.ivy.ivyQuiz.questions.QuestionsFragment

class ChipCheckedListener(
    val target: Any,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> (target as QuestionsFragment).applyFilter(null)
            1 -> (target as QuestionsFragment).applyFilter(true)
            2 -> (target as QuestionsFragment).applyFilter(false)
            else -> {
                val chip = target as Chip
                // The chip's internal listener runs before its public one and receives the chip
                // rather than the reporting button.
                val internalListener = chip.onCheckedChangeListenerInternal
                if (internalListener != null) {
                    internalListener.onCheckedChanged(chip, isChecked)
                }
                val listener = chip.onCheckedChangeListener
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked)
                }
            }
        }
    }
}
