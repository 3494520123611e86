/*
 * Shows the About screen through view binding. onCreateView inflates the layout, onViewCreated
 * fills the version label once the view exists, and onDestroyView drops the binding so no view is
 * held after teardown.
 */
package com.bravilia.jesusfaith.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.base.BaseFragment
import com.bravilia.jesusfaith.databinding.FragmentAboutBinding

class AboutFragment : BaseFragment() {
    private var _binding: FragmentAboutBinding? = null

    /**
     * Non-null access to the binding. It is valid only between onCreateView and onDestroyView, and
     * throws outside that window.
     */
    private val binding get() = _binding!!

    lateinit var donateApp: TextView
    lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    private fun initView() {
        // Setup is skipped when the fragment is not attached, since getString needs a context.
        context ?: return
        binding.tvAboutVersion.text =
            String.format(getString(R.string.only_version_name), "1.1.7", "14")
    }


    companion object {

        @JvmStatic
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }

    }

}
