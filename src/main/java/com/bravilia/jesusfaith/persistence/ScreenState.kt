/*
 * Sealed state a screen observes: singleton objects for loading, refresh and failures, plus
 * wrappers carrying an error message, an error body or render data.
 */
package com.bravilia.jesusfaith.persistence

sealed class ScreenState<out T> {

    object Loading : ScreenState<Nothing>()
    object Refresh : ScreenState<Nothing>()
    object ErrorServer : ScreenState<Nothing>()
    object InternetError : ScreenState<Nothing>()
    class ShowErrorMessage<String>(var errorMessage: String) : ScreenState<String>()
    class ShowErrorBody<out T>(val errorBody: T) : ScreenState<T>()
    class Render<out T>(val renderState: T) : ScreenState<T>()

}
