/*
 * Reports true when any of a server model's name, IP, country or identity strings is empty,
 * stopping at the first empty one.
 */
package secure.fast.unlimited.vpn.common.extention

import secure.fast.unlimited.vpn.domain.models.ServerModel

fun ServerModel.isAnyPropertyEmpty(): Boolean {
    return this.name.isEmpty() ||
            this.ip.isEmpty() ||
            this.country.isEmpty() ||
            this.identity.isEmpty()
}
