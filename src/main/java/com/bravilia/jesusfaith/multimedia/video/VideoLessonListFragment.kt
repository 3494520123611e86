/*
 * Lists the video lessons for one lesson type and number, showing the locally cached collection
 * unless its version code differs from the remote one, in which case it refetches. The view
 * model's ScreenState stream, observed from onCreate, drives every step. A ShowCollection state
 * goes through validateForShowCollection, and a version mismatch starts getVideos.
 * SaveMeditationList records the new version and inserts the collection, and DataSaved reloads the
 * local data so the fresh copy is shown. Errors swap the list for an error image and message, and
 * item taps log analytics and then open the detail screen or a social profile.
 */
package com.bravilia.jesusfaith.multimedia.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bravilia.core.analytics.AnalyticClick
import com.bravilia.core.constants.ConstantApp.DEFAULT_VERSION_CODE
import com.bravilia.core.customviews.SquareImageview
import com.bravilia.core.room.multimedia.entity.VideoEntity
import com.bravilia.core.utils.FragmentUtil
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.base.AnalyticsUtil
import com.bravilia.jesusfaith.base.BaseFragment
import com.bravilia.jesusfaith.databinding.FragmentListBinding
import com.bravilia.jesusfaith.multimedia.MultimediaConstants.ERROR_INTERNET
import com.bravilia.jesusfaith.multimedia.MultimediaConstants.ERROR_MAINTENANCE
import com.bravilia.jesusfaith.multimedia.MultimediaConstants.ERROR_NO_DATA
import com.bravilia.jesusfaith.multimedia.MultimediaHolder
import com.bravilia.jesusfaith.persistence.ScreenState
import com.google.android.material.snackbar.Snackbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class VideoLessonListFragment : BaseFragment() {

    /**
     * Held as a field rather than built per view, so the same adapter is reattached to the
     * RecyclerView whenever initViews runs.
     */
    private val contentAdapter = GroupAdapter<GroupieViewHolder>()

    private lateinit var videoViewModel: VideoViewModel
    private lateinit var binding: FragmentListBinding
    private lateinit var rootView: View
    private lateinit var lessonType: String
    private lateinit var lessonNumber: String
    /**
     * Compared in validateForShowCollection against the version attached to each ShowCollection
     * state.
     */
    private var localMultimediaVersionCode: Int = DEFAULT_VERSION_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoViewModel = ViewModelProvider(this).get(VideoViewModel::class.java)
        // Observation is tied to the fragment's lifecycle, not the view's, so states can arrive
        // whenever the fragment is started.
        videoViewModel.getState().observe(this, Observer { onChanged(it) })

        arguments?.let {
            // Missing keys fall back to an empty string; both values are passed to every
            // getLocalMeditation call.
            lessonType = it.getString(ARG_LESSON_TYE, "")
            lessonNumber = it.getString(ARG_LESSON_NUMBER, "")
        }
        // 0 means no stored version. validateForShowCollection then accepts whatever cache is
        // found. The value is read once per fragment instance and replaced by a fetched version.
        localMultimediaVersionCode =
            preferenceUtils.getIntValue("multimedia_version_code", DEFAULT_VERSION_CODE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        rootView = binding.root
        initViews(rootView)
        return rootView
    }


    private fun initViews(view: View) {
        context?.let { context ->
            progressBar = view.findViewById(R.id.progress_bar_list)
            view.findViewById<RecyclerView>(R.id.rv_list).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = contentAdapter
            }
            // The first local load runs only when a context is attached; the swipe listener below
            // repeats the same load.
            loadData()
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_list_refresh_layout)
            .setOnRefreshListener {
                loadData()
            }
    }

    private fun loadData() {
        context?.let {
            // The view model answers by emitting a new state rather than returning data, so the
            // result arrives in onChanged. Note the argument order: number first, then type.
            videoViewModel.getLocalMeditation(lessonNumber, lessonType)
        }
    }

    private fun fetchData() {
        context?.let { context ->
            if (verifyAvailableNetwork(context)) {
                videoViewModel.getVideos()
            } else {
                dismissProgressDialog()
                setErrorDetails(ERROR_INTERNET)
            }
        }
    }

    private fun showCollections(videos: List<VideoEntity>?) {
        // A null list is treated as nothing cached, so data is fetched instead of showing an
        // error.
        if (videos == null) {
            fetchData()
        } else if (videos.isEmpty()) {
            setErrorDetails(ERROR_NO_DATA)
        } else {
            showData()
            // Clearing first keeps a refresh or reload from appending a second copy of every row.
            contentAdapter.clear()
            for (video in videos) {
                contentAdapter.add(
                    MultimediaHolder(
                        video, this::onShowMultimedia, this::onOpenFacebook, this::onOpenInstagram
                    )
                )
            }
        }
    }


    // error: 0 = no internet, 1 = server maintenance, 2 = no data
    private fun setErrorDetails(error: Int) {
        // The list is hidden before the context check, so the error container becomes visible even
        // when no message can be filled in.
        hideData()

        context?.let { context ->
            val errorMsg: String
            // Each branch both assigns errorMsg and yields the drawable, so the val is definitely
            // assigned. Maintenance and no-data share one image, and unknown codes fall back to
            // the no-internet pair.
            val errorImage = when (error) {
                ERROR_INTERNET -> {
                    errorMsg = getString(R.string.no_internet_found)
                    R.drawable.no_internet_img
                }
                ERROR_MAINTENANCE -> {
                    errorMsg = getString(R.string.maintenance_error)
                    R.drawable.no_data_found
                }
                ERROR_NO_DATA -> {
                    errorMsg = getString(R.string.no_data_found)
                    R.drawable.no_data_found
                }
                else -> {
                    errorMsg = getString(R.string.no_internet_found)
                    R.drawable.no_internet_img
                }
            }

            Glide.with(context).load(errorImage)
                .into(rootView.findViewById<SquareImageview>(R.id.siv_multimedia_list_error_image))
            rootView.findViewById<TextView>(R.id.siv_multimedia_list_error_msg).text = errorMsg
        }
    }

    private fun showData() {
        rootView.findViewById<RecyclerView>(R.id.rv_list).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.multimedia_list_error_container).visibility =
            View.GONE
    }

    private fun hideData() {
        rootView.findViewById<LinearLayout>(R.id.multimedia_list_error_container).visibility =
            View.VISIBLE
        rootView.findViewById<RecyclerView>(R.id.rv_list).visibility = View.GONE
    }

    private fun onChanged(screenState: ScreenState<VideoState>?) {
        if (context == null) {
            return
        }
        // The pull-to-refresh spinner is stopped on every state, including Loading, which shows
        // the separate progress indicator instead.
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_list_refresh_layout).isRefreshing =
            false

        screenState?.let {
            when (screenState) {
                is ScreenState.Render -> updateUI(screenState.renderState)
                // The progress indicator stays open until a later state dismisses it.
                ScreenState.Loading -> showProgressDialog()
                ScreenState.InternetError -> {
                    dismissProgressDialog()
                    setErrorDetails(ERROR_INTERNET)
                    // The Snackbar is shown only while the fragment has a view; its action has no
                    // listener and only dismisses it.
                    view?.let { view ->
                        Snackbar.make(
                            view,
                            getString(R.string.no_internet_found),
                            Snackbar.LENGTH_LONG
                        ).setAction(getString(R.string.ok_label), null).show()
                    }
                }
                ScreenState.ErrorServer -> {
                    dismissProgressDialog()
                    setErrorDetails(ERROR_MAINTENANCE)
                }
                else -> {
                    dismissProgressDialog()
                }
            }
        }
    }

    /**
     * renderState is typed Any?, so only the VideoState subclasses listed are acted on, and
     * anything else simply closes the progress indicator.
     */
    private fun updateUI(renderState: Any?) {
        context?.let {
            when (renderState) {
                is VideoState.SaveMeditationList -> {
                    // The fetched version becomes the local one, so the reload after saving
                    // shows it.
                    localMultimediaVersionCode = renderState.collections.versionCode
                    // Saving leads to a DataSaved state, which reloads from the local store.
                    videoViewModel.insert(renderState.collections)
                }
                is VideoState.FetchAndSave -> fetchData()
                is VideoState.DataSaved -> videoViewModel.getLocalMeditation(
                    lessonNumber,
                    lessonType
                )
                is VideoState.ShowCollection -> validateForShowCollection(
                    renderState.multimediaVersionCode,
                    renderState.videos
                )
                else -> {
                    dismissProgressDialog()
                }
            }
        }
    }

    // Shows cached videos unless the stored version differs from the remote one
    private fun validateForShowCollection(multimediaVersionCode: Int, videos: List<VideoEntity>) {
        // Example: stored 5, remote 5 shows the cache; stored 5, remote 6 refetches, and after
        // saving the stored value becomes 6, so the next ShowCollection matches and is shown.
        if (localMultimediaVersionCode == DEFAULT_VERSION_CODE ||
            localMultimediaVersionCode == multimediaVersionCode
        ) {
            showCollections(videos)
            // Dismissed only after the rows are built, so the indicator covers the rendering.
            dismissProgressDialog()
        } else {
            // The progress indicator is left open here; it closes when a later state arrives or
            // immediately if there is no network.
            fetchData()
        }
    }


    /**
     * Passed to MultimediaHolder as a function reference; logs the tap before requesting the
     * Instagram intent for the given user id.
     */
    internal fun onOpenInstagram(userId: String, videoEntity: VideoEntity) {
        context?.let {
            logSocialMediaEvent("instagram", videoEntity)
            getOpenInstagramIntent(it, userId)
        }
    }

    /**
     * Same pattern as onOpenInstagram, but it also passes the entity's fb field to the Facebook
     * helper.
     */
    internal fun onOpenFacebook(userId: String, videoEntity: VideoEntity) {
        context?.let {
            logSocialMediaEvent("facebook", videoEntity)
            getOpenFacebookIntent(it, userId, videoEntity.fb)
        }
    }

    /**
     * Opening a video requires a network connection; without one only a Snackbar is shown and
     * nothing is logged.
     */
    internal fun onShowMultimedia(videoEntity: VideoEntity) {
        context?.let { context ->
            if (verifyAvailableNetwork(context)) {
                logVideoEvent(videoEntity)
                activity?.let {
                    // FragmentUtil.addFragment receives the hosting activity, the lesson_container
                    // id and a fixed tag, so the activity's layout must provide that container.
                    FragmentUtil.addFragment(
                        it,
                        R.id.lesson_container,
                        VideoDetailFragment.newInstance(
                            videoEntity
                        ),
                        "multimedia_detail_fragment_tag"
                    )
                }
            } else {
                view?.let {
                    Snackbar.make(
                        it,
                        getString(R.string.no_internet_found),
                        Snackbar.LENGTH_LONG
                    )
                        .setAction(getString(R.string.ok_label), null).show()
                }
            }
        }
    }

    /**
     * Records a play tap with the author, lesson number, title, fixed "Jov" value and language
     * taken from the entity.
     */
    private fun logVideoEvent(videoEntity: VideoEntity) {
        AnalyticsUtil.sendVideoEvent(
            AnalyticClick(
                videoEntity.author,
                videoEntity.lessonNumber,
                videoEntity.videoTitle,
                "Jov",
                videoEntity.language
            )
        )
    }

    /**
     * Sends the same fields as logVideoEvent plus the social platform name as the last argument.
     */
    private fun logSocialMediaEvent(socialMedia: String, videoEntity: VideoEntity) {
        AnalyticsUtil.sendVideoEvent(
            AnalyticClick(
                videoEntity.author,
                videoEntity.lessonNumber,
                videoEntity.videoTitle,
                "Jov",
                videoEntity.language,
                socialMedia
            )
        )

    }

    companion object {

        /**
         * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
         */
        private const val ARG_LESSON_TYE = "lesson_type"
        private const val ARG_LESSON_NUMBER = "lesson_number"

        /**
         * Use this instead of the constructor so that onCreate finds both lesson values in the
         * arguments.
         */
        fun newInstance(lessonType: String, lessonNumber: String): VideoLessonListFragment {
            return VideoLessonListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_LESSON_TYE, lessonType)
                    putString(ARG_LESSON_NUMBER, lessonNumber)
                }
            }
        }
    }
}
