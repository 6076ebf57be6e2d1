/*
 * Fetches usage statistics for a user id from the backend and emits the mapped result as
 * DtoState.Success in a cold Flow. Any exception is caught and emitted as an Error.
 */
package secure.fast.unlimited.vpn.domain.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import secure.fast.unlimited.vpn.common.DtoState
import secure.fast.unlimited.vpn.data.mappers.toUserStatisticModel
import secure.fast.unlimited.vpn.domain.models.UserStatisticModel
import secure.fast.unlimited.vpn.domain.repository.RemoteRepository

class GetUserStatisticUseCase @Inject constructor(
    private val repository: RemoteRepository
) {
    operator fun invoke(uuid: String): Flow<DtoState<UserStatisticModel>> = flow {
        try {
            val response = repository.getUserStatistic(uuid)

            emit(DtoState.Success(response.toUserStatisticModel()))
        } catch (e: Exception) {
            // Uses message rather than localizedMessage, unlike the other remote use cases; either
            // may be null.
            emit(DtoState.Error(e.message))
        }
    }
}
