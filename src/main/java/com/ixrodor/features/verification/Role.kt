/*
 * Declares three user roles: Parent, Student and Teacher.
 */
package com.ixrodor.features.verification

enum class Role {
    Parent,
    Student,
    Teacher
}
