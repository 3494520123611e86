/*
 * Shows one intro text, chosen by position, from a locally stored intro set, and re-seeds the
 * store from a bundled raw JSON file when needed. onCreate asks the view model for the stored
 * entity, and each render state comes back through onChanged and updateUI. A stored entity that is
 * missing, empty or whose versionCode differs from the bundled file's is replaced by the bundled
 * one. The resulting DataSaved state triggers another load, which then passes the check and is
 * displayed. The last entity that passed is kept in intro so a recreated view can redraw without a
 * new load.
 */
package com.bravilia.jesusfaith.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bravilia.core.room.study.entity.IntroEntity
import com.bravilia.core.room.study.entity.IntroInfoEntity
import com.bravilia.core.utils.ParserUtil
import com.bravilia.core.utils.StringUtils
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.base.BaseFragment
import com.bravilia.jesusfaith.persistence.ScreenState
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

class IntroFragment : BaseFragment() {
    private var title = ""
    private var index = 0
    private lateinit var rootView: View
    private lateinit var infoText: TextView
    private var introVersionCode: Int = 0
    private var intro: IntroEntity? = null

    private lateinit var introViewModel: IntroViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the title empty and the index at 0.
        arguments?.let {
            title = it.getString("lesson_title", "")
            index = it.getInt("position", 0)
        }
        introViewModel = ViewModelProvider(this).get(IntroViewModel::class.java)
        // Observing with the fragment's lifecycle delivers states only once it is started, which
        // is after onCreateView has set infoText.
        introViewModel.state.observe(this, Observer { onChanged(it) })

        introViewModel.getIntro()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_intro, container, false)

        rootView?.let {
            initView(it)
        }

        return rootView
    }

    private fun initView(rootView: View) {
        infoText = rootView.findViewById(R.id.tv_intro_info)
        // A recreated view shows the intro already loaded, which the observer does not deliver
        // again.
        intro?.allIntros?.let { showData(it) }
    }

    private fun initIntro(mIntroEntity: IntroEntity?) {
        val introList = mIntroEntity?.allIntros
        mIntroEntity?.let {
            // The whole bundled file is parsed just to read its versionCode for the comparison
            // below.
            introVersionCode = Gson().fromJson(ParserUtil.getStringFromInputStream(
                resources.openRawResource(R.raw.intros_study)), IntroEntity::class.java).versionCode
            // An empty list or a version other than the bundled one leads to re-seeding; a null
            // list passes but shows nothing.
            if (introList?.isEmpty() != true && mIntroEntity.versionCode == introVersionCode) {
                intro = mIntroEntity
                introList?.let { showData(it) }
            } else {
                saveIntros()
            }
        } ?: run {
            saveIntros()
        }
    }

    // Loads the bundled intros from the raw resource and stores them
    private fun saveIntros() {
        val introsJson = ParserUtil.getStringFromInputStream(
            resources.openRawResource(R.raw.intros_study)
        )
        val mIntroEntity = Gson().fromJson(introsJson, IntroEntity::class.java)
        introViewModel.insert(mIntroEntity)
    }

    private fun showData(lessonList: List<IntroInfoEntity>) {
        context?.let {
            // index is the position passed to newInstance and must lie within the list; for
            // example, position 2 needs at least three intros.
            val mIntroEntity = lessonList[index]
            infoText.textSize = selectedSize
            infoText.typeface = typeFontFamily
            infoText.text = StringUtils.toSpannedText(mIntroEntity.intro)
        }
    }

    private fun onChanged(screen: ScreenState<IntroState>?) {
        context?.let {
            // Null states are ignored, and a detached fragment ignores every state.
            screen?.let {
                when {
                    it is ScreenState.Render<IntroState> -> updateUI(it.renderState)
                    it == ScreenState.Loading -> {
                        showProgressDialog()
                    }
                    it == ScreenState.InternetError -> {
                        dismissProgressDialog()
                        val snackBar = Snackbar.make(rootView, getString(R.string.msg_no_internet), Snackbar.LENGTH_LONG)
                        snackBar.setAction(getString(R.string.label_ok), null).show()
                    }
                    else -> {
                        // Covers ErrorServer from a failed insert or load, so the dialog shown for
                        // Loading is closed.
                        dismissProgressDialog()
                    }
                }
            }
        }
    }

    private fun updateUI(renderState: Any?) {
        context?.let {
            when (renderState) {
                is IntroState.ShowData -> {
                    initIntro(renderState.introEntity)
                }
                is IntroState.DataSaved -> {
                    // Reloading sends the stored copy back through initIntro; since it came from
                    // the bundled file, its versionCode now matches and it is shown.
                    introViewModel.getIntro()
                }
                else -> {
                    // SaveInfo lands here.
                    dismissProgressDialog()
                }
            }
        }
    }

    companion object {
        /**
         * lessonNumber is stored under the same key that onCreate reads into title.
         */
        fun newInstance(lessonNumber: String, position: Int) =
            IntroFragment().apply {
                arguments = Bundle().apply {
                    putString("lesson_title", lessonNumber)
                    putInt("position", position)
                }
            }
    }
}
