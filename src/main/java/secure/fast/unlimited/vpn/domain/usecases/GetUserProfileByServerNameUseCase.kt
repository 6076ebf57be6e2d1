/*
 * Looks up a stored profile by server name by returning the repository's Flow directly. Its values
 * may be null, so collectors must handle a missing profile.
 */
package secure.fast.unlimited.vpn.domain.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import secure.fast.unlimited.vpn.domain.models.UserProfileModel
import secure.fast.unlimited.vpn.domain.repository.LocalRepository

class GetUserProfileByServerNameUseCase @Inject constructor(private val repository: LocalRepository) {
    operator fun invoke(serverName: String): Flow<UserProfileModel?> =
        repository.getUserProfileByServerName(serverName)
}
