/*
 * Value holder for one language option: display name, code and flag drawable id.
 */
package com.ixrodor.components

import com.google.errorprone.annotations.Keep

@Keep
data class MstLanguagePojo(val language: String, val languageCode: String, val flag: Int)
