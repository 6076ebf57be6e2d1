/*
 * Asks the backend for a user's limits, sending the device locale and a fixed "android" platform
 * string. The answer comes back as a cold Flow that emits a DtoState Success or Error each time it
 * is collected.
 */
package secure.fast.unlimited.vpn.domain.usecases

import android.content.Context
import android.os.Build
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import secure.fast.unlimited.vpn.common.DtoState
import secure.fast.unlimited.vpn.data.mappers.toUserLimitsModel
import secure.fast.unlimited.vpn.domain.models.UserLimitsModel
import secure.fast.unlimited.vpn.domain.repository.RemoteRepository

class CheckUserLimitsUseCase @Inject constructor(
    private val context: Context,
    private val repository: RemoteRepository
) {
    operator fun invoke(uuid: String): Flow<DtoState<UserLimitsModel>> = flow {
        try {
            // API 24 and up exposes a locale list whose first entry is the preferred one; older
            // devices have only the single locale field.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }

            // locale.toString() sends the language_country form, for example en_US.
            val response = repository.checkUserLimits(
                uuid = uuid,
                locale = locale.toString(),
                platform = "android",
            )

            emit(DtoState.Success(response.toUserLimitsModel()))
        } catch (e: Exception) {
            // e.g: unknown host exception, when no internet
            emit(DtoState.Error(e.localizedMessage))
        }
    }
}
