package com.bravilia.core.model

/**
 * Envelope of the registration API's answers.
 */
data class DataResponse<T>(
    val success: Boolean = false,
    val message: String? = null,
    val data: T? = null
)
