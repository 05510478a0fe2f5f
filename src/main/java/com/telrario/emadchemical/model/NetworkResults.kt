/*
 * Live data observers branch on Success or Error to show a list or a message.
 */
package com.telrario.emadchemical.model

/**
 * The outcome of one fetch: its model, or the exception that stopped it.
 */
sealed class NetworkResults<out T> {
    data class Success<out T>(val data: T) : NetworkResults<T>()
    data class Error(val exception: Exception) : NetworkResults<Nothing>()
}
