/*
 * Shows a list of help options and sends a tap on a row to the matching screen. onCreateView
 * inflates the layout. initView connects a RecyclerView to an InfoAdapter that is built with this
 * fragment as its click callback. addHelps then fills the adapter from a string array, pairing
 * each entry with one of three icons. The adapter reports the tapped row's position back through
 * clickPos. That call either swaps in an about or FAQ fragment on the back stack, or starts the
 * registration activity in contact mode.
 */
package com.bravilia.jesusfaith.help

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.base.BaseFragment
import com.bravilia.jesusfaith.persistence.JFConstants
import com.bravilia.jesusfaith.register.RegisterActivity

class InfoHelpFragment : BaseFragment(), OnClickPosition {

    private lateinit var rootView: View
    private lateinit var infoAdapter: InfoAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_info_help_list, container, false)

        initView(rootView)

        return rootView
    }

    private fun initView(rootView: View) {
        // If the fragment has no context, neither the adapter nor the list is set up.
        context?.let {
            infoAdapter = InfoAdapter(it, this)
            val rvHelps = rootView.findViewById<RecyclerView>(R.id.rv_help_list)
            rvHelps.layoutManager = LinearLayoutManager(rvHelps.context)
            rvHelps.adapter = infoAdapter

            addHelps()
        }
    }

    private fun addHelps() {
        val items = ArrayList<InfoDataItem>()
        val optionsList = resources.getStringArray(R.array.info_options)
        val imagesList = arrayListOf(
            R.drawable.ic_info_black_24dp,
            R.drawable.ic_help_white,
            R.drawable.img_call
        )

        // Each option string is paired with the icon at the same index, so the info_options array
        // may hold at most three entries; a fourth would make imagesList[i] throw.
        for (i in optionsList.indices) {
            val name = optionsList[i]
            val img = imagesList[i]
            items.add(InfoDataItem(name, img))
        }

        infoAdapter.setList(items)
    }

    override fun clickPos(position: Int) {
        var fragment: BaseFragment? = null
        var tag: String = ""

        // Positions follow the order of info_options; any other position leaves fragment null, so
        // nothing happens.
        when (position) {
            0 -> {
                fragment = AboutFragment.newInstance()
                tag = "about"
            }

            1 -> {
                fragment = FaqFragment.newInstance()
                tag = "faq"
            }

            // Contact opens a separate activity, so fragment stays null and no fragment
            // transaction follows.
            2 -> {
                activity?.let {
                    val intent = Intent(it, RegisterActivity::class.java)
                    intent.putExtra("register_form_type", JFConstants.CONTACT_REGISTER)
                    startActivity(intent)
                }
            }

        }
        fragment?.let {
            activity?.run {
                // replaces the current fragment and adds the transaction to the back stack
                supportFragmentManager.beginTransaction().replace(R.id.fag_help_container, it)
                    .addToBackStack(tag).commit()
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment InfoHelpFragment.
         */

        @JvmStatic
        fun newInstance() = InfoHelpFragment()
    }
}
