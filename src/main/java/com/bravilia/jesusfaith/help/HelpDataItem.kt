/*
 * Pairs a help topic's title with the HTML text FaqAdapter renders.
 */
package com.bravilia.jesusfaith.help

import java.io.Serializable

data class HelpDataItem(
    var topicName: String = "",
    var topicData: String = ""
): Serializable
