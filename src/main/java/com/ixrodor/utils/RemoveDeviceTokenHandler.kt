package com.ixrodor.utils

/**
 * This class implements the [(Void?) -> Unit] functional interface, and is responsible for handling the remove device token operation.
 * The class takes in a callback function as an argument which is invoked after the operation is complete.
 * @property callback A [Function1] instance that takes a [Boolean] value as an argument. This function is invoked after the remove device token operation is complete.
 */
class RemoveDeviceTokenHandler(
    private val callback: (Boolean) -> Unit
) : (Void?) -> Unit {
    /**
     * The Void argument is ignored. Dialogs are dismissed first, and the callback only ever
     * receives true.
     */
    override fun invoke(p1: Void?) {
        UserInterfaceUtil.dismissDialogs()
        callback(true)
    }
}
