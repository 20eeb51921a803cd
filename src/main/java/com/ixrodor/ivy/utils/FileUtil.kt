package com.ixrodor.ivy.utils

import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileUtil {

    companion object {
        /**
         * Returns before anything is deleted; the whole tree is deleted in one coroutine on
         * Dispatchers.Default.
         */
        fun deleteRecursive(fileOrDirectory: File) {
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    if (fileOrDirectory.isDirectory)
                        // For an unreadable directory listFiles returns null, so this throws and
                        // is caught below.
                        for (child in fileOrDirectory.listFiles()!!)
                            child.deleteRecursively()
                    fileOrDirectory.delete()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        /**
         * Calculate the size of a directory or file.
         * To be executed in the background
         * @param file the directory or file
         * @return the total size in bytes
         */
        fun calculateSize(file: File): Long {
            var size = 0L
            if (file.exists()) {
                if (!file.isDirectory) {
                    size += file.length()
                } else {

                    // A breadth-first queue of directories keeps the walk iterative, so deep trees
                    // don't grow the call stack.
                    val filesToExamine = LinkedList<File>()
                    filesToExamine.add(file)

                    while (isNotEmptyValue(filesToExamine)) {
                        val fileToBeExamined = filesToExamine.removeAt(0)
                        if (fileToBeExamined.exists()) {
                            val files = fileToBeExamined.listFiles()
                            if (files != null && isNotEmptyValue(files)) {
                                for (child in files) {
                                    // Directory entries add nothing themselves; only file lengths
                                    // count. E.g. a folder holding files of 3 and 5 bytes gives 8.
                                    if (child.isDirectory)
                                        filesToExamine.add(child)
                                    else size += child.length()
                                }
                            }
                        }
                    }
                }
            }
            return size
        }
    }
}
