/*
 * Empty marker interface with no members for implementers to provide.
 */
package com.ixrodor.base.listener

interface Toast {
}
