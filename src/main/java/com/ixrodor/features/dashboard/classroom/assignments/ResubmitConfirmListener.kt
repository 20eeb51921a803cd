/*
 * Holds an assignment and two signed cookies until a confirmation answers. On true, the fragment
 * shows the closed assignment with those three values, passing the cookies in constructor order;
 * on false nothing happens.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo

class ResubmitConfirmListener(private val fragment: AssignmentsFragment,
                                      private val pojo: StudentAssignmentsDataPojo,
                                      private val cookie: SignedCookie,
                                      private val secondCookie: SignedCookie) : (Boolean) -> Unit {
    override fun invoke(shouldFire: Boolean) {
        if (shouldFire)
            fragment.displayClosedAssignment(pojo, cookie, secondCookie)
    }
}
