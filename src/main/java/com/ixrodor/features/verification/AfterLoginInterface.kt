/*
 * Declares an empty marker interface; it has no members.
 */
package com.ixrodor.features.verification

interface AfterLoginInterface
