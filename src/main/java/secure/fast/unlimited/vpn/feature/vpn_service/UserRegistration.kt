/*
 * Passes the uuid stored in DataStorePrefs to RegisterUseCase, logs each error state and saves the
 * password from each successful state back into DataStorePrefs. The call suspends until the result
 * flow completes, and runCatching swallows any exception along the way, so callers get no failure
 * signal.
 */
package secure.fast.unlimited.vpn.feature.vpn_service

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onEach
import secure.fast.unlimited.vpn.common.DtoState
import secure.fast.unlimited.vpn.common.extention.logger
import secure.fast.unlimited.vpn.domain.models.RegisterModel
import secure.fast.unlimited.vpn.domain.usecases.RegisterUseCase
import secure.fast.unlimited.vpn.utils.DataStorePrefs
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRegistration @Inject constructor(
    private val prefs: DataStorePrefs,
    private val registerUseCase: RegisterUseCase,
) {

    suspend fun userRegistrationAndSaveUserPassword() {
        logger("userRegistration")
        runCatching {
            // first() takes only the currently stored uuid and does not wait for later changes.
            val uuid: String = prefs.uuid.first()
            // last() collects the whole flow so onEach sees every state; an empty flow makes
            // last() throw, and runCatching absorbs that. A Success with null data saves nothing.
            registerUseCase.invoke(uuid = uuid)
                .onEach { state: DtoState<RegisterModel> ->
                    when (state) {
                        is DtoState.Error -> logger("user registration error: ${state.errorMessage}")
                        is DtoState.Success -> state.data?.let { prefs.setUserPassword(it.password) }
                    }
                }
                .last()
        }
    }
}
