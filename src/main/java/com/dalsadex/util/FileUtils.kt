package com.dalsadex.util

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

object FileUtils {
    private const val ONE_KB = 1024L
    private const val ONE_MB = ONE_KB * ONE_KB

    /**
     * Caps each transferFrom request at 30 MB.
     */
    private const val FILE_COPY_BUFFER_SIZE = ONE_MB * 30

    /**
     * Recognizes whether passed path is file-alike path or not
     */
    fun isFilePath(path: String): Boolean {
        val pathDelimiterIndex = path.indexOf("://")
        if (pathDelimiterIndex != -1) {
            val scheme = path.substring(0, pathDelimiterIndex).lowercase(Locale.ENGLISH)
            if (scheme == "file" || scheme == "content") {
                return true
            }
        } else if (path.isNotEmpty()) {
            return true
        }

        return false
    }

    /**
     * Retrieve file extension from path or URI
     */
    @JvmStatic
    fun getFileExtension(pathOrUri: String): String? {
        // Example: "IMG.JPG" gives "jpg"; "photo." and "photo" give null.
        val dotPosition = pathOrUri.lastIndexOf('.')
        if (dotPosition != -1 && pathOrUri.length - dotPosition > 1) {
            return pathOrUri.substring(dotPosition + 1).lowercase(Locale.ENGLISH)
        }
        return null
    }

    /**
     * Checks whether two paths point to the same file entity
     */
    fun isSamePath(path1: String?, path2: String?): Boolean {
        if (path1 == path2) {
            return true
        }

        // Null and empty are treated as equal to each other.
        if (path1.isNullOrEmpty()) {
            return path2.isNullOrEmpty()
        } else if (path2.isNullOrEmpty()) {
            return false
        }

        return unwrapFromUri(path1) == unwrapFromUri(path2)
    }

    /**
     * Returns path from URI
     */
    fun unwrapFromUri(uri: String): String {
        if (uri.isEmpty()) {
            return uri
        }

        var startIndex = 0

        // check if passed URI contains scheme separator
        val schemeSeparatorIndex = uri.indexOf("://")
        if (schemeSeparatorIndex != -1) {
            startIndex = schemeSeparatorIndex + 3
            if (uri.getOrNull(startIndex) == '/') {
                startIndex++
            }
        }

        return when {
            // path starting with slash
            uri.getOrNull(startIndex) == '/' -> uri.substring(startIndex)

            // path starting with some driver letter
            uri.getOrNull(startIndex + 1) == ':' -> uri.substring(startIndex)

            else -> {
                "/${uri.substring(startIndex)}"
            }
        }
    }

    /**
     * Converts path to URI format
     */
    @JvmStatic
    fun wrapToUri(path: String): String {
        if (path.isEmpty()) {
            return path
        }

        if (path.contains("://")) {
            return path
        }

        return if (path[0] == '/') {
            "file://$path"
        } else {
            "file:///$path"
        }
    }

    /**
     * Copies a file to a new location preserving the file date.
     * <p>
     * This method copies the contents of the specified source file to the specified destination file.
     * The directory structure is created if necessary.
     *
     * @param source          an existing file to copy, must not be `null`
     * @param destination     the new file, must not be `null`
     * @param preserveFileDate true if the file date of the copy should be the same as the original
     *
     * @throws IllegalArgumentException if source or destination is `null`
     * @throws IOException              if source or destination is invalid
     * @throws IOException              if an I/O error occurs during copying
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun copyFile(source: File?, destination: File?, preserveFileDate: Boolean = true) {
        requireNotNull(source) { "Source must not be null" }
        requireNotNull(destination) { "Destination must not be null" }

        with(source) {
            if (!exists()) {
                throw FileNotFoundException("Source '$this' does not exist")
            }

            if (isDirectory) {
                throw IOException("Source '$this' exists but is a directory")
            }

            // Canonical paths catch the same file reached through different relative forms.
            if (canonicalPath == destination.canonicalPath) {
                throw IOException("Source '$this' and destination '$destination' are the same")
            }
        }

        val parentFile = destination.parentFile
        // mkdirs returns false when the directory already exists, so isDirectory decides whether
        // that is an error.
        if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory) {
            throw IOException("Destination '$parentFile' directory cannot be created")
        }

        if (destination.exists() && !destination.canWrite()) {
            throw IOException("Destination '$destination' exists but is read-only")
        }

        doCopyFile(source, destination, preserveFileDate)
    }

    private fun doCopyFile(srcFile: File, destFile: File, preserveFileDate: Boolean) {
        if (destFile.exists() && destFile.isDirectory) {
            throw IOException("Destination '$destFile' exists but is a directory")
        }

        FileInputStream(srcFile).channel.use { fis ->
            FileOutputStream(destFile).channel.use { fos ->
                val size = fis.size()
                var pos: Long = 0
                var count: Long
                while (pos < size) {
                    count = if ((size - pos) > FILE_COPY_BUFFER_SIZE) {
                        FILE_COPY_BUFFER_SIZE
                    } else {
                        size - pos
                    }
                    // transferFrom may move fewer bytes than asked, so the position advances by
                    // the count actually copied. Example: a 70 MB file goes across in requests of
                    // 30, 30 and 10 MB.
                    pos += fos.transferFrom(fis, pos, count)
                }
            }
        }

        // Runs after both channels are closed and catches a short copy, for instance when the
        // source changed size during the copy.
        if (srcFile.length() != destFile.length()) {
            throw IOException("Failed to copy full contents from '$srcFile' to '$destFile'")
        }

        if (preserveFileDate) {
            // The result of setLastModified is not checked.
            destFile.setLastModified(srcFile.lastModified())
        }
    }

    /**
     * Deletes a file, never throwing an exception. If file is a directory, delete it and all sub-directories.
     *
     * The difference between File.delete() and this method are:
     *
     *  * A directory to be deleted does not have to be empty.
     *  * No exceptions are thrown when a file or directory cannot be deleted.
     *
     * @param filename  file name to delete. Can be null
     * @return          true if the file or directory was deleted, otherwise false
     */
    fun deleteQuietly(filename: String?): Boolean {
        return if (filename == null) {
            false
        } else {
            deleteQuietly(File(filename))
        }
    }

    /**
     * Deletes a file, never throwing an exception. If file is a directory, delete it and all sub-directories.
     *
     * The difference between File.delete() and this method are:
     *
     *  * A directory to be deleted does not have to be empty.
     *  * No exceptions are thrown when a file or directory cannot be deleted.
     *
     * @param file  File or directory to delete. Can be null.
     * @return true if the file or directory was deleted, otherwise false
     */
    fun deleteQuietly(file: File?): Boolean {
        file ?: return false
        // Failures while emptying a directory are swallowed; delete below then returns false if
        // anything remained.
        try {
            if (file.isDirectory) {
                cleanDirectory(file)
            }
        } catch (ignored: Exception) {
        }

        return try {
            file.delete()
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * Cleans a directory without deleting it.
     */
    @Throws(IOException::class)
    fun cleanDirectory(directory: File) {
        require(directory.exists()) { "$directory does not exist" }
        require(directory.isDirectory) { "$directory is not a directory" }

        val files = directory.listFiles()
        if (files != null) {
            // Deletion goes on through the remaining entries after a failure, and only the last
            // IOException is rethrown.
            var exception: IOException? = null
            for (file in files) {
                try {
                    forceDelete(file)
                } catch (ioe: IOException) {
                    exception = ioe
                }
            }

            if (exception != null) {
                throw exception
            }
        } else {
            throw IOException("Failed to list contents of $directory")
        }
    }

    /**
     * Deletes a file. If file is a directory, delete it and all sub-directories.
     */
    @Throws(IOException::class)
    fun forceDelete(file: File) {
        if (file.isDirectory) {
            deleteDirectory(file)
        } else {
            // Existence is read before deleting, so the error says whether the file was missing or
            // could not be removed.
            val filePresent = file.exists()
            if (!file.delete()) {
                if (!filePresent){
                    throw IOException("File does not exist: $file")
                }
                val message = "Unable to delete file: $file"
                throw IOException(message)
            }
        }
    }

    /**
     * Deletes a directory recursively.
     */
    @Throws(IOException::class)
    fun deleteDirectory(directory: File) {
        // A missing directory is a no-op here, while forceDelete throws for a missing plain file.
        if (!directory.exists()) {
            return
        }

        cleanDirectory(directory)
        if (!directory.delete()) {
            val message = "Unable to delete directory $directory."
            throw IOException(message)
        }
    }
}
