// Stand-in for Groupie's kotlin-android-extensions Item and GroupieViewHolder (not served here).
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

class GroupieViewHolder(root: View) : com.xwray.groupie.GroupieViewHolder(root)

abstract class Item {
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: GroupieViewHolder, position: Int)
}
