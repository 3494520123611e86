/*
 * Loads a stream fully into one string in memory; use closes the stream even when reading throws.
 */
package com.bravilia.core.utils

import java.io.InputStream

object ParserUtil {
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    fun getStringFromInputStream(inputStream: InputStream): String =
        inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
}
