/*
 * Names the two permission kinds, notification and write storage.
 */
package com.ixrodor.ivy.utils

enum class PermissionType {
    Notification,
    WriteStorage
}
