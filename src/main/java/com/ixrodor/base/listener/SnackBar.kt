/*
 * Three empty nested marker interfaces, Info, ActionInfo and NetworkError, with no members.
 */
package com.ixrodor.base.listener

interface SnackBar {

    interface Info
    interface ActionInfo
    interface NetworkError
}
