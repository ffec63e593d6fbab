/*
 * Keeps one configuration of type CONFIG in memory, taken either from a JSON file downloaded into
 * the app data folder or from a raw resource bundled with the app. The config getter prefers the
 * downloaded copy and falls back to the bundled one, and both are read lazily through createConfig
 * and cached in fields. processRemoteConfigResponseStream saves a download to the file, and
 * onImportRemoteConfig makes a parsed result current. startImportDefaultConfig resets to the
 * bundled copy and records its version in preferencesProvider.
 */
package com.altetec.polagram.service

import com.altetec.polagram.App
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import org.apache.commons.io.IOUtils

abstract class BaseConfigHolderService<CONFIG>(configFileName: String) : BaseConfigService<CONFIG>() {

    /**
     * Файл для последующей загрузки удалённой конфигурации
     */
    private val configFile: File = File(App.getDataFolder(), configFileName + ".json")

    /**
     * Cached result of readRemoteConfig. Null means nothing is loaded yet or there is no usable
     * file, so each access retries the read.
     */
    private var remoteConfig: CONFIG? = null

    private var defaultConfig: CONFIG? = null

    /**
     * Получение конфигурации
     */
    val config: CONFIG?
        get() {
            val remoteConfig = getRemoteConfig()
            return if (remoteConfig != null) {
                remoteConfig
            } else {
                getDefaultConfig()
            }
        }

    /**
     * Получение уникального идентификатора ресурса локальной конфигурации
     */
    protected abstract val defaultConfigId: Int

    /**
     * Получение локальной конфигурации
     * @return Конфиг приложения
     */
    @Synchronized
    protected fun getDefaultConfig(): CONFIG? {
        if (null == defaultConfig) {
            // A failed read leaves the field null, so the resource is parsed again on the next
            // call.
            defaultConfig = readDefaultConfig()
        }
        return defaultConfig
    }

    /**
     * Получение удалённой конфигурации
     * @return Конфиг приложения
     */
    protected open fun getRemoteConfig(): CONFIG? {
        if (null == remoteConfig) {
            remoteConfig = readRemoteConfig()
        }
        return remoteConfig
    }

    /**
     * Обработка потока ответа при загрузке удалённой конфигурации
     * @param stream Поток ответа
     * @return Поток ответа
     */
    @Throws(Exception::class)
    fun processRemoteConfigResponseStream(stream: InputStream): InputStream {
        // Overwrites any earlier download with the full response, then returns a new stream over
        // the saved file that the caller must close. The cached remoteConfig is not changed here,
        // so getRemoteConfig keeps returning an older cached value until onImportRemoteConfig
        // runs.
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(configFile)
            IOUtils.copy(stream, fos)
        } catch (e: Exception) {
            throw e
        } finally {
            IOUtils.closeQuietly(fos)
        }
        return FileInputStream(configFile)
    }

    /**
     * Команда загрузке локальной конфигурации
     */
    @Throws(Exception::class)
    override fun startImportDefaultConfig() {
        val config = getDefaultConfig()

        if (null != config) {
            // Clearing the remote cache and deleting the file makes the config getter return the
            // bundled copy.
            onImportLocalConfig(config)

            preferencesProvider.clear()
            // Storing 80305 makes importDefaultConfig skip this import while the provider returns
            // that value.
            preferencesProvider.setDefaultConfigVersion(80305)
        } else {
            throw IllegalStateException("Unable to load configuration")
        }
    }

    open fun onImportLocalConfig(config: CONFIG) {
        defaultConfig = config
        remoteConfig = null
        configFile.delete()
    }

    open fun onImportRemoteConfig(config: CONFIG) {
        remoteConfig = config
    }

    /**
     * Загрузка локальной конфигурации
     * @return Конфиг приложения
     * @see InputStream
     *
     * @see com.altetec.polagram.domain.Config
     */
    private fun readDefaultConfig(): CONFIG? {
        try {
            val inputStream = context.resources.openRawResource(defaultConfigId)
            // use closes the resource stream, and any read or parse failure yields null.
            return inputStream.use { createConfig(it) }
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * Загрузка удалённой конфигурации
     * @return Конфиг приложения
     * @see InputStream
     *
     * @see com.altetec.polagram.domain.Config
     */
    private fun readRemoteConfig(): CONFIG? {
        if (!configFile.exists()) {
            return null
        }

        var stream: InputStream? = null
        try {
            stream = FileInputStream(configFile)
            return createConfig(stream)
        } catch (e: Exception) {
            //file corrupted
            configFile.delete()
            // Resetting the update time to 0 makes the elapsed time in importRemoteConfig large
            // enough to pass any update limit, so a new download is allowed at once.
            preferencesProvider.setUpdateTimeMilliseconds(0)
        } finally {
            IOUtils.closeQuietly(stream)
        }
        return null
    }

    @Throws(IOException::class)
    protected abstract fun createConfig(stream: InputStream): CONFIG
}
