/*
 * Handles taps on attachment and content rows for five list adapters, chosen by a type code fixed
 * at construction. The private constructor stores an untyped owner and target, and each branch of
 * onClick casts them back to the adapter and holder its type expects. A branch then downloads a
 * file with a signed URL, opens a link, navigates into a folder, or toggles a submission in a
 * selection. The listener only reads the adapters' lists at click time and writes to one adapter's
 * selection.
 */
package classroom.listeners

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsAttachmentsAdapter
import com.ixrodor.features.dashboard.classroom.teacherContent.details.helper.TeachersContentDetailsRecyclerAdapter
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.adapter.TeachersContentFolderRecyclerAdapter
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.SessionAttachmentAdapter
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.UnpublishedRemarksRecyclerAdapter
import com.ixrodor.utils.AppUtil
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.DownloadUtil.Companion.buildSignedUrl
import com.ixrodor.utils.addHttpsPrefix
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.toAssetUrl
import java.io.Serializable

/**
 * owner and target are cast per type in onClick, so the pair passed in must match the type code;
 * for types 0 to 3 owner is the adapter and target the holder.
 */
class AttachmentClickListener private constructor(
    private val type: Int,
    private val position: Int,
    private val owner: Any,
    private val target: Any
) : View.OnClickListener {

    // type 0 to 3 selects which adapter's click handling runs
    constructor(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        type: Int
    ) : this(type, position, adapter, holder)

    /**
     * Fixes type 4 and passes the holder first and the adapter second, the reverse of the other
     * constructor, which the last branch of onClick relies on.
     */
    constructor(
        holder: UnpublishedRemarksRecyclerAdapter.UnpublishedRemarksViewHolder,
        adapter: UnpublishedRemarksRecyclerAdapter,
        position: Int
    ) : this(4, position, holder, adapter)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val adapter = owner as AssignmentsAttachmentsAdapter
                val holder = target as AssignmentsAttachmentsAdapter.ViewHolder

                val attachments = adapter.attachments
                val attachment = attachments[position]
                // Only attachments whose type is exactly "file" are downloaded; any other type,
                // and a null attachment, falls to the link branch.
                if (attachment?.type == "file") {
                    // name and label are asserted non-null, so a file attachment missing either
                    // throws before downloadFile is called.
                    val url = "https://app.classroom.example" + attachments[position]?.name!!
                    val cookie = adapter.signedCookie
                    // The three cookie fields go to buildSignedUrl as they are; with no
                    // signedCookie each of them is null.
                    DownloadUtil.downloadFile(
                        adapter.activity, url.buildSignedUrl(
                            cookie?.signedKeyPairId,
                            cookie?.signedCookieSignature,
                            cookie?.signedCookiePolicy
                        ),
                        attachments[position]?.label!!, true
                    )
                } else {
                    AppUtil.openFile(
                        holder.itemView.context,
                        attachments[position]?.name.addHttpsPrefix() ?: ""
                    )
                }

            }
            1 -> {
                val adapter = owner as TeachersContentDetailsRecyclerAdapter
                val holder = target as TeachersContentDetailsRecyclerAdapter.MyViewHolder

                val items = adapter.teacherContentFolder
                // An uploadType of 0 navigates back into this details screen with the item
                // serialized in the bundle; any other value, including null, is handled as a link
                // or asset.
                if (items[position].uploadType != null && items[position].uploadType == 0) {
                    val bundle = Bundle()
                    bundle.putInt("CLASS_ID", adapter.columns)
                    bundle.putInt("TEACHER_ID", adapter.rows)
                    bundle.putSerializable(
                        "TEACHER_FOLDER_CONTENT",
                        items[position] as Serializable
                    )
                    Navigation.findNavController(holder.itemView)
                        .navigate(R.id.action_teacherContentDetailsFragment_self, bundle, null)
                } else {
                    // A url that URLUtil accepts is opened directly; otherwise, e.g. a relative
                    // path with no scheme, the adapter gets a Triple of toAssetUrl of that path,
                    // the name or empty, and the id or 0.
                    if (URLUtil.isValidUrl(items[position].url ?: "")) {
                        AppUtil.openFile(holder.itemView.context, items[position].url ?: "")
                    } else {
                        adapter.onItemClick(
                            Triple(
                                toAssetUrl(items[position].url ?: ""),
                                items[position].name ?: "",
                                items[position].id ?: 0
                            )
                        )
                    }
                }
            }
            2 -> {
                val adapter = owner as TeachersContentFolderRecyclerAdapter
                val holder = target as TeachersContentFolderRecyclerAdapter.MyViewHolder

                val items = adapter.items
                // Same split as type 1, but the uploadType 0 case navigates from the classroom
                // screen to the details screen, and non-URL items go whole to onDownloadClick.
                if (items[position].uploadType != null && items[position].uploadType == 0) {
                    val bundle = Bundle()
                    bundle.putInt("CLASS_ID", adapter.parentId)
                    bundle.putInt("TEACHER_ID", adapter.teacherId)
                    bundle.putSerializable(
                        "TEACHER_FOLDER_CONTENT",
                        items[position] as Serializable
                    )
                    Navigation.findNavController(holder.itemView)
                        .navigate(R.id.action_classroomFragment_to_teacherContentDetailsFragment, bundle, null)
                } else {
                    if (URLUtil.isValidUrl(items[position].url ?: ""))
                        AppUtil.openFile(holder.itemView.context, items[position].url ?: "")
                    else
                        adapter.onDownloadClick(items[position])
                }
            }
            3 -> {
                val adapter = owner as SessionAttachmentAdapter
                val holder = target as SessionAttachmentAdapter.ViewHolder

                val attachments = adapter.attachments
                val attachment = attachments[position]
                // For downloads the path gets the fixed host prefix on global builds and goes
                // through toAssetUrl otherwise; a null fileUrl becomes an empty path.
                if (attachment.fileType == "file") {
                    val url =
                        if (isGlobalBuild()) "https://app.classroom.example" + (attachments[position].fileUrl ?: "") else toAssetUrl(
                            attachments[position].fileUrl ?: ""
                        )
                    val cookie = adapter.cookie
                    DownloadUtil.downloadFile(
                        adapter.activity, url.buildSignedUrl(
                            cookie?.signedKeyPairId,
                            cookie?.signedCookieSignature,
                            cookie?.signedCookiePolicy
                        ),
                        attachments[position].fileName ?: "", true
                    )
                } else {
                    // A non-empty fileUrl is preferred, and a null or empty one falls back to
                    // fileName; e.g. fileUrl "" with fileName "notes.pdf" opens addHttpsPrefix of
                    // "notes.pdf".
                    AppUtil.openFile(
                        holder.itemView.context,
                        (if (attachments[position].fileUrl != null && attachments[position].fileUrl!!.isNotEmpty()) attachments[position].fileUrl else attachments[position].fileName).addHttpsPrefix() ?: ""
                    )
                }
            }
            else -> {
                val holder =
                    owner as UnpublishedRemarksRecyclerAdapter.UnpublishedRemarksViewHolder
                val adapter = target as UnpublishedRemarksRecyclerAdapter
                // The checkbox state at click time decides: checked adds the submission at this
                // position to selectedSubmissions, unchecked removes it.
                if (holder.publishCheckBox.isChecked) {
                    adapter.selectedSubmissions.add(adapter.submissions[position])
                } else {
                    adapter.selectedSubmissions.remove(adapter.submissions[position])
                }
            }
        }
    }
}
