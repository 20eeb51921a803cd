/*
 * Declares CompositeSignal, an empty class with no members.
 */
package com.ixrodor.ivy.signal

class CompositeSignal
