/*
 * Usage counters for one uuid; totalBytes is stored, not derived here.
 */
package secure.fast.unlimited.vpn.domain.models

data class UserStatisticModel(
    val uuid: String,
    val sessions: Int,
    val activeTime: Long,
    val inputBytes: Long,
    val outputBytes: Long,
    val totalBytes: Long
)
