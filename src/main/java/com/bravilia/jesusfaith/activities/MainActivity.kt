/*
 * Home screen that lists the lessons from a string array resource and opens a chosen one in
 * StudyActivity. During onCreateAfter it first subscribes to ConfigViewModel and asks for the
 * remote app config only when a network is available. It then builds the list and, when no stored
 * user name exists, sends the user to RegisterActivity. Each config result rendered as
 * FetchAndSave stores four version codes in preferences for other screens to read. The lesson
 * adapter gets the typeface and text size that the base class loaded before this method runs.
 */
package com.bravilia.jesusfaith.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravilia.core.interfaces.OnLessonClick
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.adapters.LessonsAdapter
import com.bravilia.jesusfaith.config.ConfigState
import com.bravilia.jesusfaith.config.ConfigViewModel
import com.bravilia.jesusfaith.persistence.ScreenState
import com.bravilia.jesusfaith.register.RegisterActivity

class MainActivity : NavActivity(), OnLessonClick {

    private var lessonSavedFlag = ""
    private var lessonAdapter: LessonsAdapter? = null
    override fun getLayoutResId() = R.layout.activity_main
    private lateinit var configViewModel: ConfigViewModel

    override fun onCreateAfter(savedInstanceState: Bundle?, container: FrameLayout) {
        //first evaluates if the internet flag is on
        initObservers()
        initAll()
    }

    private fun initObservers() {
        configViewModel = ViewModelProvider(this).get(ConfigViewModel::class.java)
        // The observer is attached before the fetch starts, so the first state the view model
        // emits is not missed.
        configViewModel.getState().observe(this) { onChanged(it) }
        if (verifyAvailableNetwork(this)) {
            configViewModel.getAppConfig()
        }
    }

    private fun initAll() {
        // The stored value is read into a field; when nothing is stored, the default gives an
        // empty string.
        lessonSavedFlag = preferenceUtils.getStringValue("lessons_saved", "").toString()

        val lessonsList = resources.getStringArray(R.array.studies)
        val rcvLessons = findViewById<RecyclerView>(R.id.rcv_studies)
        rcvLessons.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // This activity acts both as the context and as the click listener the adapter reports
        // taps to.
        lessonAdapter = LessonsAdapter(typeFontFamily, selectedSize, this, this)
        lessonAdapter?.addLessonList(lessonsList.toMutableList())
        rcvLessons.adapter = lessonAdapter

        val username = preferenceUtils.getStringValue("user_name_firestore", "")
        // A null or empty stored name means the user has not registered, so registration opens on
        // top of this list at startup.
        if (username.isNullOrEmpty()) {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    override fun OnClickListener(view: View, position: Int) {
        val username = preferenceUtils.getStringValue("user_name_firestore", "")
        // Only positions 0 to 8 are open without registration; for example, tapping position 9
        // with no stored name opens RegisterActivity instead of the lesson.
        if (username.isNullOrEmpty() && position >= 9) {
            startActivity(Intent(this, RegisterActivity::class.java))
        } else {
            val intent = Intent(this, StudyActivity::class.java)
            // The title is added only when the adapter exists; the position is always sent so
            // StudyActivity can tell which lesson was picked.
            lessonAdapter?.let { intent.putExtra("lesson_title", it.getTitle(position)) }
            intent.putExtra("position", position)
            startActivity(intent)
        }
    }

    private fun onChanged(screenState: ScreenState<ConfigState>?) {
        when (screenState) {
            is ScreenState.Render -> updateUI(screenState.renderState)
            else -> {}
        }
    }

    private fun updateUI(renderState: ConfigState) {
        when (renderState) {
            is ConfigState.FetchAndSave -> {
                preferenceUtils.writePreferenceValue(
                    "multimedia_version_code",
                    renderState.config.multimediaVersionCode
                )
                preferenceUtils.writePreferenceValue(
                    "jov_study_version_code",
                    renderState.config.jovLessonsCode
                )
                preferenceUtils.writePreferenceValue(
                    "easy_bible_version_code",
                    renderState.config.easyBible
                )
                preferenceUtils.writePreferenceValue(
                    "search_bible_version_code",
                    renderState.config.searchInBible
                )
            }
            else -> {}
        }
    }
}
