/*
 * Declares an empty Model type that IvyInteractionModel implements.
 */
package com.ixrodor.ivy.interactions

interface IvyInteractionContract {

    interface Model {}

}
