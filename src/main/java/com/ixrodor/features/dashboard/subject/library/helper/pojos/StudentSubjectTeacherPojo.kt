package com.ixrodor.features.dashboard.subject.library.helper.pojos

/**
 * SubjectCardsAverageTreeListener hands a list of these to LibraryHelper.handleSubjects, which
 * takes List<SubjectPojo>, and the same list is refilled from getStudentSubjects, which returns
 * SubjectPojo. It is the same record, so it is [SubjectPojo] under this name.
 */
typealias StudentSubjectTeacherPojo = SubjectPojo
