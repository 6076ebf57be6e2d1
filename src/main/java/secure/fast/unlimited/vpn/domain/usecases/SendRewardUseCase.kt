/*
 * Sends a reward request for a uuid and reports the mapped RewardModel as a single DtoState
 * emission, so callers collect an outcome instead of catching exceptions.
 */
package secure.fast.unlimited.vpn.domain.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import secure.fast.unlimited.vpn.common.DtoState
import secure.fast.unlimited.vpn.data.mappers.toRewardModel
import secure.fast.unlimited.vpn.domain.models.RewardModel
import secure.fast.unlimited.vpn.domain.repository.RemoteRepository

class SendRewardUseCase @Inject constructor(private val repository: RemoteRepository) {

    /**
     * Nothing is sent until the flow is collected, and each collection sends again.
     */
    operator fun invoke(uuid: String): Flow<DtoState<RewardModel>> = flow {
        try {
            val result = repository.sendReward(uuid)
            val rewardModel = result.toRewardModel()
            emit(DtoState.Success(rewardModel))
        } catch (exception: Exception) {
            emit(DtoState.Error(exception.message))
        }
    }

}
