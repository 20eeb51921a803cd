/*
 * Declares the app's HTTP API as a Retrofit interface. Retrofit builds a proxy in which each
 * suspend method becomes one request: @Path values fill URL segments, @Query values form the query
 * string, and @Body or @Multipart parts form the body. The reply is then decoded by the registered
 * converter. All methods but two return Response<BaseResponse<T>>, so a non-2xx status does not
 * throw; callers check isSuccessful, then read body() or errorBody() and unwrap the payload from
 * BaseResponse. The two report methods that return a bare ResponseBody throw HttpException on
 * non-2xx instead. Several URLs are declared more than once with other parameters or result types,
 * and Retrofit treats each method on its own.
 */
package com.ixrodor.api

import com.ixrodor.features.chatroom.pojo.ChatroomPojoItem
import com.ixrodor.features.dashboard.classroom.assignments.details.helper.SubmissionDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AnnouncementFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsPojo
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo.StudentAttachmentSignerDAO
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo.SubmitAssignmentDAO
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo.SubmitAssignmentPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSettingPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.ClassTeachersPojo
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeachersContentPojo
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionDataPojo
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.SessionTokenDataPojo
import com.ixrodor.features.dashboard.home.helper.HomeCardResponsePojo
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory.helper.CreditHistoryPojo
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory.helper.PurchaseHistoryPojo
import com.ixrodor.features.dashboard.more.addTutorCredit.helper.AddTutorCreditsPojo
import com.ixrodor.features.dashboard.more.addTutorCredit.helper.TutorCreditsPojo
import com.ixrodor.features.dashboard.more.editProfile.helper.GradesPojo
import com.ixrodor.features.dashboard.more.linkGuardian.helper.pojo.ChildParentsPojo
import com.ixrodor.features.dashboard.more.linkSocialAccount.helper.LinkedSocialAccountPojo
import com.ixrodor.features.dashboard.more.linkSocialAccount.helper.UnlinkSocialAccountPojo
import com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription.helper.EBookSubscriptionPojo
import com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription.helper.IvySubscriptionPojo
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementConsentDAO
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementsPojo
import com.ixrodor.features.dashboard.more.paymentTransaction.helper.pojos.PaymentTransactionPojo
import com.ixrodor.features.dashboard.more.redeemCoupon.helper.pojo.RedeemCouponPojo
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.features.dashboard.subject.helper.FilterAssetPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectLevelPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectPojo
import com.ixrodor.features.dashboard.subject.helper.TeacherFilterAssetPojo
import com.ixrodor.features.dashboard.subject.ivy.helper.IvyVideoEmbedPojo
import com.ixrodor.features.dashboard.subject.ivy.report.helper.BelleVoClassPojo
import com.ixrodor.features.dashboard.subject.ivy.report.helper.BelleVoDetailPojo
import com.ixrodor.features.dashboard.subject.ivy.resource.helper.IvyResourcePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookActualHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookBookmarkPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookDownloadLogPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPostPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookLastVisitedPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookNotePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookRotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerResultPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TeacherEBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TeacherSubjectDashboardPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.CompletionReportPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.ReportStatPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos.ContinueWatchingPojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.SubjectPackagePojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.BuyPackageSuccessPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskAssignmentPrimaryPojo
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskSessionDataPojo
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskSessionPrimaryPojo
import com.ixrodor.features.forgotPassword.helper.ForgotPasswordPojo
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.features.login.helper.LoginPojo
import com.ixrodor.features.login.helper.SocialLoginPojo
import com.ixrodor.features.login.helper.SocialLoginResultPojo
import com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport.helper.EbookChapterReportPojo
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookPojo
import com.ixrodor.features.parentDashboard.activity.assignments.helper.ChildAssignmentData
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.DetailActivityResultPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ProfileCreditDetailPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.SessionTimingPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.StudentSummaryPojo
import com.ixrodor.features.parentDashboard.activity.liveSessions.helper.LiveSessionData
import com.ixrodor.features.parentDashboard.activity.liveSessions.helper.LiveSessionPojo
import com.ixrodor.features.parentDashboard.activity.recentActivities.adapter.ActivityTypesPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildAccountPojo
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.register.helper.CountryPojo
import com.ixrodor.features.register.helper.SourcePojo
import com.ixrodor.features.setPassword.helper.NewPasswordTokenPojo
import com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos.AnnouncementFullReportPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.StopAnnouncementIdPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.StopAnnouncementPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementReceiverItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitConsentPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitGeneralPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementToGroupsItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementTypesPojoItem
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.TeacherClassesItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.TeacherGradeItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper.AnnouncementLinkPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper.PostAnnouncementPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.helper.AssignmentGradePojoData
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.TeacherAssignmentReportPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UnpublishedAssignmentReportPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.PublishAssignmentDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.AssociatedStudentsPojo
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadAssignmentDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadFileSignerDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadTeacherAssignmentPojo
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper.AttendanceReportPojo
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.GetSessionPojo
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.NewSessionDAO
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentIvyListPojo
import com.ixrodor.features.teacherDashboard.home.taskList.helper.Session
import com.ixrodor.features.teacherDashboard.home.taskList.helper.TeacherTaskListPojo
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoPojo
import com.ixrodor.features.userNotification.helper.UserNotificationPojo

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import kotlin.jvm.JvmSuppressWildcards

/**
 * Retrofit definitions of the app's API endpoints
 */
interface ApiService {

    // ============================ [ auth ] ============================

    /**
     * User login authentication
     * @param - login info
     */
    @POST("TokenAuth/Authenticate")
    suspend fun login(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<LoginPojo>>

    /**
     * Social account login
     */
    @POST("TokenAuth/ExternalAuthenticate")
    suspend fun externalLogin(@Body socialLoginPojo: SocialLoginPojo): Response<BaseResponse<SocialLoginResultPojo>>

    /**
     * Get user role(s)
     */
    @GET("user-code")
    suspend fun getUserCode(): Response<BaseResponse<String>>

    /**
     * Forgot password
     */
    @POST("forgot-password")
    suspend fun recover(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<ForgotPasswordPojo>>

    /**
     * Check if new password token is valid
     * @param - token
     */
    @POST("check-token-validation")
    suspend fun checkTokenValidation(@Body passwordToken: NewPasswordTokenPojo): Response<BaseResponse<Any>>

    /**
     * Reset password using new password
     * @param - new password token
     */
    @POST("reset-password")
    suspend fun resetPassword(@Body passwordToken: NewPasswordTokenPojo): Response<BaseResponse<Any>>

    /**
     * Resend OTP
     */
    @POST("generate-otp")
    suspend fun resendOTP(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<LoginPojo>>

    /**
     * Redeem coupon
     * @param - coupon code
     */
    @POST("apply-coupon")
    suspend fun redeemCoupon(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<RedeemCouponPojo>>

    /**
     * Link Child Account
     */
    @POST("apply-code")
    suspend fun linkChildAccount(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<LinkChildAccountPojo>>

    /**
     * Un-link Child Account
     * @param userId
     */
    @DELETE("remove-child")
    suspend fun removeChild(@Query("userId") userId: String?): Response<BaseResponse<Any>>

    /**
     * Email verification
     */
    @GET("resend-verify-email")
    suspend fun resendVerifyEmail(): Response<BaseResponse<Any>>

    /**
     * Password change
     */
    @POST("change-password")
    suspend fun changePassword(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<Any>>

    /**
     * Registration ( student - self enrollment )
     */
    @POST("Student/self-enrollment")
    suspend fun selfRegisterStudent(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<LoginPojo>>

    /**
     * Verify student self enrollment class code
     * @param classCode
     */
    @POST("Student/check-self-enrollment")
    suspend fun verifyClassCode(
        @Query("classCode") classCode: String,
        @Query("ReCaptchaToken") token: String
    ): Response<BaseResponse<Any>>

    /**
     * Verify student self enrollment class code ( without recaptcha token )
     * @param classCode
     */
    @POST("students/class-code-check-enrollment")
    suspend fun verifySelfEnrollment(@Query("classCode") classCode: String): Response<BaseResponse<Any>>

    /**
     * Resend a new token for student self enrollment
     */
    @POST("student/resend-new-token")
    suspend fun resendNewToken(@Body passwordToken: NewPasswordTokenPojo): Response<BaseResponse<Any>>

    /**
     * Mark notification as read state
     * @param - notification id
     */
    @PUT("UserNotifications/user-notifications/{id}/seen")
    suspend fun updateNotification(@Path("id") notificationId: String): Response<BaseResponse<UserNotificationPojo>>

    /**
     * Sends no path or query values, so the request is a bare GET. The parent variant
     * getParentClassroomSubjects adds a required userId query and decodes the same list model.
     */
    @GET("classroom-subjects")
    suspend fun getClassroomSubjects(): Response<BaseResponse<List<ClassroomSubjectPojo>>>

    /**
     * subjectId is a non-null Int written into the path with toString, so 12 gives
     * subject/12/class-detail and Retrofit's null check on path values can never fail here.
     */
    @GET("subject/{subjectId}/class-detail")
    suspend fun getClassroomDetail(@Path("subjectId") subjectId: Int): Response<BaseResponse<List<ClassroomDetailPojo>>>

    /**
     * Uses the same list model as getClassroomSubjects but a different path, with the child's id
     * as a required query; userId 7 sends user/classroom-subjects?userId=7.
     */
    @GET("user/classroom-subjects")
    suspend fun getParentClassroomSubjects(@Query("userId") userId: Int): Response<BaseResponse<List<ClassroomSubjectPojo>>>

    /**
     * Query pairs follow parameter order, so subjectId 3 and userId 7 give
     * user/classroom-details?subjectId=3&userId=7. Both are non-null Ints and always sent.
     */
    @GET("user/classroom-details")
    suspend fun getParentClassroomDetail(
        @Query("subjectId") subjectId: Int,
        @Query("userId") userId: Int
    ): Response<BaseResponse<List<ClassroomDetailPojo>>>

    /**
     * Decodes a single ClassroomSettingPojo rather than a list.
     */
    @GET("classrooms/setting")
    suspend fun getClassroomSetting(): Response<BaseResponse<ClassroomSettingPojo>>

    /**
     * date and classId go out exactly as given, with no formatting on the client, so the caller
     * must pass the date in the form the server reads; isMobile is written as true or false.
     */
    @GET("in-class-session")
    suspend fun getInClassSessions(
        @Query("date") date: String,
        @Query("classId") classId: String,
        @Query("isMobile") isMobile: Boolean
    ): Response<BaseResponse<List<ClassroomSessionPojo>>>

    /**
     * The query key here is dateTime, not date as in getInClassSessions, and the student id goes
     * under studentId although the Kotlin parameter is named userId. isMobile is nullable and left
     * out of the URL when null.
     */
    @GET("in-class-session-student")
    suspend fun getParentInClassSessions(
        @Query("dateTime") date: String,
        @Query("classId") classId: String,
        @Query("studentId") userId: Int,
        @Query("isMobile") isMobile: Boolean?
    ): Response<BaseResponse<List<ClassroomSessionPojo>>>

    /**
     * Decodes into the Session type from the teacher task-list package, not into
     * ClassroomSessionPojo like the other in-class session calls.
     */
    @GET("in-class-session-teacher-task-list")
    suspend fun getInClassTeacherTask(): Response<BaseResponse<List<Session>>>

    /**
     * All four queries are nullable and Retrofit drops null ones, so passing only today = true
     * sends in-class-session/upcoming-session?today=true. Setting limit and offset pages through
     * the list.
     */
    @GET("in-class-session/upcoming-session")
    suspend fun getUpcomingInClassSessions(
        @Query("today") today: Boolean?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("userId") userId: Int?
    ): Response<BaseResponse<List<TaskSessionDataPojo>>>

    /**
     * classId and studentUserId fill path segments and are always required. The five paging and
     * sorting queries are optional, so limit 10 and page 2 with the rest null send
     * ?limit=10&page=2.
     */
    @GET("in-class-session/{classId}/student/{studentUserId}")
    suspend fun getLiveInClassSessions(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String,
        @Query("limit") limit: Int?,
        @Query("page") page: Int?,
        @Query("orderColumn") orderColumn: String?,
        @Query("order") order: String?,
        @Query("isMobile") isMobile: Boolean?
    ): Response<BaseResponse<List<LiveSessionPojo>>>

    /**
     * Takes the same NewPasswordTokenPojo body as the reset-password calls but returns LoginPojo.
     * It differs from completeStudentSignUp only in the parent path segment.
     */
    @POST("parent/complete-sign-up")
    suspend fun completeParentSignUp(@Body passwordToken: NewPasswordTokenPojo): Response<BaseResponse<LoginPojo>>

    /**
     * Student twin of completeParentSignUp, with the same body type and result type.
     */
    @POST("student/complete-sign-up")
    suspend fun completeStudentSignUp(@Body passwordToken: NewPasswordTokenPojo): Response<BaseResponse<LoginPojo>>

    /**
     * Plain GET with no arguments that decodes a list of GradeItemPojo.
     */
    @GET("Student/class-grade")
    suspend fun getClassGrade(): Response<BaseResponse<List<GradeItemPojo>>>

    /**
     * Returns one ReportStatPojo for the dashboard statistics rather than a list.
     */
    @GET("Student/dashboard-reports-stat")
    suspend fun getReportStats(): Response<BaseResponse<ReportStatPojo>>

    /**
     * Lookup list with no arguments, decoded as CountryPojo items.
     */
    @GET("countries/list")
    suspend fun getCountries(): Response<BaseResponse<List<CountryPojo>>>

    /**
     * Lookup list with no arguments, decoded as SourcePojo items.
     */
    @GET("Sources")
    suspend fun getSources(): Response<BaseResponse<List<SourcePojo>>>

    @POST("student/sign-up")
    suspend fun registerGlobalStudent(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<LoginPojo>>

    /**
     * Same body and result types as registerGlobalStudent; only the sign-up-new path differs.
     */
    @POST("student/sign-up-new")
    suspend fun registerStudent(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<LoginPojo>>

    /**
     * Returns BaseResponse<Any>, so any payload is decoded generically by the converter rather
     * than into a typed model. registerParent at register-new has the same signature.
     */
    @POST("parent/register")
    suspend fun registerGlobalParent(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<Any>>

    /**
     * Same map body and untyped result as registerGlobalParent, posted to the register-new path.
     */
    @POST("parent/register-new")
    suspend fun registerParent(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<Any>>

    /**
     * Returns LoginPojo like login, resendOTP and the sign-up calls, so OTP verification ends with
     * the same result model as a password login.
     */
    @POST("authenticate-otp")
    suspend fun verifyOTP(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<LoginPojo>>

    /**
     * PUT with a free-form field map; the reply is decoded as StudentProfilePojo, the same type
     * getStudentProfile returns.
     */
    @PUT("students/profile")
    suspend fun updateProfile(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<StudentProfilePojo>>

    @GET("classes/{classId}/teachers")
    suspend fun getTeachersInClass(@Path("classId") classId: String): Response<BaseResponse<List<ClassTeachersPojo>>>

    @GET("intel/{id}/class-assigned")
    suspend fun getAssignedClasses(@Path("id") userId: Int?): Response<BaseResponse<List<ChildClassPojo>>>

    /**
     * The path key is id, filled from studentId. The result is one StudentDetailPojo.
     */
    @GET("intel/student-summary/{id}")
    suspend fun getIntelStudentSummary(@Path("id") studentId: String): Response<BaseResponse<StudentDetailPojo>>

    /**
     * Shares its URL with getParentUpcomingSessions. A null today sends
     * classrooms/upcoming-session with no query at all.
     */
    @GET("classrooms/upcoming-session")
    suspend fun getUpcomingSessions(@Query("today") today: Boolean?): Response<BaseResponse<TaskSessionPrimaryPojo>>

    /**
     * With userId null, this sends exactly what getUpcomingSessions sends for the same today
     * value; today = true gives classrooms/upcoming-session?today=true in both.
     */
    @GET("classrooms/upcoming-session")
    suspend fun getParentUpcomingSessions(
        @Query("today") today: Boolean?,
        @Query("userId") userId: Int?
    ): Response<BaseResponse<TaskSessionPrimaryPojo>>

    /**
     * queryString is one query value. Retrofit percent-encodes any & or = inside it, so it reaches
     * the server as one parameter and is not split into several.
     */
    @GET("student-task")
    suspend fun getStudentTasks(@Query("queryString") queryString: String): Response<BaseResponse<TaskAssignmentPrimaryPojo>>

    /**
     * Parent variant of getStudentTasks at another path. userId is optional and dropped when null,
     * and the result model is the same.
     */
    @GET("user/task")
    suspend fun getParentStudentTasks(
        @Query("queryString") queryString: String,
        @Query("userId") userId: Int?
    ): Response<BaseResponse<TaskAssignmentPrimaryPojo>>

    /**
     * Takes the same three queries as getChildAssignments, but this path returns
     * StudentAssignmentsPojo instead of ChildAssignmentData. A null queryString is left out of the
     * URL.
     */
    @GET("user/assignment")
    suspend fun getParentChildAssignments(
        @Query("userId") userId: String,
        @Query("queryString") queryString: String?,
        @Query("isMobile") isMobile: Boolean
    ): Response<BaseResponse<StudentAssignmentsPojo>>

    /**
     * Card view of a child's assignments: same inputs as getParentChildAssignments, with a
     * different path and result model.
     */
    @GET("user/assignment/card")
    suspend fun getChildAssignments(
        @Query("userId") userId: String,
        @Query("queryString") queryString: String?,
        @Query("isMobile") isMobile: Boolean
    ): Response<BaseResponse<ChildAssignmentData>>

    /**
     * subID fills the id segment. userId is optional and dropped when null, and the result type
     * matches getSubmissionDetails.
     */
    @GET("user/student-submission/{id}")
    suspend fun getChildAssignmentDetails(
        @Path("id") subID: String,
        @Query("userId") userId: String?,
        @Query("isMobile") isMobile: Boolean
    ): Response<BaseResponse<SubmissionDataPojo>>

    /**
     * The path key is id, filled from subID; the detail is decoded as StudentAssignmentsPojo, the
     * same type the assignment lists use.
     */
    @GET("assignments/details/{id}")
    suspend fun getAssignmentDetails(@Path("id") subID: String): Response<BaseResponse<StudentAssignmentsPojo>>

    /**
     * Student-side form of getChildAssignmentDetails, with no user prefix in the path and no
     * userId query.
     */
    @GET("student-submission/{id}")
    suspend fun getSubmissionDetails(
        @Path("id") subID: String,
        @Query("isMobile") isMobile: Boolean
    ): Response<BaseResponse<SubmissionDataPojo>>

    /**
     * Both queries are non-null Strings and always sent. getParentSessions adds a required userId
     * and returns the same ClassroomSessionDataPojo.
     */
    @GET("classroom")
    suspend fun getSessions(
        @Query("date") date: String,
        @Query("classId") classId: String
    ): Response<BaseResponse<ClassroomSessionDataPojo>>

    /**
     * The body and the payload share the NewSessionDAO type, so the created session comes back in
     * the same shape it was sent.
     */
    @POST("classrooms")
    suspend fun postSession(@Body sessionDAO: NewSessionDAO): Response<BaseResponse<NewSessionDAO>>

    @PUT("classrooms/{roomId}")
    suspend fun updateSession(@Body sessionDAO: NewSessionDAO): Response<BaseResponse<Any>>

    /**
     * Path-bound overload: roomId fills the {roomId} segment and the DAO becomes the JSON body.
     * Kotlin chooses between the two updateSession overloads by argument list.
     */
    @PUT("classrooms/{roomId}")
    suspend fun updateSession(
        @Path("roomId") roomId: String,
        @Body sessionDAO: NewSessionDAO
    ): Response<BaseResponse<Any>>

    /**
     * roomId fills the path and one GetSessionPojo is returned.
     */
    @GET("classrooms/{roomId}")
    suspend fun getSession(@Path("roomId") roomId: String): Response<BaseResponse<GetSessionPojo>>

    /**
     * sessionId fills the path; the Authorization segment is a literal part of the URL. The reply
     * is decoded as SessionTokenDataPojo.
     */
    @GET("classrooms/{sessionId}/Authorization")
    suspend fun getSessionToken(@Path("sessionId") sessionId: String): Response<BaseResponse<SessionTokenDataPojo>>

    /**
     * Parent counterpart of getSessions, with userId as a non-null Int; the trailing comma after
     * it is only Kotlin syntax.
     */
    @GET("user/classroom")
    suspend fun getParentSessions(
        @Query("date") date: String,
        @Query("classId") classId: String,
        @Query("userId") userId: Int,
    ): Response<BaseResponse<ClassroomSessionDataPojo>>

    /**
     * Both ids go into path segments and statusId into the query, so statusId 2 adds ?statusId=2.
     * The payload is a String.
     */
    @GET("classrooms/{userId}/attendance-toggle/{timeId}")
    suspend fun toggleAttendance(
        @Path("userId") userId: String,
        @Path("timeId") timeId: String,
        @Query("statusId") statusId: Int
    ): Response<BaseResponse<String>>

    /**
     * Retrofit binds path values by name, not by position, so classId and roomId land in their own
     * segments whatever the Kotlin parameter order.
     */
    @GET("session/{classId}/{roomId}/attendance-report-status")
    suspend fun getAttendanceReport(
        @Path("classId") classId: String,
        @Path("roomId") roomId: String,
        @Query("statusId") statusId: Int
    ): Response<BaseResponse<AttendanceReportPojo>>

    /**
     * The payload is typed String?, so a BaseResponse whose data is null still decodes without a
     * type error.
     */
    @DELETE("classrooms/{roomId}/{classId}")
    suspend fun deleteSession(
        @Path("roomId") roomId: String,
        @Path("classId") classId: String,
        @Query("queryString") queryString: String
    ): Response<BaseResponse<String?>>

    /**
     * Unlike getLiveInClassSessions, paging and sorting travel in one queryString value instead of
     * separate queries, and the result is a single LiveSessionData.
     */
    @GET("session/{classId}/student/{studentUserId}")
    suspend fun getLiveSessions(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String,
        @Query("queryString") queryString: String
    ): Response<BaseResponse<LiveSessionData>>

    /**
     * Get assignment grades
     */
    @GET("assignments-grade")
    suspend fun getAssignmentGrades(): Response<BaseResponse<AssignmentGradePojoData>>

    /**
     * Same URL as getTeacherChildClasses. The same reply is decoded into TeacherClassesItemPojo
     * here and into ChildClassPojo there, so each model receives only the fields the converter can
     * map to it.
     */
    @GET("teacher-classes")
    suspend fun getTeacherClasses(): Response<BaseResponse<List<TeacherClassesItemPojo>>>

    /**
     * Reads teacher-classes into ChildClassPojo items, the model getAssignedClasses and
     * getChildClasses also use.
     */
    @GET("teacher-classes")
    suspend fun getTeacherChildClasses(): Response<BaseResponse<List<ChildClassPojo>>>

    @GET("classrooms/{roomId}/session-report")
    suspend fun getSessionReport(
        @Path("roomId") roomId: String,
        @Query("queryString") queryString: String
    ): ResponseBody

    /**
     * Two-argument overload of getAssignmentReport that returns raw bytes like getSessionReport.
     * The four-argument overload hits assignment/{id} and decodes TeacherAssignmentReportPojo.
     */
    @GET("classrooms/{roomId}/assignment-report")
    suspend fun getAssignmentReport(
        @Path("roomId") roomId: String,
        @Query("queryString") queryString: String
    ): ResponseBody

    /**
     * The count arrives as a String inside BaseResponse, so any numeric use needs the caller to
     * parse it.
     */
    @GET("classrooms/{roomId}/session-count")
    suspend fun getSessionReportCount(
        @Path("roomId") roomId: String,
        @Query("queryString") queryString: String
    ): Response<BaseResponse<String>>

    /**
     * Count for the assignment report, also returned as a String payload; it takes the same roomId
     * and queryString as getAssignmentReport.
     */
    @GET("classrooms/{roomId}/report-count")
    suspend fun getAssignmentReportCount(
        @Path("roomId") roomId: String,
        @Query("queryString") queryString: String
    ): Response<BaseResponse<String>>


    /**
     * The announcement id travels in a StopAnnouncementIdPojo body rather than in the path, and
     * the reply is decoded as StopAnnouncementPojo.
     */
    @PUT("stop-announcement")
    suspend fun stopAnnouncement(
        @Body announcementId: StopAnnouncementIdPojo
    ): Response<BaseResponse<StopAnnouncementPojo>>

    /**
     * Get assignment report
     * @param subID as assignmentId
     */
    @GET("assignment/{id}")
    suspend fun getAssignmentReport(
        @Path("id") subID: String,
        @Query("queryString") queryString: String,
        @Query("search") search: String,
        @Query("isMobile") isMobile: Boolean
    ): Response<BaseResponse<TeacherAssignmentReportPojo>>

    /**
     * Get unpublished assignment report
     * @param subID as assignmentId
     */
    @GET("assignment/{id}/unpublished")
    suspend fun getUnpublishedAssignmentReport(
        @Path("id") subID: String,
        @Query("queryString") queryString: String
    ): Response<BaseResponse<UnpublishedAssignmentReportPojo>>

    /**
     * Get assignment submission history
     * @param subID as assignmentId
     */
    @GET("assignment/{id}/submission-history")
    suspend fun getAssignmentSubmissionHistory(
        @Path("id") subID: String,
        @Query("isMobile") isMobile: Boolean
    ): Response<BaseResponse<SubmissionHistoryPojo>>

    /**
     * Delete assignment
     * @param subID as assignmentId
     */
    @DELETE("assignment/{id}")
    suspend fun deleteAssignment(@Path("id") subID: String): Response<BaseResponse<Any>>

    /**
     * Post assignment
     */
    @PUT("update-submission/{id}")
    suspend fun postAssignment(
        @Path("id") subID: String,
        @Body submitAssignmentDAO: SubmitAssignmentDAO
    ): Response<BaseResponse<SubmitAssignmentPojo>>

    /**
     * Upload assignment
     */
    @POST("assignment")
    suspend fun postAssignment(@Body uploadAssignmentDAO: UploadAssignmentDAO): Response<BaseResponse<Any>>

    /**
     * Update assignment remarks
     */
    @PUT("update-student-assignment/{id}")
    suspend fun postAssignmentRemarks(
        @Path("id") subID: String,
        @Body updateRemarksDAO: UpdateRemarksDAO
    ): Response<BaseResponse<Any>>

    /**
     * update-teacher-assignment
     */
    @PUT("update-teacher-assignment/{id}")
    suspend fun updateAssignment(
        @Path("id") assignmentId: String,
        @Body uploadAssignmentDAO: UploadAssignmentDAO
    ): Response<BaseResponse<Any>>

    /**
     * publish-assignment report
     */
    @PUT("publish-assignment/{id}")
    suspend fun publishAssignmentRemarks(
        @Path("id") subID: String,
        @Body publishAssignmentDAO: PublishAssignmentDAO
    ): Response<BaseResponse<Any>>

    /**
     * Stud/parent Payment transactions
     */
    @GET("payment-history-status")
    suspend fun getPaymentTransactions(
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("ascendingOrder") ascendingOrder: Boolean?
    ): Response<BaseResponse<PaymentTransactionPojo>>


    // ============================ [ announcement ] ============================

    /**
     * get upload restriction requirements (extension, type, file size)
     */
    @GET("file-upload-limit")
    suspend fun getFileUploadLimits(): Response<BaseResponse<FileUploadLimitPojo>>

    /**
     * get announcement upload restriction requirements (extension, type, file size)
     */
    @GET("announcement-attachment-upload-limit")
    suspend fun getAnnouncementAttachmentFileUploadLimits(): Response<BaseResponse<AnnouncementFileUploadLimitPojo>>


    /**
     * get assignment upload restriction requirements (extension, type, file size)
     */
    @GET("assignment-attachment-upload-limit")
    suspend fun getAttachmentFileUploadLimits(): Response<BaseResponse<AttachmentFileUploadLimitPojo>>

    /**
     * return list of announcement types
     */
    @GET("announcement-types")
    suspend fun getAnnouncementTypes(): Response<BaseResponse<List<AnnouncementTypesPojoItem>>>

    /**
     * return list of announcement groups
     */
    @GET("announcement-to-groups")
    suspend fun getAnnouncementToGroups(): Response<BaseResponse<List<AnnouncementToGroupsItemPojo>>>

    /**
     * A lookup list with no arguments, declared next to getAnnouncementTypes and
     * getAnnouncementToGroups, decoded as AnnouncementReceiverItemPojo items.
     */
    @GET("announcement-receiver")
    suspend fun getAnnouncementReceivers(): Response<BaseResponse<List<AnnouncementReceiverItemPojo>>>

    /**
     * submit files
     */
    @Multipart
    @POST("announcement-file")
    suspend fun submitAnnouncementAttachment(@Part file: MultipartBody.Part): Response<BaseResponse<AnnouncementLinkPojo>>

    /**
     * submit new consent announcement
     */
    @POST("v2/announcement-consent")
    suspend fun submitConsentAnnouncement(@Body announcementConsentPojo: AnnouncementSubmitConsentPojo): Response<BaseResponse<List<PostAnnouncementPojo>>>

    /**
     * submit new general announcement
     */
    @POST("v2/announcement-general")
    suspend fun submitGeneralAnnouncement(@Body announcementGeneralPojo: AnnouncementSubmitGeneralPojo): Response<BaseResponse<List<PostAnnouncementPojo>>>

    /**
     * update general announcement
     */
    @PUT("v2/announcement-general")
    suspend fun updateGeneralAnnouncement(@Body announcementGeneralPojo: AnnouncementSubmitGeneralPojo): Response<BaseResponse<List<PostAnnouncementPojo>>>

    /**
     * get announcement detail report
     */
    @GET("v2/announcement-detail/{announcementId}")
    suspend fun getAnnouncementReport(@Path("announcementId") announceId: Int): Response<BaseResponse<AnnouncementFullReportPojo>>


    /**
     * The payload is a HashMap<String, Any>, so its keys and values are whatever the converter
     * builds from the reply, with no typed model. The parent variant posts the same DAO type to
     * its own path.
     */
    @POST("submit-announcement-consent")
    suspend fun submitAnnouncementConsent(@Body announcementConsentDAO: AnnouncementConsentDAO): Response<BaseResponse<HashMap<String, Any>>>

    /**
     * Parent form of submitAnnouncementConsent, with the same body type and map payload.
     */
    @POST("submit-announcement-consent-parent")
    suspend fun submitAnnouncementConsentParent(@Body announcementConsentDAO: AnnouncementConsentDAO): Response<BaseResponse<HashMap<String, Any>>>


    // ============================ [ home ] ============================
    @GET("homepage")
    suspend fun getHomePage(): Response<BaseResponse<List<HomeCardResponsePojo>>>

    @POST("homepage")
    suspend fun updateHomePage(@Body fieldMaps: @JvmSuppressWildcards List<HomeCardResponsePojo>): Response<BaseResponse<Any>>

    /**
     * POST with no body or parameters; the reply is an untyped BaseResponse.
     */
    @POST("logout")
    suspend fun logoutUser(): Response<BaseResponse<Any>>

    /**
     * Get teacher's shared content
     */
    @GET("users/content")
    suspend fun getTeachersContent(
        @Query("userId") userId: Int?,
        @Query("classId") classId: Int?,
        @Query("teacherId") teacherId: Int?,
        @Query("folderParentId") folderParentId: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?
    ): Response<BaseResponse<TeachersContentPojo>>

    /**
     * Both ids are nullable and left out of the URL when null. The generated link comes back as a
     * String payload.
     */
    @GET("users/content/generate-link")
    suspend fun getResourcesAccess(
        @Query("resourceId") resourceId: Int?,
        @Query("classId") classId: Int?
    ): Response<BaseResponse<String>>

    /**
     * Returns a MutableList, so callers can change the list in place, for example after
     * updateNotification marks an item as seen.
     */
    @GET("UserNotifications/user-notifications")
    suspend fun getUserNotifications(): Response<BaseResponse<MutableList<UserNotificationPojo>>>

    /**
     * Plain GET with no arguments that decodes a list of ChatroomPojoItem.
     */
    @GET("getChatRoomsOfUser")
    suspend fun getChatRoomsOfUser(): Response<BaseResponse<List<ChatroomPojoItem>>>

    /**
     * classId and studentId fill two path segments, in that order in the URL. Both are required,
     * and the list model is the same as getTeachersInClass.
     */
    @GET("classes/{classId}/teachers/{studentId}")
    suspend fun getParentTeachersInClass(
        @Path("classId") classId: String,
        @Path("studentId") studentId: String
    ): Response<BaseResponse<List<ClassTeachersPojo>>>


    // ============================ [ library ] ============================

    /**
     * Library
     */
    @GET("subjects/{subjectId}/ebooks")
    suspend fun getActivityEbooks(
        @Path("subjectId") subjectId: String?,
        @Query("studentUserId") studentId: String?
    ): Response<BaseResponse<List<ActivityEbookPojo>>>

    /**
     * chapterId fills the path and must be non-null at call time. The Kotlin studentId is sent
     * under the userId key, and both queries drop out when null.
     */
    @GET("readers/{chapterId}/intel-chapters-access-report")
    suspend fun getActivityEbookAccessReport(
        @Path("chapterId") chapterId: String?,
        @Query("userId") studentId: String?,
        @Query("classId") classId: String?
    ): Response<BaseResponse<EbookChapterReportPojo>>

    /**
     * No arguments; the list is decoded as IvySubscriptionPojo items.
     */
    @GET("students/subscriptions")
    suspend fun getIvySubscriptions(): Response<BaseResponse<List<IvySubscriptionPojo>>>

    /**
     * No arguments; the list is decoded as EBookSubscriptionPojo items.
     */
    @GET("readers/subscriptions")
    suspend fun getEbookSubscriptions(): Response<BaseResponse<List<EBookSubscriptionPojo>>>

    /**
     * No arguments; the list is decoded as CreditHistoryPojo items.
     */
    @GET("students/credit-history")
    suspend fun getCreditHistory(): Response<BaseResponse<List<CreditHistoryPojo>>>

    /**
     * No arguments; the list is decoded as PurchaseHistoryPojo items.
     */
    @GET("students/purchase-history")
    suspend fun getPurchaseHistory(): Response<BaseResponse<List<PurchaseHistoryPojo>>>

    /**
     * No arguments; the list is decoded as ContinueWatchingPojo items.
     */
    @GET("students/continue-watching")
    suspend fun getContinueWatching(): Response<BaseResponse<List<ContinueWatchingPojo>>>

    /**
     * The three filter ids are nullable and Retrofit leaves null ones out, so passing only
     * subjectId "5" sends just subjectId=5. The library and store calls below use the same
     * three-filter pattern.
     */
    @GET("students-general-subjects?")
    suspend fun getGeneralSubjects(
        @Query("assetId") assetId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?
    ): Response<BaseResponse<List<GeneralSubjectPojo>>>

    /**
     * Teacher counterpart of getGeneralSubjects, with the same filters and the same
     * GeneralSubjectPojo list.
     */
    @GET("teachers-general-subjects")
    suspend fun getTeacherGeneralSubjects(
        @Query("assetId") assetId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?
    ): Response<BaseResponse<List<GeneralSubjectPojo>>>

    /**
     * Same three optional filters, decoded as SubjectPojo items.
     */
    @GET("students-subject-library?")
    suspend fun getStudentSubjects(
        @Query("assetId") assetId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?
    ): Response<BaseResponse<List<SubjectPojo>>>

    /**
     * Same three optional filters, decoded as EBookPojo items.
     */
    @GET("students-eBook-library")
    suspend fun getStudentEBooks(
        @Query("assetId") assetId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?
    ): Response<BaseResponse<List<EBookPojo>>>

    /**
     * Same three optional filters, decoded as PackagePojo items.
     */
    @GET("subject-package-store")
    suspend fun getStudentPackages(
        @Query("assetId") assetId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?
    ): Response<BaseResponse<List<PackagePojo>>>

    /**
     * Same three optional filters, decoded as SubjectPackagePojo items.
     */
    @GET("student-subjects-store")
    suspend fun getStudentSubjectPackages(
        @Query("assetId") assetId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?
    ): Response<BaseResponse<List<SubjectPackagePojo>>>

    /**
     * Decodes TeacherEBookPojo, the same single model getTeacherEBooks returns, not a list.
     */
    @GET("eBook-price")
    suspend fun getStoreEbooks(
        @Query("assetId") assetId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?
    ): Response<BaseResponse<TeacherEBookPojo>>

    /**
     * Sends a SubjectPackageSubscription body; addTutorCredits posts the same body type to its own
     * path.
     */
    @POST("subject-package-subscription")
    suspend fun subjectPackageSubscription(@Body subjectPackageSubscription: SubjectPackageSubscription): Response<BaseResponse<BuyPackageSuccessPojo>>

    /**
     * Initialize a payment at the given url
     */
    @POST
    suspend fun initPayment(
        @Url url: String,
        @Body initializePaymentPayload: InitializePaymentPayload
    ): Response<BaseResponse<InitializePaymentPojo>>

    /**
     * Package list with no arguments, decoded as TutorCreditsPojo items.
     */
    @GET("tutor-credit/package")
    suspend fun getTutorCredits(): Response<BaseResponse<List<TutorCreditsPojo>>>

    /**
     * Reuses the SubjectPackageSubscription body type from subjectPackageSubscription but decodes
     * AddTutorCreditsPojo.
     */
    @POST("students/add-tutor-credit")
    suspend fun addTutorCredits(@Body subjectPackageSubscription: SubjectPackageSubscription): Response<BaseResponse<AddTutorCreditsPojo>>

    /**
     * isStore is a non-null Boolean and always sent, so the URL carries at least ?isStore=false or
     * ?isStore=true; the two ids drop out when null.
     */
    @GET("subjects/student-asset-list")
    suspend fun getFilterAssets(
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?,
        @Query("isStore") isStore: Boolean,
    ): Response<BaseResponse<List<FilterAssetPojo>>>

    /**
     * Same path as getResourceFilterAssets. That call sends exactly this request when its levelId
     * is null.
     */
    @GET("user-asset-list/level")
    suspend fun getTeacherFilterAssets(): Response<BaseResponse<List<TeacherFilterAssetPojo>>>

    /**
     * Same path as getResourceFilterSubjects, which adds an optional levelId query.
     */
    @GET("teachers-subjects/level")
    suspend fun getTeacherSubjectsLevel(): Response<BaseResponse<List<FilterSubjectPojo>>>

    /**
     * With levelId "2" this sends user-asset-list/level?levelId=2; with null it matches
     * getTeacherFilterAssets.
     */
    @GET("user-asset-list/level")
    suspend fun getResourceFilterAssets(@Query("levelId") levelId: String?): Response<BaseResponse<List<TeacherFilterAssetPojo>>>

    /**
     * The id segment is literal text in the path, and levelId is sent as a query, not as a path
     * value.
     */
    @GET("subject-level/id")
    suspend fun getResourceFilterLevels(@Query("levelId") levelId: String?): Response<BaseResponse<List<FilterSubjectLevelPojo>>>

    /**
     * Adds an optional levelId to the teacher-subjects/level request that getTeacherSubjectsLevel
     * sends without one.
     */
    @GET("teachers-subjects/level")
    suspend fun getResourceFilterSubjects(@Query("levelId") levelId: String?): Response<BaseResponse<List<FilterSubjectPojo>>>

    /**
     * Uses the same three optional filters as the library calls but returns one
     * TeacherSubjectDashboardPojo.
     */
    @GET("teacher-subject-dashboard")
    suspend fun getTeacherSubjects(
        @Query("assetId") assetId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?
    ): Response<BaseResponse<TeacherSubjectDashboardPojo>>

    /**
     * isStore is always sent and subjectId and assetId drop out when null. The result is a list of
     * levels.
     */
    @GET("subjects/student-subject")
    suspend fun getFilterLevels(
        @Query("subjectId") subjectId: String?,
        @Query("assetId") assetId: String?,
        @Query("isStore") isStore: Boolean,
    ): Response<BaseResponse<List<FilterSubjectLevelPojo>>>

    /**
     * Same pattern as getFilterLevels, filtered by level and asset instead, and returns subjects.
     */
    @GET("subjects/students-all-subjects")
    suspend fun getFilterSubjects(
        @Query("levelId") levelId: String?,
        @Query("assetId") assetId: String?,
        @Query("isStore") isStore: Boolean,
    ): Response<BaseResponse<List<FilterSubjectPojo>>>

    /**
     * Takes no isStore flag, so with both ids null the request has no query string at all.
     */
    @GET("subjects/students-country-subjects")
    suspend fun getFilterSubjectsByCountry(
        @Query("levelId") levelId: String?,
        @Query("assetId") assetId: String?,
    ): Response<BaseResponse<List<FilterSubjectPojo>>>

    /**
     * No arguments; the list is decoded as LinkedSocialAccountPojo items.
     */
    @GET("users/linked-social-account")
    suspend fun getLinkedSocialAccount(): Response<BaseResponse<List<LinkedSocialAccountPojo>>>

    /**
     * Reuses the SocialLoginPojo body from externalLogin but returns an untyped BaseResponse.
     */
    @POST("link-social-account")
    suspend fun linkSocialAccount(@Body socialLoginPojo: SocialLoginPojo): Response<BaseResponse<Any>>

    /**
     * Sends an UnlinkSocialAccountPojo body; the reply is untyped.
     */
    @POST("unlink-social-account")
    suspend fun unlinkSocialAccount(@Body unlinkSocialAccount: UnlinkSocialAccountPojo): Response<BaseResponse<Any>>

    //iVy
    @GET("videos/{videoId}/embed")
    suspend fun getEmbedURL(@Path("videoId") videoId: String): Response<BaseResponse<IvyVideoEmbedPojo>>

    /**
     * No arguments; decodes StudentProfilePojo, the same type updateProfile returns.
     */
    @GET("students/profile")
    suspend fun getStudentProfile(): Response<BaseResponse<StudentProfilePojo>>

    /**
     * No arguments; decodes ParentProfilePojo, while updateParentProfile returns an untyped
     * response.
     */
    @GET("parent/profile")
    suspend fun getParentProfile(): Response<BaseResponse<ParentProfilePojo>>

    /**
     * userId is an Int? query, so a null value sends remove-parent with no query string.
     */
    @DELETE("remove-parent")
    suspend fun removeParent(@Query("userId") userId: Int?): Response<BaseResponse<Any>>

    /**
     * No arguments; the list is decoded as ChildParentsPojo items.
     */
    @GET("child-parents")
    suspend fun getChildParents(): Response<BaseResponse<List<ChildParentsPojo>>>

    @HTTP(method = "DELETE", path = "delete-user-profile", hasBody = true)
    suspend fun deleteAccount(@Body fieldMap: String): Response<BaseResponse<Any>>

    /**
     * PUT with a field map; the reply is decoded as TeacherProfilePojo, the type getTeacherProfile
     * also returns.
     */
    @PUT("teacherProfile/update")
    suspend fun updateTeacherProfile(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<TeacherProfilePojo>>

    /**
     * PUT to the same parent/profile path getParentProfile reads, with an untyped result.
     */
    @PUT("parent/profile")
    suspend fun updateParentProfile(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<Any>>

    /**
     * Posts a field map and returns a String payload rather than a profile model.
     */
    @POST("generate-change-email-token")
    suspend fun updateEmail(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<String>>

    /**
     * No arguments; the list is decoded as GradesPojo items.
     */
    @GET("grades")
    suspend fun getStudentGrades(): Response<BaseResponse<List<GradesPojo>>>

    /**
     * No arguments; the list is decoded as TeacherGradeItemPojo items.
     */
    @GET("teacher-grades")
    suspend fun getTeacherGrades(): Response<BaseResponse<List<TeacherGradeItemPojo>>>

    /*
    eBook
     */

    @GET("teacher-eBook-dashboard")
    suspend fun getTeacherEBooks(
        @Query("assetId") assetId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("levelId") levelId: String?
    ): Response<BaseResponse<TeacherEBookPojo>>

    /**
     * bookId fills the path and must be non-null when called, or Retrofit throws. subjectId is an
     * optional query.
     */
    @GET("books/{bookId}/bookmark")
    suspend fun getEbookBookmarks(
        @Path("bookId") bookId: String?,
        @Query("subjectId") subjectId: String?
    ): Response<BaseResponse<List<EbookBookmarkPojo>>>

    /**
     * id fills the path and must be non-null when called. The detail is decoded as one
     * EbookDetailPojo.
     */
    @GET("readers/books/{id}")
    suspend fun getEbookDetail(
        @Path("id") id: String?,
        @Query("subjectId") subjectId: String?
    ): Response<BaseResponse<EbookDetailPojo>>

    //save download log
    @POST("books/download-log")
    suspend fun saveEbookDownloadLog(
        @Query("ebookId") bookId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("deviceName") deviceName: String?
    ): Response<BaseResponse<Any>>

    //get previously downloaded e-book log
    @GET("books/download-log/{deviceId}")
    suspend fun getPreviouslyDownloadedEbookLog(
        @Path("deviceId") deviceId: String?
    ): Response<BaseResponse<List<EbookDownloadLogPojo>>>

    //get download url
    @GET("books/download-details/{ebookId}")
    suspend fun getEbookDownloadDetails(
        @Path("ebookId") id: String?,
        @Query("subjectId") subjectId: String?,
        @Query("deviceId") deviceId: String?
    ): Response<BaseResponse<EbookViewerResultPojo>>

    //bulk delete download log
    @DELETE("books/bulk-delete-download-log/{deviceId}")
    suspend fun deleteOtherDownloadLogs(
        @Path("deviceId") deviceId: String?,
        @Query("ids") ids: List<Int>
    ): Response<BaseResponse<Any>>

    //delete download log
    @DELETE("books/download-log/{ebookId}")
    suspend fun deleteEbookDownloadLog(
        @Path("ebookId") bookId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("deviceId") deviceId: String?
    ): Response<BaseResponse<Any>>

    //get last pages visited
    @GET("books/{id}/last-pages-visited")
    suspend fun getEbookLastVisitedPages(
        @Path("id") bookId: String?,
        @Query("subjectId") subjectId: String?
    ): Response<BaseResponse<EbookLastVisitedPojo>>

    //save actual history
    @POST("ebook-history")
    suspend fun saveActualEbookHistory(@Body actualHistory: EbookActualHistoryPojo?): Response<BaseResponse<Any>>

    //save history
    @POST("books/histories")
    suspend fun saveEbookHistory(@Body ebookHistory: EbookHistoryPojo): Response<BaseResponse<Any>>

    //save bulk history
    @POST("books/histories-for-offline")
    @JvmSuppressWildcards
    suspend fun saveEbookBulkHistory(@Body ebookHistories: MutableList<EbookHistoryPostPojo>): Response<BaseResponse<Any>>

    //get notes
    @GET("books/{bookId}/notes")
    suspend fun getEbookNotes(
        @Path("bookId") bookId: String?,
        @Query("subjectId") subjectId: String?,
        @Query("perPage") perPage: Int
    ): Response<BaseResponse<MutableList<EbookNotePojo>>>

    //get rotation
    @GET("page-rotate")
    suspend fun getEbookRotation(
        @Query("pageId") pageId: String?,
        @Query("subjectId") subjectId: String?
    ): Response<BaseResponse<EbookRotationPojo>>

    // ============================ [ reporting ] ============================
    @GET("school/IvsReport")
    suspend fun getBelleVo(
        @Query("classId") classId: String,
        @Query("videoId") videoId: String
    ): Response<BaseResponse<List<BelleVoPojo>>>

    // ============================ [ intel ] ============================
    @GET("intel/{userId}/profile-credit-details")
    suspend fun getProfileCredit(
        @Path("userId") userId: Int?,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<BaseResponse<ProfileCreditDetailPojo>>

    /**
     * userId is a String? query, dropped when null, so null sends the path alone.
     */
    @GET("activity-log/activity-types")
    suspend fun getStudentActivityTypes(
        @Query("userId") userId: String?
    ): Response<BaseResponse<List<ActivityTypesPojo>>>

    /**
     * Kotlin default arguments fill the omitted values, and null startDate and eventType drop out.
     * A call with userId 9 and endDate "e" sends
     * userId=9&endDate=e&limit=1000&gmtOffsetInMinutes=-345.
     */
    @GET("activity-log/detailed-activity")
    suspend fun getStudentActivityDetail(
        @Query("userId") userId: Int?,
        @Query("endDate") endDate: String?,
        @Query("startDate") startDate: String? = null,
        @Query("eventType") eventType: String? = null,
        @Query("limit") limit: Int? = 1000,
        @Query("gmtOffsetInMinutes") gmtOffsetInMinutes: Int = -345
    ): Response<BaseResponse<DetailActivityResultPojo>>

    /**
     * POST with no body; every input rides in the path or the query. A null userId makes Retrofit
     * throw while building the request.
     */
    @POST("reporting/{userId}/student-summary")
    suspend fun getStudentSummary(
        @Path("userId") userId: Int?,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<BaseResponse<StudentSummaryPojo>>

    /**
     * Same shape as getStudentSummary, with session-timing in the path and a SessionTimingPojo
     * result.
     */
    @POST("reporting/{userId}/session-timing")
    suspend fun getSessionTiming(
        @Path("userId") userId: Int?,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<BaseResponse<SessionTimingPojo>>

    /**
     * userId is optional and dropped when null; the list uses the same ChildClassPojo model as
     * getAssignedClasses.
     */
    @GET("child-classes")
    suspend fun getChildClasses(@Query("userId") userId: Int?): Response<BaseResponse<List<ChildClassPojo>>>

    /**
     * Four path segments, all nullable in Kotlin. Retrofit throws IllegalArgumentException while
     * building the request if any of them is null.
     */
    @GET("student/class/{classId}/video/{videoId}/interaction/{interactionId}/user/{userId}/ivy-report")
    suspend fun getStudentBelleVo(
        @Path("classId") classId: Int?,
        @Path("videoId") videoId: String?,
        @Path("interactionId") interactionId: String?,
        @Path("userId") userId: Int?
    ): Response<BaseResponse<BelleVoDetailPojo>>

    /**
     * This has the same binding rule as getStudentBelleVo; only the leading teacher segment
     * differs. All four values must be non-null.
     */
    @GET("teacher/class/{classId}/video/{videoId}/interaction/{interactionId}/user/{userId}/ivy-report")
    suspend fun getTeacherBelleVo(
        @Path("classId") classId: Int?,
        @Path("videoId") videoId: String?,
        @Path("interactionId") interactionId: String?,
        @Path("userId") userId: Int?
    ): Response<BaseResponse<BelleVoDetailPojo>>

    /**
     * No arguments; decodes TeacherProfilePojo.
     */
    @GET("teacherProfile")
    suspend fun getTeacherProfile(): Response<BaseResponse<TeacherProfilePojo>>

    // ============================ [ student [ Subject ] ] ============================
    @GET("subjects/{subjectId}/average-tree")
    suspend fun getAverageTree(@Path("subjectId") subjectId: String): Response<BaseResponse<LibraryAverageTreePojo>>

    /**
     * The Kotlin parameters are in the order userId, classId, but the path puts classId first.
     * Retrofit binds by name, so userId 4 and classId "c1" give class/c1/user/4/average-tree.
     */
    @GET("class/{classId}/user/{userId}/average-tree")
    suspend fun getStudentAverageTree(
        @Path("userId") userId: Int?,
        @Path("classId") classId: String?
    ): Response<BaseResponse<LibraryAverageTreePojo>>

    /**
     * Both segments are non-null Strings, so this path is always complete. The result model is the
     * same as the other average-tree calls.
     */
    @GET("subjects/{subjectId}/classes/{classId}/average-tree")
    suspend fun getTeacherAverageTree(
        @Path("subjectId") subjectId: String,
        @Path("classId") classId: String
    ): Response<BaseResponse<LibraryAverageTreePojo>>


    /**
     * Takes subjectId in the path only and decodes one CompletionReportPojo.
     */
    @GET("subjects/{subjectId}/completion-report-summary")
    suspend fun getGlobalCompletionAndMasteryReport(@Path("subjectId") subjectId: String): Response<BaseResponse<CompletionReportPojo>>

    // ============================ [ intel - reporting ] ============================

    @POST("reporting/{classId}/general-student-summary-list")
    suspend fun getGeneralStudentList(
        @Path("classId") classId: String,
        @Query("pageNumber") pageNumber: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("classType") classType: String,
        @Query("sortedBy") sortedBy: String,
        @Query("ascendingOrder") isAscending: Boolean,
    ): Response<BaseResponse<StudentIvyListPojo>>

    /**
     * Same parameters as getGeneralStudentList. isAscending goes out under the ascendingOrder key,
     * and null page values are omitted while classType and sortedBy are always sent.
     */
    @POST("reporting/{classId}/ivy-student-summary-list")
    suspend fun getIvyStudentList(
        @Path("classId") classId: String,
        @Query("pageNumber") pageNumber: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("classType") classType: String,
        @Query("sortedBy") sortedBy: String,
        @Query("ascendingOrder") isAscending: Boolean,
    ): Response<BaseResponse<StudentIvyListPojo>>

    /**
     * Ebook form of the student summary list, with the same parameters and the same
     * StudentIvyListPojo result.
     */
    @POST("reporting/{classId}/ebook-student-summary-list")
    suspend fun getEbookStudentList(
        @Path("classId") classId: String,
        @Query("pageNumber") pageNumber: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("classType") classType: String,
        @Query("sortedBy") sortedBy: String,
        @Query("ascendingOrder") isAscending: Boolean,
    ): Response<BaseResponse<StudentIvyListPojo>>

    /**
     * Parent-specific password change with the same free-form map body as changePassword, at the
     * parent/password path.
     */
    @POST("parent/password")
    suspend fun changeParentPassword(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<Any>>

    /**
     * A null classCode is left out, which sends students/class-code-enrollment with no query. The
     * result is a ClassDetailPojo.
     */
    @POST("students/class-code-enrollment")
    suspend fun classEnrollment(@Query("classCode") classCode: String?): Response<BaseResponse<ClassDetailPojo>>

    /**
     * Student-specific password change with the same map body shape as the other password calls.
     */
    @POST("students/password")
    suspend fun changeStudentPassword(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<Any>>

    /**
     * Teacher-specific password change with the same map body and untyped result.
     */
    @POST("changeTeacherPassword")
    suspend fun changeTeacherPassword(@Body fieldMap: Map<String, @JvmSuppressWildcards Any?>): Response<BaseResponse<Any>>

    // ============================ [ student-activity-report ] ==========================
    @GET("subject/{subjectId}/ivy-class-detail")
    suspend fun getIvyClassDetail(@Path("subjectId") subjectId: String?): Response<BaseResponse<List<BelleVoClassPojo>>>

    // ============================ [ video-resource ] ===========================================
    @GET("videos/{videoId}/resources")
    suspend fun getVideoResources(@Path("videoId") videoId: String): Response<BaseResponse<List<IvyResourcePojo>>>

    // ============================ [ teacher-dashboard ] ===========================================
    @GET("teacher-task-list")
    suspend fun getTeacherTask(): Response<BaseResponse<TeacherTaskListPojo>>

    //upload single assignment file
    @Multipart
    @POST("upload-assignment-signer")
    suspend fun uploadAssignmentFile(@Part file: MultipartBody.Part): Response<BaseResponse<String>>

    /**
     * Same signature as uploadTeacherRemarksFile, so both send identical requests. It sends a JSON
     * body, whereas uploadAssignmentFile posts a multipart file to the same path.
     */
    @POST("upload-assignment-signer")
    suspend fun uploadStudentAssignmentFile(
        @Body studentAttachmentSignerDAO: StudentAttachmentSignerDAO
    ): Response<BaseResponse<List<UploadTeacherAssignmentPojo>>>

    /**
     * Identical request to uploadStudentAssignmentFile, under a name for the teacher-remarks flow.
     */
    @POST("upload-assignment-signer")
    suspend fun uploadTeacherRemarksFile(
        @Body studentAttachmentSignerDAO: StudentAttachmentSignerDAO
    ): Response<BaseResponse<List<UploadTeacherAssignmentPojo>>>

    /**
     * Posts an UploadFileSignerDAO to the same upload-assignment-signer path and decodes the same
     * UploadTeacherAssignmentPojo list.
     */
    @POST("upload-assignment-signer")
    suspend fun uploadTeacherAssignmentFile(
        @Body uploadFileSignerDAO: UploadFileSignerDAO
    ): Response<BaseResponse<List<UploadTeacherAssignmentPojo>>>

    @POST("images")
    @Multipart
    suspend fun uploadImage(@Part file: MultipartBody.Part): Response<BaseResponse<String>>

    // ============================ [ assignments ] ===========================================

    @GET("student-assignment-status")
    suspend fun getStudentAssignments(@Query("classId") classId: String?, @Query("isMobile") isMobile: Boolean): Response<BaseResponse<StudentAssignmentsPojo>>

    /**
     * The Kotlin parameter is named userId, but it is sent under the classId key and dropped when
     * null. isMobile is always sent.
     */
    @GET("teacher-assignment-status")
    suspend fun getTeacherAssignments(@Query("classId") userId: String?, @Query("isMobile") isMobile: Boolean): Response<BaseResponse<StudentAssignmentsPojo>>

    /**
     * No arguments; decodes one AssociatedStudentsPojo.
     */
    @GET("teachers/associatedstudents")
    suspend fun getTeacherStudents(): Response<BaseResponse<AssociatedStudentsPojo>>


    // ============================ [ announcements ] ===========================================

    /**
     * For parent dashboard screen
     */
    @GET("v2/ongoing-announcements-parent/{childUserId}")
    suspend fun getParentAnnouncements(@Path("childUserId") childUserId: String?, @Query("pageNumber") pageNumber: Int?, @Query("recordPerPage") recordPerPage: Int?, @Query("isMobile") isMobile: Boolean = true): Response<BaseResponse<AnnouncementsPojo>>

    /**
     * For student dashboard screen
     */
    @GET("v2/ongoing-announcements-student")
    suspend fun getStudentAnnouncements(@Query("pageNumber") pageNumber: Int?, @Query("recordPerPage") recordPerPage: Int?, @Query("isMobile") isMobile: Boolean): Response<BaseResponse<AnnouncementsPojo>>

    /**
     * For teacher dashboard screen
     */
    @GET("v2/dashboard-announcements-teacher")
    suspend fun getTeacherAnnouncements(@Query("pageNumber") pageNumber: Int?, @Query("recordPerPage") recordPerPage: Int?, @Query("isMobile") isMobile: Boolean): Response<BaseResponse<AnnouncementsPojo>>

    /**
     * For teacher dashboard ongoing announcement section
     */
    @GET("v2/ongoing-announcements-teacher")
    suspend fun getTeacherAnnouncementsOngoing(@Query("pageNumber") pageNumber: Int?, @Query("recordPerPage") recordPerPage: Int?, @Query("isMobile") isMobile: Boolean): Response<BaseResponse<TeacherAnnouncementPojo>>

    /**
     * For teacher dashboard history announcement section
     */
    @GET("v2/history-announcements-teacher")
    suspend fun getTeacherAnnouncementsHistory(@Query("pageNumber") pageNumber: Int?, @Query("recordPerPage") recordPerPage: Int?, @Query("isMobile") isMobile: Boolean): Response<BaseResponse<TeacherAnnouncementPojo>>

    /**
     * Empty companion object. It gives the interface an ApiService.Companion receiver, so
     * extension functions or properties can be declared on it.
     */
    companion object
}
