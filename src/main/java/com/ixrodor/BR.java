/*
 * Declares BR as an empty public class with no fields, constructors or methods of its own.
 */
package com.ixrodor;

public class BR {
}
