/*
 * Tests DatabaseHelper's query objects against the database Robolectric provides: a profile query
 * that also carries the subject type, and a default notification query. Both are rebuilt by
 * getters on each use, and each test starts from empty tables. Callback results are caught by a
 * Recorder, which counts successes and keeps the last data and error. The tests check that insert,
 * insertSingle, insertOrUpdate and updateNotification change only the intended rows, and that a
 * failed write reports through onError rather than onSuccess.
 */
package com.ixrodor.api

import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueryTest {

    /** Robolectric makes a new Application, which starts Koin, for each test. */
    @After
    fun stopApp() = stopKoin()

    /**
     * A getter, not a stored value, so each use builds a new query; the `!!` makes a null from
     * createQuery fail the test at once.
     */
    private val profiles get() = DatabaseHelper.createQuery(StudentProfilePojo::class, setOf(SubjectPojo::class))!!
    private val notifications get() = DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)!!

    /**
     * Captures DBResult callbacks; success is a count, so a test can tell one success from none or
     * several.
     */
    private class Recorder<R> : DBResult<R> {
        var success = 0
        var data: R? = null
        var error: String? = null
        override fun onSuccess(data: R?) { success++; this.data = data }
        override fun onError(message: String) { error = message }
    }

    @Before
    fun clear() {
        // A null callback here: the tests don't observe the wipe's outcome.
        profiles.removeAll(null)
        notifications.removeAll(null)
    }

    private fun student(id: Int, name: String) = StudentProfilePojo().apply { userId = id; fullName = name }

    @Test
    fun insertedRecordsAreReadBackAndRemoved() {
        val written = Recorder<Void>()
        profiles.insert(student(7, "Sam"), written)
        assertEquals(1, written.success)

        val read = Recorder<StudentProfilePojo>()
        profiles.findFirstAsync(read)
        assertEquals("Sam", read.data?.fullName)
        assertEquals(listOf("Sam"), profiles.findWhereString("fullName", "Sam").map { it.fullName })
        assertTrue(profiles.findWhereString("fullName", "Nobody").isEmpty())

        profiles.removeAll(Recorder<Void>())
        assertNull(profiles.findFirst())
    }

    @Test
    fun insertSingleWithUpdateReplacesTheStoredRecord() {
        profiles.insert(student(1, "Old"))
        // The record stored under user id 1 is expected to be replaced, not kept beside the new
        // one, so findAll then holds only "New".
        assertEquals(1L, profiles.insertSingle(student(2, "New"), update = true))
        assertEquals(listOf("New"), profiles.findAll().map { it.fullName })
    }

    @Test
    fun insertOrUpdateReplacesOnlyTheMatchingRecords() {
        profiles.insertAll(listOf(student(1, "A"), student(2, "B")))
        // Rows whose fullName is "A" are expected to give way to "C", while "B" doesn't match and
        // stays, so the set is {B, C}.
        profiles.insertOrUpdate(listOf(student(3, "C")), "fullName", "A", null)
        assertEquals(setOf("B", "C"), profiles.findAll().map { it.fullName }.toSet())
    }

    @Test
    fun updateNotificationMarksOnlyThatNotificationSeen() {
        notifications.insertAll(listOf(
            UserNotificationPojo().apply { id = 1L; seen = false },
            UserNotificationPojo().apply { id = 2L; seen = false }
        ))
        notifications.updateNotification(2)
        // Keyed by id so the check shows that only id 2 turned seen.
        assertEquals(mapOf(1L to false, 2L to true), notifications.findAll().associate { it.id to it.seen })
    }

    @Test
    fun aFailedWriteReportsTheErrorInsteadOfSuccess() {
        val result = Recorder<Void>()
        profiles.insert(null, result)
        assertEquals(0, result.success)
        assertTrue(result.error!!.isNotEmpty())
    }
}
