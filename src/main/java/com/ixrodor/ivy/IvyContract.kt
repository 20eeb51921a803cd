/*
 * Empty marker interface that model classes such as IvyModel implement.
 */
package com.ixrodor.ivy

interface IvyContract {
    interface Model
}
