// Stand-in for Groupie's GroupAdapter and GroupieViewHolder (not served here): a plain RecyclerView adapter.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder as ItemViewHolder

open class GroupieViewHolder(val root: View) : RecyclerView.ViewHolder(root)

class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private val items = mutableListOf<Item>()

    /**
     * This add takes only an Item, whereas Groupie's add accepts any Group, such as a Section that
     * holds many items.
     */
    fun add(item: Item) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getLayout()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) as VH

    override fun onBindViewHolder(holder: VH, position: Int) =
        items[position].bind(holder as ItemViewHolder, position)
}
