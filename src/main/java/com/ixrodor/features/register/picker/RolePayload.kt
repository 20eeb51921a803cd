/*
 * Wraps the presenter's current role under the "ROLE" key as a map.
 */
package com.ixrodor.features.register.picker

class RolePayload (presenter: RegisterPickerPresenter) : HashMap<String, Any?>() {
    init {
        put("ROLE", presenter.role)
    }
}
