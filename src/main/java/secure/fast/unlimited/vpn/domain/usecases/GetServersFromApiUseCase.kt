/*
 * Fetches the server list over the network, maps each DTO to a ServerModel and emits the list as
 * DtoState.Success. Any exception becomes DtoState.Error with its localized message.
 */
package secure.fast.unlimited.vpn.domain.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import secure.fast.unlimited.vpn.common.DtoState
import secure.fast.unlimited.vpn.data.mappers.toServerModel
import secure.fast.unlimited.vpn.domain.models.ServerModel
import secure.fast.unlimited.vpn.domain.repository.RemoteRepository

class GetServersFromApiUseCase @Inject constructor(
    private val repository: RemoteRepository
) {
    operator fun invoke(): Flow<DtoState<List<ServerModel>>> = flow {
        try {
            // An empty response maps to an empty list, which is still emitted as Success.
            val list = repository.getServersFromApi()
                .map { it.toServerModel() }

            emit(DtoState.Success(list))
        } catch (e: Exception) {
            // e.g: unknown host exception, when no internet
            emit(DtoState.Error(e.localizedMessage))
        }
    }
}
