/*
 * Result wrapper where Success fills only data and Error only errorMessage, leaving the other
 * field null.
 */
package secure.fast.unlimited.vpn.common

sealed class DtoState<T>(
    val data: T? = null,
    val errorMessage: String? = null,
) {

    class Success<T>(data: T) : DtoState<T>(data = data)

    class Error<T>(errorMessage: String?) : DtoState<T>(errorMessage = errorMessage)
}
