/*
 * Renders one video as a Groupie list row, filling in its title, its author or season text and a
 * cover image. Taps on the row and on its two social icons are passed back to the owner through
 * the three constructor callbacks, so this class does no navigation itself.
 */
package com.bravilia.jesusfaith.multimedia

import android.content.Context

import com.bumptech.glide.Glide
import com.bravilia.core.room.multimedia.entity.VideoEntity
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.databinding.ItemMultimediaBinding
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class MultimediaHolder(
    private val video: VideoEntity,
    private val onClickListener: (VideoEntity) -> Unit,
    private val onOpenFbListener: (String, VideoEntity) -> Unit,
    private val onOpenInstagramListener: (String, VideoEntity) -> Unit
) : Item() {

    /**
     * Both fields are assigned on every bind, so reading them before the first bind throws.
     */
    lateinit var view: ItemMultimediaBinding
    lateinit var mContext: Context
    override fun getLayout() = R.layout.item_multimedia

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        mContext = viewHolder.root.context
        view = ItemMultimediaBinding.bind(viewHolder.root)

        view.tvMultimediaTitle.text = video.videoTitle
        view.tvMultimediaAuthor.text = video.author
        // A non-empty season overwrites the author text set just above, so the row shows either
        // the author or the formatted season, never both.
        if (video.season.isNotEmpty()) {
            view.tvMultimediaAuthor.text = String.format(
                mContext.getString(R.string.season_label),
                video.season)
        }

        // Each callback receives the raw id together with the whole video, with no check for an
        // empty id, so the caller must handle that case.
        view.ivMultimediaFb.setOnClickListener { onOpenFbListener(video.fbId ,video) }
        view.ivMultimediaInstagram.setOnClickListener { onOpenInstagramListener(video.instagram,video) }

        // The cover shows the author's picture, not a video thumbnail, and Glide loads it
        // asynchronously against the row's context.
        Glide.with(mContext)
            .load(video.authorPicture)
            .into(view.ivMultimediaCover)

        view.cvMultimediaContainer.setOnClickListener { onClickListener(video) }
    }
}
