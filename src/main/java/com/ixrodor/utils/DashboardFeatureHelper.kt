/*
 * Answers dashboard feature questions from a FeaturePojo parsed with Gson from the "FEATURES"
 * preference string. Each query reads and parses that string again. Only an explicit false in a
 * flag counts, so a missing pojo or a null flag leaves the feature visible. setupTabs reapplies
 * the container's constraints and selects a tab.
 */
package com.ixrodor.utils

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.gson.Gson
import com.ixrodor.components.MstTabLayout
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.ivy.utils.isNullValue

class DashboardFeatureHelper {
    companion object {
        /**
         * Cloning and then applying the same ConstraintSet reapplies the container's current
         * constraints unchanged. For index 0, tab 1 is selected first, so the final selection
         * moves from tab 1 to tab 0.
         */
        fun setupTabs(container: ConstraintLayout, tabNavigator: MstTabLayout?, index: Int) {
            val saves = ConstraintSet()
            saves.clone(container)
            saves.applyTo(container)

            if (index == 0 && tabNavigator != null)
                tabNavigator.selectTab(tabNavigator.getTabAt(1), true)
            tabNavigator?.selectTab(tabNavigator.getTabAt(index))
        }

        fun getFeaturePojo(context: Context): FeaturePojo? {
            val featuresLocal = PreferenceUtil.getString(context, "FEATURES")
            // Gson returns null for null or empty JSON, which is why callers treat the pojo as
            // nullable.
            return Gson().fromJson(featuresLocal, FeaturePojo::class.java)
        }

        fun isAssignmentDisabled(context: Context): Boolean {
            // Returns true only when enableAssignment is explicitly false. A missing pojo, a
            // missing classroom or a null flag all give false.
            return getFeaturePojo(context)?.classroom?.enableAssignment == false
        }

        fun isSessionDisabled(context: Context): Boolean {
            return getFeaturePojo(context)?.classroom?.enableSession == false
        }

        /**
         * Returns true in two cases. One is when enableClassroom is explicitly false. The other is
         * when enableClassroom is unset, according to isNullValue, and assignment, session and
         * teacher content are all explicitly false. For example, with the classroom flag null,
         * assignment false, session false and teacher content true, the result is false.
         */
        fun isClassroomHidden(context: Context): Boolean {
            val pojo = getFeaturePojo(context)
            val pojoClass = pojo?.classroom

            // Check if the classroom flag is unset and both session and assignment are disabled
            val bothDisabled = isNullValue(pojoClass?.enableClassroom) &&
                    isAssignmentDisabled(context) &&
                    isSessionDisabled(context)

            if (bothDisabled) {
                // If both disabled, the classroom is hidden when teacher content is disabled
                val pojo1 = getFeaturePojo(context)
                if (pojo1?.classroom?.enableTeacherContent == false) return true
            }
            // Otherwise check if classroom is hidden
            return pojoClass?.enableClassroom == false

        }

        fun isEbooksHidden(context: Context): Boolean {
            val pojo = getFeaturePojo(context)
            // Ebooks count as hidden only when enableEbooks, enableIVY, enableOtherEbooks and
            // enableStore are all explicitly false. If enableEbooks is null or true, the result is
            // false.
            return if (pojo?.subject?.enableEbooks == false) {
                pojo.subject?.enableIVY == false && pojo.subject?.enableOtherEbooks == false && pojo.subject?.enableStore == false
            } else {
                false
            }
        }
    }

}
