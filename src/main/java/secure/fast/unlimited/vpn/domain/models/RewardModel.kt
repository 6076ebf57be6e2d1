/*
 * Domain result of a reward call, holding the device id, uuid and isLimited.
 */
package secure.fast.unlimited.vpn.domain.models

data class RewardModel(val id: Long, val uuid: String, val isLimited: Int)
