/*
 * Declares a class whose companion object holds no constants or members.
 */
package com.lanlelio.validator

class ValidationErrorMessageIndo {
    companion object
}
