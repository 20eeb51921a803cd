/*
 * Names three file kinds as lowercase constants: pdf, zip and docx.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent

enum class FileType {
    pdf, zip, docx
}
