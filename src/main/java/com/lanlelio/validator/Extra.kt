/*
 * Holds one mutable flag, customListener, false until set; @Keep retains it through code
 * shrinking.
 */
package com.lanlelio.validator

import androidx.annotation.Keep

@Keep
class Extra {

    var customListener: Boolean = false
}
