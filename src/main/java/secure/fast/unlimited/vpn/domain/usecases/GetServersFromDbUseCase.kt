/*
 * Exposes the repository's Flow of stored server profiles unchanged, so collectors must handle a
 * null list.
 */
package secure.fast.unlimited.vpn.domain.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import secure.fast.unlimited.vpn.domain.models.UserProfileModel
import secure.fast.unlimited.vpn.domain.repository.LocalRepository

class GetServersFromDbUseCase @Inject constructor(private val repository: LocalRepository) {
    operator fun invoke(): Flow<List<UserProfileModel>?> = repository.getServersFromDb()
}
