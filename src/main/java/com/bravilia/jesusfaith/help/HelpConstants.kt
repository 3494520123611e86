/*
 * Holds three integer ids, 0 to 2, as shared constants.
 */
package com.bravilia.jesusfaith.help

object HelpConstants {
    const val HELP_ID = 0
    const val INFO_ID = 1
    const val CALL_ME = 2
}
