/*
 * Shows one lesson of a study, picked by the position argument, and keeps the stored study in step
 * with the study bundled as a raw JSON resource. onViewCreated asks LessonViewModel for the stored
 * study, and a ShowData state reaches initStudy. initStudy then either saves the bundled study,
 * replaces the current lesson when its version code differs, or renders it. showData builds
 * question, characteristic and what-do views into three holder lists, and updateAdapter wraps them
 * in three adapter groups. The save button copies answers from lessonHolder into completeLesson
 * and the cached study and inserts that study; a SaveInfo state then turns the button green and
 * shows the read icon.
 */
package com.bravilia.jesusfaith.lesson

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravilia.core.customviews.GenericView
import com.bravilia.core.customviews.QuestionView
import com.bravilia.core.interfaces.StudyListener
import com.bravilia.core.room.study.entity.LessonEntity
import com.bravilia.core.room.study.entity.StudyEntity
import com.bravilia.core.utils.ParserUtil
import com.bravilia.core.utils.StringUtils
import com.bravilia.core.utils.UiMessagesUtil
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.activities.BaseActivity
import com.bravilia.jesusfaith.activities.LessonDetailActivity
import com.bravilia.jesusfaith.base.BaseFragment
import com.bravilia.jesusfaith.databinding.FragmentLessonBinding
import com.bravilia.jesusfaith.lesson.holders.GenericVerseHolder
import com.bravilia.jesusfaith.lesson.holders.LessonHolder
import com.bravilia.jesusfaith.persistence.ScreenState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import timber.log.Timber

class LessonFragment : BaseFragment(), StudyListener {

    /**
     * Set by updateAdapter. getAllData checks isInitialized, so a tap before any lesson is shown
     * does nothing.
     */
    lateinit var lessonHolder: LessonHolder

    private var title: String = ""

    /**
     * Position of the shown lesson in the study's lesson list, taken from the "position" argument;
     * every lesson lookup here indexes with it.
     */
    private var index = 0
    private var _binding: FragmentLessonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws outside that span.
     */
    private val binding get() = checkNotNull(_binding)
    private val contentAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * These three lists are cleared and refilled on each showData, and updateAdapter hands the
     * same list objects to the holders.
     */
    private val questionsHolder = mutableListOf<QuestionView>()
    private val characteristicHolder = mutableListOf<GenericView>()
    private val whatDoHolder = mutableListOf<GenericView>()
    /**
     * The lesson being shown; getAllData writes answers into it, then puts it back into study at
     * index.
     */
    private var completeLesson: LessonEntity? = null

    /**
     * dbLessonVersionCode tracks the stored lesson at index. jsonStudyVersionCode is the bundled
     * study's version, read by initStudy before it compares the stored study against it.
     */
    private var dbLessonVersionCode = DEFAULT_VERSION_CODE
    private var jsonStudyVersionCode = DEFAULT_VERSION_CODE

    private lateinit var lessonViewModel: LessonViewModel
    private lateinit var rootView: View
    /**
     * Cached stored study, set only when initStudy renders without updating; getAllData saves
     * nothing while it is null.
     */
    private var study: StudyEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("lesson_title", "")
            index = it.getInt("position", 0)
        }
        lessonViewModel = ViewModelProvider(this).get(LessonViewModel::class.java)
        lessonViewModel.getState().observe(this) { state ->
            onChanged(state)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLessonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // initUi runs first so the progress bar and adapter are in place before states come in.
        lessonViewModel.getStudy()
    }

    private fun initUi() {
        activity?.let {
            if (!it.isFinishing) {
                progressBar = binding.progressBarStudy
                binding.toolbar.title = title
                (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
                binding.fabSavingLesson.setOnClickListener { getAllData() }
                binding.rvLessons.apply {
                    adapter = contentAdapter
                    layoutManager = LinearLayoutManager(context)
                }
            }
        }
    }

    private fun saveLesson() {
        val study = getStudyJson()
        jsonStudyVersionCode = study.versionCode
        // Passes true here, where getAllData passes false, for the save that replaces the stored
        // study with the bundled one.
        lessonViewModel.insert(true, study)
    }

    private fun initStudy(dbStudyEntity: StudyEntity?) {
        jsonStudyVersionCode = getStudyJson().versionCode
        dbStudyEntity?.let { study ->
            if (study.lessons?.isEmpty() == true || study.versionCode != jsonStudyVersionCode) {
                saveLesson()
            } else {
                // Reached only when study versions match; a per-lesson version change then
                // replaces just the lesson at index, and nothing is rendered in this pass.
                if (shouldUpdate(study)) {
                    study.lessons?.let { lessons ->
                        if (lessons.isNotEmpty()) {
                            updateLesson(study, lessons)
                        }
                    }
                } else {
                    // The study is cached only on this branch, so answers can be saved only after
                    // a render from here.
                    this.study = study
                    study.lessons?.let { lessonList -> showData(lessonList) }
                }
            }
        } ?: saveLesson()
    }

    // Replaces the stored lesson at the current position with the one from the bundled JSON
    private fun updateLesson(dbStudy: StudyEntity, dbLessons: MutableList<LessonEntity>) {
        val json = getStudyJson()
        // The old lesson is removed first, so adding at index puts the bundled lesson in the same
        // slot. Example: with 3 lessons and index 1, removal leaves 2, and the add at 1 restores 3
        // with slot 1 replaced.
        dbLessons.remove(dbLessons[index])
        json.lessons?.get(index)?.let { newLesson ->
            if (index <= dbLessons.size) {
                dbLessons.add(
                    index,
                    newLesson
                )
            }
            Timber.i(dbLessons[index].toString())
            // copy keeps the study's other fields and carries the edited list.
            lessonViewModel.updateLesson(dbStudy.copy(lessons = dbLessons))
        }
    }

    private fun shouldUpdate(dbStudy: StudyEntity): Boolean {
        val json = getStudyJson()
        // A stored study with no lessons list counts as DEFAULT_VERSION_CODE.
        val dbCode = dbStudy.lessons?.get(index)?.versionCode ?: DEFAULT_VERSION_CODE
        // Example: bundled lesson version 3 against stored 2 gives true; a bundled study with no
        // lessons list also gives true.
        return json.lessons?.let { it[index].versionCode != dbCode } ?: true
    }

    /**
     * Reads and parses the raw resource on every call, so one initStudy pass can parse it up to
     * three times.
     */
    private fun getStudyJson(): StudyEntity {
        val jsonStudy = ParserUtil.getStringFromInputStream(
            resources.openRawResource(
                R.raw.fedejesus_study
            )
        )
        return Gson().fromJson(jsonStudy, StudyEntity::class.java)
    }

    private fun showData(lessonList: MutableList<LessonEntity>) {
        context?.let { ctx ->
           val selectedLesson = lessonList[index]
            val questionList = selectedLesson.questions
            val characteristicList = selectedLesson.characteristics
            val whatDoList = selectedLesson.whatDo
            // Clearing first keeps views from an earlier render out of the rebuilt groups.
            questionsHolder.clear()
            characteristicHolder.clear()
            whatDoHolder.clear()
            completeLesson = selectedLesson
            binding.ivTbRead.setOnClickListener { launchLessonDetail(selectedLesson) }
            questionList?.let { questions ->
                questions.forEach {
                    val questionView = QuestionView(ctx, this)
                    // Each question view gets the lesson-wide isAnswered flag along with its own
                    // question.
                    completeLesson?.let { lesson ->
                        questionView.setQuestion(it, lesson.isAnswered)
                    }
                    questionsHolder.add(questionView)
                }
            }

            characteristicList?.let { characteristics ->
                characteristics.forEach {
                    val characteristicsView = GenericView(ctx, this)
                    characteristicsView.setCharacteristics(it)
                    characteristicHolder.add(characteristicsView)
                }
            }
            // whatDo is handed whole to one view, unlike the per-item views built above.
            whatDoList?.let {
                val whatDoView = GenericView(ctx, this)
                whatDoView.setWhatDo(it)
                whatDoHolder.add(whatDoView)
            }
            updateAdapter()
        }
    }

    private fun updateAdapter() {
        // Clearing before adding keeps exactly three groups, in this order: questions,
        // characteristics, then what-do.
        contentAdapter.clear()
        lessonHolder = LessonHolder(questionsHolder)
        contentAdapter.add(lessonHolder)
        contentAdapter.add(GenericVerseHolder(characteristicHolder))
        contentAdapter.add(GenericVerseHolder(whatDoHolder))
    }

    private fun launchLessonDetail(lesson: LessonEntity) {
        context?.let {
            val intent = Intent(it, LessonDetailActivity::class.java)
            // The lesson goes as an intent extra, so LessonEntity must be Serializable or
            // Parcelable.
            intent.putExtra("study_lesson_detail", lesson)
            startActivity(intent)
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun getAllData() {
        activity?.let {
            if (!it.isFinishing && ::lessonHolder.isInitialized) {
                // The answers and a flag are destructured from isSaved; nothing is written unless
                // the flag is true.
                val (answers, saved) = lessonHolder.isSaved()
                if (saved && completeLesson != null) {
                    // Answers match questions by position: answer 0 goes to question 0, answer 1
                    // to question 1, and so on.
                    answers.forEachIndexed { ind, answer ->
                        completeLesson?.questions?.get(
                            ind
                        )?.myAnswer = answer
                    }
                    completeLesson?.isAnswered = true
                    completeLesson?.let { lesson ->
                        study?.lessons?.set(index, lesson)
                    }
                    // Saved with false, unlike saveLesson's true; nothing is saved while study is
                    // null.
                    study?.let { study -> lessonViewModel.insert(false, study) }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun showVerse(verse: String, verseText: String) {
        activity?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(StringUtils.toSpannedText(verse))
                .setMessage(StringUtils.toSpannedText(verseText))
                .setPositiveButton(android.R.string.yes, null)
                .setIcon(R.drawable.ic_text_black)
                .show()
        }
    }

    private fun saveVersionCode(study: StudyEntity) {
        // getOrNull leaves dbLessonVersionCode unchanged when index is past the list's end.
        study.lessons?.getOrNull(index)?.let {
            dbLessonVersionCode = it.versionCode
        }
    }

    private fun saveCompleted() {
        activity?.let {
            // Clearing showDialog undoes the flag that somethingChanged set, once a save has
            // finished.
            if (it is BaseActivity) it.showDialog = false
            lessonCompleted()
            UiMessagesUtil.showSuccessToast(it)
        }
    }

    /**
     * Also reachable through StudyListener; it only recolours the save button and shows the read
     * icon.
     */
    override fun lessonCompleted() {
        context?.let {
            binding.fabSavingLesson.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(it, R.color.green))
            binding.ivTbRead.visibility = View.VISIBLE
        }
    }

    override fun somethingChanged() {
        activity?.let {
            // Any change flags the activity through showDialog = true until saveCompleted clears
            // it.
            if (it is BaseActivity) it.showDialog = true
        }
    }

    private fun onChanged(screenState: ScreenState<LessonState>?) {
        // States can arrive while the fragment has no context; they are then ignored.
        context ?: return
        screenState ?: return
        when (screenState) {
            is ScreenState.Render -> updateUI(screenState.renderState)
            ScreenState.Loading -> showProgressDialog()
            ScreenState.InternetError -> {
                dismissProgressDialog()
                Snackbar.make(rootView, getString(R.string.msg_no_internet), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.label_ok), null).show()
            }
            else -> {}
        }
    }

    private fun updateUI(renderState: LessonState) {
        context ?: return
        when (renderState) {
            is LessonState.ShowData -> {
                val studyEntity = renderState.studyEntity
                if (studyEntity != null) {
                    saveVersionCode(studyEntity)
                }
                // initStudy runs even when studyEntity is null, and in that case saves the bundled
                // study.
                initStudy(studyEntity)
                dismissProgressDialog()
            }
            is LessonState.SaveInfo -> {
                dismissProgressDialog()
                saveCompleted()
            }
            is LessonState.DataSaved -> lessonViewModel.getStudy()

            else -> dismissProgressDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps it from outliving the view.
        _binding = null
    }

    companion object {

        private const val DEFAULT_VERSION_CODE = 1

        /**
         * Stores the title and position under the keys onCreate reads; a missing position defaults
         * to 0 there.
         */
        fun newInstance(lessonNumber: String, indice: Int) =
            LessonFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("lesson_title", lessonNumber)
                        putInt("position", indice)
                    }
                }
    }
}
