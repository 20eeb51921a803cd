/*
 * Null-check helper: isNotNull returns true only for a non-null argument.
 */
package com.lanlelio.validator.utils

class ValidatorEmptyUtil {
	companion object {
		fun <T : Any> isNotNull(arg: T?) : Boolean{
			return arg != null;
		}
	}

}
