/*
 * Loads a typed config from a JSON file in the app data folder and keeps it in memory after the
 * first read. Subclasses supply parsing and validation, and every read runs both through
 * createValidatedConfig. A remote response is written to a temporary file and checked from there
 * before it replaces the stored file and the cached value. A stored file that fails to load is
 * deleted and its saved update time and version are set to zero. errorTracker must be set before a
 * remote response can fail.
 */
package com.dalsadex.service

import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.util.ConfigPreferencesProvider
import com.dalsadex.util.IOUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

abstract class BaseConfigService<CONFIG>(configName: String) {
    val preferencesProvider = ConfigPreferencesProvider(configName)
    private val configFileName = "$configName.json"

    private var remoteConfig: CONFIG? = null

    lateinit var errorTracker: ErrorTracker

    @Throws(IOException::class)
    abstract fun createConfig(stream: InputStream): CONFIG
    abstract fun validateConfig(config: CONFIG)

    private fun getConfigFile() = File(AppService.getFolder(AppService.FOLDER_DATA), configFileName)

    /**
     * A null result is not cached, so while no valid file exists each call reads the disk again.
     */
    fun getConfig(): CONFIG? {
        if (remoteConfig == null) {
            // Read locally stored config file
            remoteConfig = readConfigFile()
        }
        return remoteConfig
    }

    @Throws(Exception::class)
    fun processRemoteConfigResponseStream(stream: InputStream) {
        // Save to temporary file
        val tmpFile = File(getConfigFile().parentFile, "$configFileName.tmp")
        stream.use { responseStream ->
            FileOutputStream(tmpFile).use { output ->
                responseStream.copyTo(output)
            }
        }
        // On failure the exception is rethrown as BrokenModelException, leaving the stored file
        // and the cached value unchanged.
        val result = FileInputStream(tmpFile).use { stream ->
            try {
                // Read model class
                createValidatedConfig(stream)
            } catch (error: Exception) {
                errorTracker.logError("Api", error, configFileName)
                throw BrokenModelException(error)
            }
        }
        // Replace config file
        getConfigFile().delete()
        // If the rename fails, the temp file is copied over the target instead and stays on disk.
        if (!tmpFile.renameTo(getConfigFile())) {
            tmpFile.copyTo(getConfigFile(), true)
        }
        // The cache is updated only after the file has been replaced.
        remoteConfig = result
    }

    open fun readConfigFile(): CONFIG? {
        var stream: InputStream? = null
        return try {
            stream = readConfigStream()
            if (stream != null) {
                createValidatedConfig(stream)
            } else {
                null
            }
        } catch (error: Exception) {
            // Corrupted file
            getConfigFile().delete()
            // The saved update time and version are cleared together with the file.
            preferencesProvider.updateTimeMilliseconds = 0
            preferencesProvider.configVersion = 0
            null
        } finally {
            IOUtils.closeQuietly(stream)
        }
    }

    @Throws(FileNotFoundException::class)
    open fun readConfigStream(): InputStream? {
        return if (getConfigFile().exists()) {
            FileInputStream(getConfigFile())
        } else {
            null
        }
    }

    @Throws(IOException::class)
    private fun createValidatedConfig(stream: InputStream): CONFIG {
        return createConfig(stream).also { validateConfig(it) }
    }

    /**
     * Wraps a parse or validation failure of a remote response.
     */
    class BrokenModelException(error: Throwable) : RuntimeException(error)
}
