/*
 * Shows info entries in a RecyclerView as rows with a title and a square image, and reports taps
 * to the caller. setList swaps in a new list and redraws it. Each bind sets the title, loads the
 * image through Glide and hooks the row container to the OnClickPosition callback.
 */
package com.bravilia.jesusfaith.help

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravilia.core.customviews.SquareImageview
import com.bravilia.jesusfaith.R

class InfoAdapter internal constructor(
    val mContext: Context,
    private val onClickListener: OnClickPosition
) : RecyclerView.Adapter<InfoAdapter.HelpHolder>() {

    private val mData: MutableList<InfoDataItem> = ArrayList()

    fun setList(helps: List<InfoDataItem>) {
        mData.clear()
        mData.addAll(helps)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_info_help, parent, false)
        return HelpHolder(view, mContext)
    }

    override fun onBindViewHolder(holder: HelpHolder, position: Int) {
        val helpDataItem = mData[position]
        holder.helpTitle.text = helpDataItem.title
        // Glide is tied to the adapter's context and loads the item's image reference into the
        // row's image view.
        Glide.with(mContext)
            .load(helpDataItem.image)
            .into(holder.helpInfoImage)
        // The position captured at bind time is passed on, so the callback receives an index into
        // the list last given to setList.
        holder.container.setOnClickListener { onClickListener.clickPos(position) }
    }

    inner class HelpHolder(val view: View, var mContext: Context) :
        RecyclerView.ViewHolder(view) {
        val helpTitle: TextView = itemView.findViewById(R.id.tv_info_help_title)
        val helpInfoImage: SquareImageview = itemView.findViewById(R.id.iv_info_help_image)
        val container: LinearLayout = itemView.findViewById(R.id.ln_info_help_container)

    }

}
