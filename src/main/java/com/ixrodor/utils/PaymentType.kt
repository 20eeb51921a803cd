/*
 * Lists two payment type constants with no fields or methods.
 */
package com.ixrodor.utils

enum class PaymentType {
    Esewa,
    Melderel
}
