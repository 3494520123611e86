/*
 * Shows one video in an embedded YouTube player. newInstance stores the VideoEntity in the
 * arguments under "video_data", onCreate reads it back, and onCreateView inflates the layout and
 * sets up the player. Playback is set up only when that entity is present, and the player view is
 * released in onDestroy.
 */
package com.bravilia.jesusfaith.multimedia.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravilia.core.room.multimedia.entity.VideoEntity
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.databinding.FragmentVideoDetailBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class VideoDetailFragment : Fragment() {

    private var videoData: VideoEntity? = null

    lateinit var rootView:View
    private lateinit var youTubePlayerView: YouTubePlayerView

    private lateinit var binding: FragmentVideoDetailBinding

    companion object {
        @JvmStatic
        fun newInstance(videoInfo: VideoEntity):
                VideoDetailFragment {
            return VideoDetailFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onCreate, and fragment arguments are
                    // kept when the system recreates the fragment.
                    putParcelable("video_data", videoInfo)
                }

                }
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoData = it.getParcelable("video_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoDetailBinding.inflate(inflater, container, false)
        rootView = binding.root
        initViews(rootView)
        return rootView
    }

    private fun initViews(rootView:View){
        // This must run before initYoutube, because it uses this lateinit field.
        youTubePlayerView = rootView.findViewById(R.id.youtube_player_view)
        initYoutube()
    }

    private fun initYoutube() {
        videoData?.let {
            // Registering with the fragment's lifecycle lets the player view follow the fragment's
            // state changes.
            lifecycle.addObserver(youTubePlayerView)
            youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // The video id comes from the stored entity, and 0f starts playback at the
                    // beginning.
                    youTubePlayer.loadVideo(it.videoId, 0f)
                }
            })
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        youTubePlayerView.release()
    }
}
