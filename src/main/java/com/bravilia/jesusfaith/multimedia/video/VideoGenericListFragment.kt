/*
 * Shows the videos of one lesson type as a list grouped under season headers. Data comes from a
 * local store, and a fresh copy is fetched from the network when its version code differs.
 * onCreate reads the lesson type from the arguments, picks the stored version code for it, and
 * observes two view models. The video view model reports loading, fetch, save and display states.
 * The config view model saves new version codes and triggers a reload. Errors replace the list
 * with an image and a message, and item taps log an analytics event before opening a detail screen
 * or a social link.
 */
package com.bravilia.jesusfaith.multimedia.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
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
import com.bravilia.jesusfaith.config.ConfigState
import com.bravilia.jesusfaith.config.ConfigViewModel
import com.bravilia.jesusfaith.databinding.FragmentListBinding
import com.bravilia.jesusfaith.multimedia.MultimediaConstants.ERROR_INTERNET
import com.bravilia.jesusfaith.multimedia.MultimediaConstants.ERROR_MAINTENANCE
import com.bravilia.jesusfaith.multimedia.MultimediaConstants.ERROR_NO_DATA
import com.bravilia.jesusfaith.multimedia.MultimediaHolder
import com.bravilia.jesusfaith.multimedia.SeasonHolder
import com.bravilia.jesusfaith.persistence.ScreenState
import com.google.android.material.snackbar.Snackbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class VideoGenericListFragment : BaseFragment() {

    private lateinit var configViewModel: ConfigViewModel
    private lateinit var videoViewModel: VideoViewModel
    private lateinit var binding: FragmentListBinding
    private lateinit var rootView: View
    /**
     * Assigned only from the arguments in onCreate; getVersionCode, loadData and fetchData all
     * read it, so it must be set before any of them runs, or Kotlin throws for an uninitialized
     * lateinit.
     */
    private lateinit var lessonType: String
    /**
     * Created once with the fragment, so it outlives view recreation; showCollections clears it
     * before each refill.
     */
    private val contentAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * The version code that remote data is checked against; DEFAULT_VERSION_CODE means none is
     * stored, which validateForShowCollection treats as permission to show local data unchecked.
     */
    private var localMultimediaVersionCode = DEFAULT_VERSION_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as lifecycle owner, so all video states pass through
        // onChanged.
        videoViewModel = ViewModelProvider(this).get(VideoViewModel::class.java)
        videoViewModel.getState().observe(this) {
            onChanged(it)
        }
        arguments?.let {
            // A missing key yields the default value, which matches none of the named types in
            // getVersionCode.
            lessonType = it.getString(ARG_LESSON_TYE, "")
        }
        // The stored version is read here, and again by updateConfigValue once it saves new codes.
        getVersionCode()
        initObservers()
    }

    private fun getVersionCode() {
        // For example, lessonType "sermons_videos" reads sermons_version_code; an unknown type, or
        // a key never written, gives DEFAULT_VERSION_CODE.
        localMultimediaVersionCode = when (lessonType) {
            "easy_bible" -> {
                preferenceUtils.getIntValue("easy_bible_version_code", DEFAULT_VERSION_CODE)
            }
            "search_in_bible" -> {
                preferenceUtils.getIntValue("search_bible_version_code", DEFAULT_VERSION_CODE)
            }
            "sermons_videos" -> {
                preferenceUtils.getIntValue("sermons_version_code", DEFAULT_VERSION_CODE)
            }
            else -> {
                DEFAULT_VERSION_CODE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        rootView = binding.root
        // initViews may already start a local load here, before any config result arrives.
        initViews(rootView)
        return rootView
    }

    private fun initViews(rootView: View) {
        context?.let {
            progressBar = rootView.findViewById(R.id.progress_bar_list)
            with(rootView.findViewById<RecyclerView>(R.id.rv_list)) {
                layoutManager = LinearLayoutManager(it)
                adapter = contentAdapter
            }
            // The first load reads only the local store; whether a network fetch follows is
            // decided later in validateForShowCollection.
            loadData()
        }

        // Pull to refresh repeats the local load; onChanged clears the spinner on the next state
        // of any kind.
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_list_refresh_layout)
            .setOnRefreshListener {
                loadData()
            }

    }

    private fun initObservers() {
        context?.let {
            configViewModel = ViewModelProvider(this).get(ConfigViewModel::class.java)
            configViewModel.getState().observe(this) { state ->
                onConfigChanged(state)
            }
            // Config is requested only when a network is available, so offline the previously
            // stored codes stay in use.
            fetchConfig()
        }
    }

    private fun fetchConfig() {
        context?.let {
            if (verifyAvailableNetwork(it)) {
                configViewModel.getAppConfig()
            }
        }
    }

    private fun onConfigChanged(screenState: ScreenState<ConfigState>?){
        when(screenState){
            is ScreenState.Render -> {
                updateConfigValue(screenState.renderState)
            }
            else -> {}
        }
    }

    /**
     * Only the FetchAndSave state acts: it writes three codes, re-reads the one for this
     * lessonType and reloads, so the next version check uses the new value.
     */
    private fun updateConfigValue(renderState: Any?){
        when(renderState){
            is ConfigState.FetchAndSave -> {
                preferenceUtils.writePreferenceValue(
                    "multimedia_version_code",
                    renderState.config.multimediaVersionCode
                )
                preferenceUtils.writePreferenceValue(
                    "easy_bible_version_code",
                    renderState.config.easyBible
                )
                preferenceUtils.writePreferenceValue(
                    "search_bible_version_code",
                    renderState.config.searchInBible
                )
                getVersionCode()
                loadData()
            }
        }
    }

    private fun loadData() {
        // The result does not return here; it arrives later as a state through onChanged and
        // updateUI.
        context?.let { videoViewModel.getLocalGenericVideo(lessonType) }
    }

    private fun fetchData() {
        context?.let {
            // Without a network, the progress indicator is dismissed and the internet error is
            // shown instead of a fetch.
            if (verifyAvailableNetwork(it)) {
                videoViewModel.getGenericVideos(lessonType)
            } else {
                dismissProgressDialog()
                setErrorDetails(ERROR_INTERNET)
            }
        }
    }

    /**
     * A null list means nothing is stored locally, so it is fetched; an empty list shows the
     * no-data error.
     */
    private fun showCollections(videos: List<VideoEntity>?) {
        if (videos == null) {
            fetchData()
        } else {
            if (videos.isEmpty()) {
                setErrorDetails(ERROR_NO_DATA)
            } else {
                showData()
                contentAdapter.clear()
                var season = ""
                videos.forEach {
                    // A header is added only when the season changes from the previous item, so
                    // the list must be ordered by season; seasons A, A, B give header A, two
                    // items, header B, one item, while A, B, A would give three headers.
                    if (season.isEmpty() || season != it.season) {
                        season = it.season
                        contentAdapter.add(SeasonHolder(season))
                    }
                    // Each item gets the three handlers below as function references for its taps.
                    contentAdapter.add(
                        MultimediaHolder(
                            it,
                            ::onShowMultimedia,
                            ::onOpenFacebook,
                            ::onOpenInstagram
                        )
                    )
                }
            }
        }
    }

    private fun setErrorDetails(error: Int) {
        hideData()
        context?.let {
            // These defaults remain if the error code matches none of the three cases.
            var errorMessage = getString(R.string.no_internet_found)
            var errorImg = R.drawable.no_internet_img
            when (error) {
                ERROR_INTERNET -> {
                    errorMessage = getString(R.string.no_internet_found)
                    errorImg = R.drawable.no_internet_img
                }
                ERROR_MAINTENANCE -> {
                    errorMessage = getString(R.string.maintenance_error)
                    errorImg = R.drawable.no_data_found
                }
                ERROR_NO_DATA -> {
                    errorMessage = getString(R.string.no_data_found)
                    errorImg = R.drawable.no_data_found
                }
            }
            // Glide loads the drawable resource into the square image inside the error container
            // that hideData just made visible.
            Glide.with(it).load(errorImg)
                .into(rootView.findViewById<SquareImageview>(R.id.siv_multimedia_list_error_image))
            rootView.findViewById<TextView>(R.id.siv_multimedia_list_error_msg).text = errorMessage
        }
    }

    private fun showData() {
        // showData and hideData toggle the list and the error container in opposite ways, so only
        // one is visible.
        rootView.findViewById<RecyclerView>(R.id.rv_list).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.multimedia_list_error_container).visibility =
            View.GONE
    }

    private fun hideData() {
        rootView.findViewById<LinearLayout>(R.id.multimedia_list_error_container).visibility =
            View.VISIBLE
        rootView.findViewById<RecyclerView>(R.id.rv_list).visibility = View.GONE
    }

    private fun onChanged(state: ScreenState<VideoState>?) {
        context?.let {
            // Cleared on every state, null included, so a pull to refresh never leaves the spinner
            // running.
            rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_list_refresh_layout).isRefreshing =
                false
            when (state) {
                null -> {
                }
                is ScreenState.Render -> {
                    updateUI(state.renderState)
                }
                ScreenState.Loading -> {
                    showProgressDialog()
                }
                ScreenState.InternetError -> {
                    dismissProgressDialog()
                    setErrorDetails(ERROR_INTERNET)
                    view?.let {
                        Snackbar.make(
                            it,
                            getString(R.string.no_internet_found),
                            Snackbar.LENGTH_LONG
                        )
                            .setAction(getString(R.string.ok_label), null).show()
                    }
                }
                ScreenState.ErrorServer -> {
                    dismissProgressDialog()
                    setErrorDetails(ERROR_MAINTENANCE)
                }
                else -> {
                    // Any other state only dismisses the progress indicator.
                    dismissProgressDialog()
                }
            }
        }
    }

    /**
     * One fetch cycle runs: FetchAndSave calls fetchData, SaveMeditationList stores the result,
     * DataSaved reloads it locally, and ShowCollection checks the version and displays the list.
     */
    private fun updateUI(renderState: Any?) {
        context?.let {
            when (renderState) {
                is VideoState.SaveMeditationList -> {
                    // The fetched version becomes the local one, so the reload after saving
                    // shows it.
                    localMultimediaVersionCode = renderState.collections.versionCode
                    videoViewModel.insert(renderState.collections)
                }
                is VideoState.FetchAndSave -> {
                    fetchData()
                }
                is VideoState.DataSaved -> {
                    videoViewModel.getLocalGenericVideo(lessonType)
                }
                is VideoState.ShowCollection -> {
                    validateForShowCollection(renderState.multimediaVersionCode, renderState.videos)
                }
                else -> {
                    dismissProgressDialog()
                }
            }
        }
    }

    // Local videos are shown when no version is stored or it matches the remote one; otherwise they are fetched again.
    private fun validateForShowCollection(multimediaVersionCode: Int, videos: List<VideoEntity>?){
        // Example: local 3 and remote 3 show the list; local 3 and remote 4 fetch again, and the
        // save then sets the local code to the fetched one before the reload.
        if (localMultimediaVersionCode == DEFAULT_VERSION_CODE ||
            localMultimediaVersionCode == multimediaVersionCode
        ) {
            showCollections(videos)
            // Dismissed only after showing; the fetch branch keeps the indicator until a later
            // state.
            dismissProgressDialog()
        } else {
            fetchData()
        }
    }

    /**
     * Logs the tap with the platform name, then opens Instagram for the given user.
     */
    fun onOpenInstagram(userId: String, videoEntity: VideoEntity) {
        context?.let {
            logSocialMediaEvent("instagram", videoEntity)
            getOpenInstagramIntent(it, userId)
        }
    }

    fun onOpenFacebook(userId: String, videoEntity: VideoEntity) {
        context?.let {
            logSocialMediaEvent("facebook", videoEntity)
            // Facebook also receives the fb field of the video.
            getOpenFacebookIntent(it, userId, videoEntity.fb)
        }
    }

    fun onShowMultimedia(videoEntity: VideoEntity) {
        context?.let {
            // The detail screen opens only with a network; otherwise a snackbar reports that no
            // connection was found, and nothing is logged.
            if (verifyAvailableNetwork(it)) {
                logVideoEvent(videoEntity)
                activity?.let { fragmentActivity ->
                    FragmentUtil.addFragment(
                        fragmentActivity,
                        R.id.fl_multimedia_activity_container,
                        VideoDetailFragment.newInstance(videoEntity),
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

    private fun logVideoEvent(videoEntity: VideoEntity) {
        with(videoEntity) {
            // The event carries the video's author, lesson number, title and language, together
            // with this fragment's lessonType.
            AnalyticsUtil.sendVideoEvent(
                AnalyticClick(author, lessonNumber, videoTitle, this@VideoGenericListFragment.lessonType, language)
            )
        }
    }

    private fun logSocialMediaEvent(socialMedia: String, videoEntity: VideoEntity) {
        with(videoEntity) {
            // Same event as logVideoEvent, with the social platform name added as the last
            // argument.
            AnalyticsUtil.sendVideoEvent(
                AnalyticClick(
                    author,
                    lessonNumber,
                    videoTitle,
                    this@VideoGenericListFragment.lessonType,
                    language,
                    socialMedia
                )
            )
        }
    }

    companion object {
        private const val ARG_LESSON_TYE = "lesson_type"

        /**
         * Intended factory: it stores lessonType under ARG_LESSON_TYE, where onCreate reads it.
         */
        fun newInstance(lessonType: String) =
            VideoGenericListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_LESSON_TYE, lessonType)
                }
            }
    }


}
