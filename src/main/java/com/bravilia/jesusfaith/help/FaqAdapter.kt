/*
 * Shows FAQ entries as collapsible rows in a RecyclerView. setList replaces the whole list and
 * redraws it. Each bound row gets the title as plain text and the body parsed from HTML with
 * clickable links. Every body starts hidden, and tapping the title toggles it.
 */
package com.bravilia.jesusfaith.help

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravilia.jesusfaith.R

class FaqAdapter internal constructor(val mContext: Context) :
    RecyclerView.Adapter<FaqAdapter.HelpHolder>() {

    private val mData: MutableList<HelpDataItem> = ArrayList<HelpDataItem>()

    /**
     * The given items are copied into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter until setList is called again.
     */
    fun setList(helps: List<HelpDataItem>) {
        mData.clear()
        mData.addAll(helps)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_help_data, parent, false)
        return HelpHolder(view, mContext)
    }

    override fun onBindViewHolder(holder: HelpHolder, position: Int) {
        val data = mData[position]
        holder.helpTitle.text = data.topicName
        holder.helpInfo.text = fromHtml(data.topicData)
        // Lets links inside the parsed HTML respond to taps.
        holder.helpInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun fromHtml(html: String): Spanned {
        // The overload that takes a flag exists only from API 24; older releases use the
        // one-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    inner class HelpHolder(val view: View, var mContext: Context) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val helpTitle: TextView = itemView.findViewById(R.id.tv_data_title)
        val helpInfo: TextView = itemView.findViewById(R.id.tv_data_info)

        /**
         * Only the title view has this listener. It flips the body between VISIBLE and GONE.
         */
        override fun onClick(view: View) {
            if (view.id == R.id.tv_data_title) {
                if (helpInfo.visibility == View.VISIBLE)
                    helpInfo.visibility = View.GONE
                else
                    helpInfo.visibility = View.VISIBLE
            }
        }

        init {
            helpInfo.visibility = View.GONE
            helpTitle.setOnClickListener(this)
        }

    }

}
