/*
 * Builds the FAQ screen. onCreateView inflates the layout, wires a vertical RecyclerView to a
 * FaqAdapter, and then fills it from two parallel string-array resources. Entry i pairs
 * help_titles[i] with help_infos[i].
 */
package com.bravilia.jesusfaith.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.base.BaseFragment

class FaqFragment: BaseFragment() {

    private lateinit var rootView: View

    private lateinit var recyclerView: RecyclerView
    private lateinit var faqAdapter: FaqAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        rootView = inflater.inflate(R.layout.fragment_help, container, false)

        initViews(rootView)

        return rootView
    }

    private fun initViews(rootView: View) {
        // Without an attached context no list is set up, and the adapter field stays
        // uninitialized.
        val context = context ?: return

        recyclerView = rootView.findViewById(R.id.rv_help_list)

        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager

        faqAdapter = FaqAdapter(context)
        recyclerView.adapter = faqAdapter

        addHelps()
    }

    private fun addHelps() {
        val helpData = ArrayList<HelpDataItem>()

        val helpTitles = resources.getStringArray(R.array.help_titles)
        val helpInfos = resources.getStringArray(R.array.help_infos)

        // The loop runs over the titles' indices, so helpInfos must hold at least as many entries.
        // For example, three titles need three infos, or the indexing throws.
        for (i in helpTitles.indices) {
            helpData.add(HelpDataItem(helpTitles[i], helpInfos[i]))
        }

        faqAdapter.setList(helpData)

    }

    companion object {

        @JvmStatic
        fun newInstance(): FaqFragment {
            return FaqFragment()
        }

    }



}
