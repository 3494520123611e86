/*
 * Runs the settings screen: it loads stored text size, dark mode, typography and language
 * preferences into widgets, lets the user change them, writes them back and restarts the main
 * activity. Control runs onCreateAfter, then initViewElement, then setupSettings, which styles the
 * labels and wires the switch, seek bar, spinners and save button. The listeners only record
 * pending choices in selectedTextSize, typographySelection, languageSelection and the inherited
 * darkModeStatus. saveSettings persists those fields rather than reading the widgets, and both
 * save and discard end in restartApp.
 */
package com.bravilia.jesusfaith.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import com.bravilia.jesusfaith.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * One onItemSelected handler serves both spinners, because it rereads each spinner's current item
 * whichever one fired.
 */
class SettingsActivity : BaseActivity(), AdapterView.OnItemSelectedListener {

    private lateinit var tvSize: TextView
    private lateinit var seekBarTextSize: SeekBar
    private lateinit var txtSizeSample: TextView
    private lateinit var btnSave: Button
    private lateinit var darkMode: Switch
    private lateinit var typography: TextView
    private lateinit var spTypography: Spinner
    private lateinit var tvLanguage: TextView
    private lateinit var spLanguage: Spinner
    /**
     * The initial 15 is never shown, since textSizeSetup overwrites it from the stored preference
     * before any listener can read it.
     */
    private var selectedTextSize: Int = 15
    private var typographySelection = ""
    private var languageSelection = ""

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_settings)
        initViewElement()
    }

    /**
     * Every lookup must finish before setupSettings, because the setup methods touch these
     * lateinit fields and would throw UninitializedPropertyAccessException otherwise.
     */
    private fun initViewElement() {
        tvSize = findViewById(R.id.tv_text_size_info)
        seekBarTextSize = findViewById(R.id.seek_bar_size_selection)
        txtSizeSample = findViewById(R.id.tv_settings_size_sample)
        btnSave = findViewById(R.id.btn_settings_save_all)
        darkMode = findViewById(R.id.switch_settings_dark_mode)
        typography = findViewById(R.id.tv_settings_typography)
        spTypography = findViewById(R.id.spinner_settings_typography)
        tvLanguage = findViewById(R.id.tv_settings_language)
        spLanguage = findViewById(R.id.spinner_settings_language)
        setupSettings()
    }

    private fun setupSettings() {
        allTextSetup()
        darkModeSetup()
        textSizeSetup()
        languageListSetup()
        btnSave.setOnClickListener { saveSettings() }
    }

    private fun darkModeSetup() {
        if (loadNightModeState() == true) {
            // The state is restored before the change listener is attached, so restoring it does
            // not set darkModeStatus. A null result counts as off.
            darkMode.isChecked = true
        }
        // Toggling only recolours the size sample as a preview. The chosen value takes effect only
        // after saving and restarting.
        darkMode.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                darkModeStatus = true
                txtSizeSample.setBackgroundColor(Color.rgb(48, 48, 48))
                txtSizeSample.setTextColor(Color.rgb(255, 255, 255))
            } else {
                darkModeStatus = false
                txtSizeSample.setBackgroundColor(Color.rgb(240, 240, 240))
                txtSizeSample.setTextColor(Color.rgb(66, 66, 66))
            }
        }
    }

    private fun textSizeSetup() {
        // With no stored pref_size this gives 16. The next line reads the same key with this value
        // as its fallback, so both lines agree.
        selectedTextSize = preferenceUtils.getIntValue("pref_size", DEFAULT_TEXT_SIZE)
        seekBarTextSize.progress = preferenceUtils.getIntValue("pref_size", this.selectedTextSize)
        // The minimum can only be set from API 26 up. On older devices the bar can go down to 0,
        // which the listener clamps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBarTextSize.min = MIN_DEFAULT_TEXT_SIZE
        }
        seekBarTextSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Values at or below the minimum become 5. For example, a bar at 3 shows 5 in the
                // label, sets the sample to 5 sp and stores 5.
                var progress = seekBarTextSize.progress
                if (progress <= MIN_DEFAULT_TEXT_SIZE) {
                    progress = MIN_DEFAULT_TEXT_SIZE
                }
                tvSize.text =
                        String.format(getString(R.string.msg_text_size_info), progress)
                txtSizeSample.textSize = progress.toFloat()
                this@SettingsActivity.selectedTextSize = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // no need to implement
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // no need to implement
            }
        })
        // The stored progress was set before the listener was attached, so the label and sample
        // are filled in here by hand.
        txtSizeSample.textSize = selectedTextSize.toFloat()
        tvSize.text = String.format(getString(R.string.msg_text_size_info), selectedTextSize)
    }

    private fun languageListSetup() {
        // If no entry matches the stored text, getPositionItem returns 0 and the first entry is
        // selected.
        typographySelection = preferenceUtils.getStringValue("pref_typography", "Catamaran-Regular").toString()
        var adapter = ArrayAdapter.createFromResource(this, R.array.spinner_tipografia, R.layout.spinner_item)
        adapter.setDropDownViewResource(R.layout.spinner_dropdawn_item)
        spTypography.adapter = adapter
        spTypography.setSelection(getPositionItem(spTypography, typographySelection))
        spTypography.onItemSelectedListener = this

        languageSelection = preferenceUtils.getStringValue("pref_language", "Español").toString()
        adapter = ArrayAdapter.createFromResource(this, R.array.spinner_idioma, R.layout.spinner_item)
        adapter.setDropDownViewResource(R.layout.spinner_dropdawn_item)
        spLanguage.adapter = adapter
        spLanguage.setSelection(getPositionItem(spLanguage, languageSelection))
        spLanguage.onItemSelectedListener = this
    }

    private fun allTextSetup() {
        tvSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize)
        darkMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize)
        typography.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize)
        tvLanguage.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize)
        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize)

        tvSize.setTypeface(typeFontFamily, Typeface.NORMAL)
        darkMode.setTypeface(typeFontFamily, Typeface.NORMAL)
        typography.setTypeface(typeFontFamily, Typeface.NORMAL)
        tvLanguage.setTypeface(typeFontFamily, Typeface.NORMAL)
        btnSave.setTypeface(typeFontFamily, Typeface.NORMAL)
    }

    /**
     * Both fields are refreshed on every selection event, so a later save always sees the two
     * spinners' current items.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        languageSelection = spLanguage.selectedItem.toString()
        typographySelection = spTypography.selectedItem.toString()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        // no need to implement
    }

    /**
     * CLEAR_TOP removes any activities above an existing MainActivity in the task, and finish
     * closes this screen as well.
     */
    private fun restartApp() {
        startActivity(
            Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        finish()
    }

    /**
     * When the preference is missing this returns false, and darkModeSetup leaves the switch off.
     */
    override fun loadNightModeState(): Boolean? {
        return preferenceUtils.getBoolanValue("pref_dark_mode", false)
    }

    private fun saveSettings() {
        // The dark mode value comes from darkModeStatus, which only the switch listener
        // updates, rather than from the switch itself.
        preferenceUtils.writePreferenceValue("pref_dark_mode", darkModeStatus)
        preferenceUtils.writePreferenceValue("pref_size", this.selectedTextSize)
        preferenceUtils.writePreferenceValue("pref_typography", typographySelection)
        preferenceUtils.writePreferenceValue("pref_language", languageSelection)
        // Restarting happens only after all four values are written, so the restarted screens read
        // the new settings.
        restartApp()
        // The toast is built on applicationContext, which outlives this activity once finish has
        // been called.
        Toast.makeText(applicationContext, getString(R.string.msg_save_success), Toast.LENGTH_SHORT) .show()
    }

    /**
     * super is not called, so back never simply closes the screen. Both dialog buttons lead to
     * restartApp, while saving goes through saveSettings.
     */
    override fun onBackPressed() {
        MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.msg_exiting_without_save))
                .setPositiveButton(getString(R.string.save_label)) { _, _ -> saveSettings() }
                .setNegativeButton(getString(R.string.msg_save_without_save)) { dialog, _ ->
                    dialog.dismiss()
                    restartApp()
                }.setIcon(android.R.drawable.ic_dialog_alert)
                .show()
    }

    companion object {
        private const val DEFAULT_TEXT_SIZE = 16
        private const val MIN_DEFAULT_TEXT_SIZE = 5

        /**
         * Return the index of the spinner item matching the given value.
         *
         * @param spinner variable to spinner object.
         * @param itemSelected value selected from list.
         * @return Int with the index of the last item equal to [itemSelected] ignoring case, or 0.
         */
        fun getPositionItem(spinner: Spinner?, itemSelected: String?): Int {
            if (spinner != null) {
                var index = 0
                // Matches are not broken off early, so the last match wins. A null itemSelected
                // never equals any item, so it yields 0.
                for (i in 0 until spinner.count) {
                    // For example, with items "A", "b", "B" and itemSelected "b", both 1 and 2
                    // match and 2 is returned.
                    if (spinner.getItemAtPosition(i).toString().equals(itemSelected, ignoreCase = true)
                    ) {
                        index = i
                    }
                }
                return index
            }
            return 0
        }
    }
}
