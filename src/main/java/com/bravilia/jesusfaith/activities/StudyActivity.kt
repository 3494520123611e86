/*
 * Shows one lesson and lets the user switch between its intro, study and multimedia screens with a
 * bottom navigation bar, each swapped into the same container. The lesson title and position
 * arrive as intent extras and feed every fragment that is created. While the showDialog flag is
 * set, both a navigation tap and the back button first open a confirmation dialog, and only its
 * negative callback goes ahead. At startup it also asks ConfigViewModel for the app config when a
 * network is available, and stores four version codes in preferences once a FetchAndSave state is
 * rendered.
 */
package com.bravilia.jesusfaith.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.bravilia.core.interfaces.DialogListener
import com.bravilia.core.utils.FragmentUtil
import com.bravilia.core.utils.UiMessagesUtil
import com.bravilia.core.utils.indexToLessonNumber
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.config.ConfigState
import com.bravilia.jesusfaith.config.ConfigState.FetchAndSave
import com.bravilia.jesusfaith.config.ConfigViewModel
import com.bravilia.jesusfaith.intro.IntroFragment
import com.bravilia.jesusfaith.lesson.LessonFragment
import com.bravilia.jesusfaith.multimedia.video.VideoLessonListFragment
import com.bravilia.jesusfaith.persistence.ScreenState
import com.bravilia.jesusfaith.persistence.ScreenState.Render
import com.google.android.material.bottomnavigation.BottomNavigationView

class StudyActivity : BaseActivity() {
    private lateinit var configViewModel: ConfigViewModel
    private var title: String = ""
    /**
     * Stays -1 when the intent has no extras, which stops the initial intro fragment from being
     * shown.
     */
    private var index: Int = -1
    /**
     * Returns false so the bar does not mark the item itself; bottomNavigationLogic checks it only
     * when navigation really happens, so a tap that stops at the dialog leaves the old selection
     * visible.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        if (!item.isChecked) {
            if (showDialog) {
                UiMessagesUtil.confirmExitDialog(
                    this,
                    R.string.title_confirmation,
                    R.string.msg_exiting_confirmation,
                    R.string.label_cancel,
                    R.string.label_salir,
                    object : DialogListener {
                        // Empty: this callback leaves the user on the current screen.
                        override fun positive() {

                        }
                        override fun negative() {
                            bottomNavigationLogic(item)
                        }
                    }
                )
            } else {
                bottomNavigationLogic(item)
            }
        }
        false
    }

    /**
     * Returns true for the three known menu ids and false for any other id. The intro and
     * multimedia branches clear showDialog, but the study branch leaves the flag as it was.
     */
    fun bottomNavigationLogic(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_intro -> {
                if (!item.isChecked) {
                    item.isChecked = true
                    showDialog = false
                    FragmentUtil.replaceFragment(
                        this,
                        R.id.lesson_container,
                        IntroFragment.newInstance(title, index),
                        "intro_fragment_tag"
                    )
                }
                return true
            }

            R.id.navigation_study -> {
                if (!item.isChecked) {
                    item.isChecked = true
                    FragmentUtil.replaceFragment(
                        this,
                        R.id.lesson_container,
                        LessonFragment.newInstance(title, index),
                        "lesson_fragment_tag"
                    )
                }
                return true
            }

            R.id.navigation_multimedia -> {
                if (!item.isChecked) {
                    item.isChecked = true
                    showDialog = false
                    FragmentUtil.replaceFragment(
                        this,
                        R.id.lesson_container,
                        VideoLessonListFragment.newInstance("Jov", indexToLessonNumber(index)),
                        "multimedia_fragment_tag"
                    )
                }
                return true
            }
        }
        return false
    }

    /**
     * The layout is set first so that initUi can find nav_view, and the observer is registered
     * before the config request it reports on.
     */
    override fun onCreateAfter(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_study)
        initObservers()
        initUi()
    }

    private fun initObservers() {
        configViewModel = ViewModelProvider(this).get(ConfigViewModel::class.java)
        configViewModel.getState().observe(this, ::onChanged)
        // Without a network no config is requested, so the stored version codes are not updated on
        // this launch.
        if (verifyAvailableNetwork(this)) {
            configViewModel.getAppConfig()
        }
    }

    private fun onChanged(screenState: ScreenState<ConfigState>?) {
        // Any ScreenState other than Render is ignored.
        if (screenState is Render) updateUI(screenState.renderState)
    }

    private fun updateUI(renderState: ConfigState?) {
        // Only FetchAndSave writes anything; every other ConfigState leaves the preferences
        // untouched.
        when (renderState) {
            is FetchAndSave -> {
                preferenceUtils.writePreferenceValue("multimedia_version_code", renderState.config.multimediaVersionCode)
                preferenceUtils.writePreferenceValue("jov_study_version_code", renderState.config.jovLessonsCode)
                preferenceUtils.writePreferenceValue("easy_bible_version_code", renderState.config.easyBible)
                preferenceUtils.writePreferenceValue("search_bible_version_code", renderState.config.searchInBible)
            }
            else -> {}
        }
    }


    private fun initUi() {
        val extras = intent.extras
        if (extras != null) {
            // A missing title becomes "" and a missing position becomes 0, so with extras present
            // the index is always set.
            title = extras.getString("lesson_title", "")
            index = extras.getInt("position", 0)
        }
        /**
         * Bottom Navigation
         */
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // Opens on the intro only when a title was passed; for example, extras with position 3 but
        // no title leave the container empty until the user taps an item.
        if (index >= 0 && title.isNotEmpty()) {
            FragmentUtil.replaceFragment(
                this, R.id.lesson_container,
                IntroFragment.newInstance(title, index),
                "lesson_fragment_tag"
            )
        }
    }

    /**
     * While showDialog is set, the negative callback finishes the activity and the positive one
     * does nothing; otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        if (showDialog)
            UiMessagesUtil.confirmExitDialog(
                this,
                R.string.title_confirmation,
                R.string.msg_exiting_confirmation,
                R.string.label_cancel,
                R.string.label_salir,
                object : DialogListener {
                    override fun negative() {
                        this@StudyActivity.finish()
                    }

                    override fun positive() {

                    }
                }
            ) else super.onBackPressed()

    }

}
