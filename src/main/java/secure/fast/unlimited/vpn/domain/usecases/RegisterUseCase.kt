/*
 * Registers a uuid remotely and exposes the mapped result as a one-value DtoState flow, turning
 * failures into error states rather than thrown exceptions.
 */
package secure.fast.unlimited.vpn.domain.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import secure.fast.unlimited.vpn.common.DtoState
import secure.fast.unlimited.vpn.data.mappers.toRegisterModel
import secure.fast.unlimited.vpn.domain.models.RegisterModel
import secure.fast.unlimited.vpn.domain.repository.RemoteRepository

class RegisterUseCase @Inject constructor(private val repository: RemoteRepository) {

    /**
     * Cold flow: the request reruns on each collection.
     */
    operator fun invoke(uuid: String): Flow<DtoState<RegisterModel>> = flow {
        try {
            val result = repository.register(uuid)
            val registerModel = result.toRegisterModel()
            emit(DtoState.Success(registerModel))
        } catch (exception: Exception) {
            // Request or mapping failures land here; the message may be null.
            emit(DtoState.Error(exception.message))
        }
    }

}
