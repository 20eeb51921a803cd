/*
 * Click handler for an announcement attachment that either downloads a signed file or opens a
 * plain link. `type` picks which attachment adapter and view holder this row belongs to, and so
 * which cookie field signs the URL. File type, URL and name come in as `Ref.ObjectRef` holders, so
 * the values read are those current at click time.
 */
package app.announcements

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.features.dashboard.more.notices.helper.adapter.AnnouncementsAttachmentsAdapter
import com.ixrodor.features.teacherDashboard.announcement.helper.adapters.AnnouncementAttachmentsAdapter
import com.ixrodor.utils.AppUtil
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.DownloadUtil.Companion.buildSignedUrl
import com.ixrodor.utils.addHttpsPrefix
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.toAssetUrl
import kotlin.jvm.internal.Ref

class AttachmentClickListener(
    val fileType: Ref.ObjectRef<String>,
    val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    val url: Ref.ObjectRef<String>,
    val name: Ref.ObjectRef<String>,
    val holder: RecyclerView.ViewHolder,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // These bare casts narrow `adapter` and `holder` for the lines below, and a type
                // that doesn't match throws `ClassCastException`. Type 0 reads the adapter's
                // `cookie` field.
                adapter as AnnouncementsAttachmentsAdapter
                holder as AnnouncementsAttachmentsAdapter.ViewHolder
                // Only the exact string "file" takes the signed-download path; any other value is
                // opened as a link.
                if (fileType.element == "file") {
                    // Global builds put a fixed host in front of the relative path, and other
                    // builds map it with `toAssetUrl`. Cookie fields may be null when the adapter
                    // has no cookie.
                    val signedUrl = (if (isGlobalBuild()) "https://app.edu-portal.example" + url.element else toAssetUrl(url.element)).buildSignedUrl(
                        keyPairId = adapter.cookie?.signedKeyPairId,
                        signature = adapter.cookie?.signedCookieSignature,
                        policy = adapter.cookie?.signedCookiePolicy
                    )
                    DownloadUtil.downloadFile(
                        activity = adapter.activity,
                        url = signedUrl,
                        fileName = name.element,
                        pdf = true
                    )
                } else {
                    AppUtil.openFile(
                        holder.itemView.context,
                        fileUrl = url.element.addHttpsPrefix() ?: ""
                    )
                }
            }

            else -> {
                // Any type other than 0 is handled as the teacher-side adapter, which keeps its
                // cookie in `signedCookie`.
                adapter as AnnouncementAttachmentsAdapter
                holder as AnnouncementAttachmentsAdapter.ViewHolder
                if (fileType.element == "file") {
                    val signedUrl = (if (isGlobalBuild()) "https://app.edu-portal.example" + url.element else toAssetUrl(url.element)).buildSignedUrl(
                        keyPairId = adapter.signedCookie?.signedKeyPairId,
                        signature = adapter.signedCookie?.signedCookieSignature,
                        policy = adapter.signedCookie?.signedCookiePolicy
                    )
                    DownloadUtil.downloadFile(
                        activity = adapter.activity,
                        url = signedUrl,
                        fileName = name.element,
                        pdf = true
                    )
                } else {
                    AppUtil.openFile(
                        holder.itemView.context,
                        fileUrl = url.element.addHttpsPrefix() ?: ""
                    )
                }
            }
        }
    }
}
