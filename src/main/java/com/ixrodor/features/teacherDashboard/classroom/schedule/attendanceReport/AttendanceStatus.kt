/*
 * Attendance states carrying integer codes 1 to 4; none uses 0.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport

enum class AttendanceStatus(val value: Int) {
    Present(1),
    Absent(2),
    Sick(3),
    Permit(4)
}
