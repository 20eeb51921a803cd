/*
 * Shows each linked guardian as a row with name, email and avatar, and reports taps on a row's
 * remove icon through clickSignal. onCreateViewHolder inflates the row, MyViewHolder caches its
 * views, and onBindViewHolder fills them from the item at that position. The adapter keeps a
 * reference to the caller's list, so callers who change it must notify the adapter.
 */
package com.ixrodor.features.dashboard.more.linkGuardian.helper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.more.linkGuardian.helper.pojo.ChildParentsPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class ChildParentsRecyclerAdapter(private val context: Context, val childParentsPojo: MutableList<ChildParentsPojo>) : RecyclerView.Adapter<ChildParentsRecyclerAdapter.MyViewHolder>() {

    /**
     * Emits the tapped row's whole ChildParentsPojo, not its position, so subscribers must cast
     * from Any.
     */
    val clickSignal = Signal<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.linked_guardian_accounts_item_layout, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * run makes the item the receiver, so the bare names below read its fields.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = childParentsPojo[position].run {
        holder.nameView.text = fullName
        holder.emailView.text = emailAddress
        if (isNotNullOrEmpty(photoUrl)) {
            context.loadImage(toAssetUrl(photoUrl.toString()), holder.avatarView, true)
        } else {
            // Clearing the avatar is needed because holders are recycled: a row with no photo
            // would otherwise keep the previous row's image.
            holder.avatarView.setImageDrawable(null)
        }

        // Remove button dispatches action 3 for this position
        holder.removeView.setOnClickListener { clickSignal.emit(this) }
    }

    interface ChildParentsItemBind

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ChildParentsItemBind {

        val nameView: TextView = itemView.findViewById(R.id.tvGuardianName)
        val emailView: TextView = itemView.findViewById(R.id.tvGuardianEmail)
        val avatarView: ImageView = itemView.findViewById(R.id.ivGuardianDP)
        val removeView: ImageView = itemView.findViewById(R.id.ivRemove)

    }

    override fun getItemCount() = childParentsPojo.size

}
