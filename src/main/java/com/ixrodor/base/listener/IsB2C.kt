/*
 * Empty marker interface; implementing it adds no members or required behavior.
 */
package com.ixrodor.base.listener

interface IsB2C {
}
