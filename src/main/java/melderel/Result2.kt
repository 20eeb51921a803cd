/*
 * Holds either a successful value or the Throwable of a failure.
 */
package melderel

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
}
