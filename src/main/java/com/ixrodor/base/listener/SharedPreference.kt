/*
 * Two empty nested marker interfaces, SetPref and GetPref, with no members.
 */
package com.ixrodor.base.listener

interface SharedPreference {
    interface SetPref{}
    interface GetPref{}
}
