/*
 * Declares the JitsiUtil class, which has no body or members here.
 */
package com.ixrodor.utils

class JitsiUtil
