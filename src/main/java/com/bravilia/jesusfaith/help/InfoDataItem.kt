/*
 * Pairs a title with a nullable image reference that InfoAdapter loads through Glide.
 */
package com.bravilia.jesusfaith.help

import java.io.Serializable

data class InfoDataItem(
    var title: String = "",
    var image: Int?
): Serializable
