/*
 * Renders a season header row in a Groupie list by inserting the header string into a localized
 * format resource.
 */
package com.bravilia.jesusfaith.multimedia

import android.content.Context

import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.databinding.ItemHeaderMultimediaBinding
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class SeasonHolder(private val header: String) : Item() {

    /**
     * Reassigned on each bind because Groupie reuses the row views across items.
     */
    lateinit var view: ItemHeaderMultimediaBinding
    lateinit var mContext: Context
    override fun getLayout() = R.layout.item_header_multimedia

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        mContext = viewHolder.root.context
        view = ItemHeaderMultimediaBinding.bind(viewHolder.root)

        // This uses a different format resource from MultimediaHolder's season text, so headers
        // and rows can word the season differently.
        view.tvMultimediaHeader.text = String.format(
            mContext.getString(R.string.season_label_value),
            header
        )
    }
}
