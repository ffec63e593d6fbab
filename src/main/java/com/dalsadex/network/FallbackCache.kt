/*
 * Keeps a disk cache of HTTP responses, one entry per URL, keyed by the MD5 hex of the URL string.
 * put creates a record whose meta and body files have per-entry indexed names, and returns a
 * CacheRequestImpl whose sink writes the body. finishAndClose then writes the meta file and, if
 * the record is at least as recent as the stored one, moves both files onto the entry's root
 * paths. get serves the entry's root record through a CacheResponseImpl, which reads the root body
 * file lazily. All entry state is guarded by the entries list's monitor, and the meta format is a
 * fixed sequence of length-prefixed fields that the writer and reader must keep in the same order.
 */
package com.dalsadex.network

import com.dalsadex.util.Logger
import java.io.File
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.internal.closeQuietly
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.ForwardingSink
import okio.Path.Companion.toOkioPath
import okio.Sink
import okio.Source
import okio.buffer

class FallbackCache(private val cacheFolder: File) {

    private val fileSystem = FileSystem.SYSTEM
    /**
     * In-memory index of entries, also used as the lock for every read or write of entry fields.
     * The shown code only adds to it, so it grows by one for each distinct key seen.
     */
    private val entries = mutableListOf<CacheEntry>()

    /**
     * Returns null when the entry has no root record, either because none was ever promoted or
     * because its meta file was missing or failed to parse when the entry was first loaded.
     */
    operator fun get(request: Request): CacheResponse? {
        val entry = getEntry(request)
        val record = entry.rootRecord ?: return null
        return CacheResponseImpl(record)
    }

    /**
     * Only builds the record and its file paths; nothing is written to disk until the caller uses
     * the returned body sink. Any exception while resolving the entry is logged and turned into a
     * null result.
     */
    fun put(request: Request, response: Response): CacheRequest? {
        return try {
            val entry = getEntry(request)
            val record = createRecord(entry, request, response)
            CacheRequestImpl(entry, record)
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to create cache request", e)
            null
        }
    }

    /**
     * Called from finishAndClose after the body sink is closed. It writes the meta file next to
     * the body, then promotes both files to the root paths, or deletes them when a newer record is
     * already stored.
     */
    private fun finishEntryRecord(entry: CacheEntry, record: CacheRecord) {
        // Set only when the record has no content, its files are then removed
        var hadErrors = false
        try {

            // Check record
            if (!fileSystem.exists(record.contentFile)) {
                // Only this missing-content case sets the flag, so only here does the finally
                // block remove the record's meta and content files.
                hadErrors = true
                throw IllegalStateException("No cached content")
            }
            // mkdir creates only the last directory level, so the parent of cacheFolder must
            // already exist.
            if (!cacheFolder.exists()) {
                cacheFolder.mkdir()
            }

            // Write meta
            fileSystem
                .sink(record.metaFile)
                .buffer()
                .use { meta ->
                    meta.writeMetaString(record.url)
                    // Fields are written in exactly the order readRootRecord reads them back.
                    // Adding, removing or reordering a field here without the same change there
                    // breaks loading of every stored entry.
                    meta.writeMetaString(record.requestMethod)
                    meta.writeMetaHeaders(record.requestHeaders)
                    meta.writeMetaString(record.protocol.name)
                    meta.writeInt(record.code)
                    meta.writeMetaString(record.message)
                    meta.writeMetaHeaders(record.responseHeaders)
                    meta.writeMetaHandshake(record.handshake)
                    meta.writeLong(record.sentRequestMillis)
                    meta.writeLong(record.receivedResponseMillis)
                }

            // Rotate old cache in safe way
            synchronized(entries) {
                val existRecord = entry.rootRecord
                // Ties go to the new record. For example, with a stored record received at 1000, a
                // new one received at 1200 or 1000 is promoted, while one received at 900 falls
                // through to the deletes at the end of the method.
                if (existRecord == null || existRecord.receivedResponseMillis <= record.receivedResponseMillis) {
                    try {
                        // When no record is stored, the root path is deleted instead, clearing any
                        // leftover file so the move can proceed. The meta and content moves are
                        // tried separately, so a failure in one still lets the other run.
                        fileSystem.delete(existRecord?.metaFile ?: entry.rootMetaFile)
                        fileSystem.atomicMove(record.metaFile, entry.rootMetaFile)
                        // Repointing the record at the root paths lets later reads of this record
                        // find the promoted files.
                        record.metaFile = entry.rootMetaFile
                    } catch (e: Exception) {
                        Logger.error(LOG_TAG, "Failed to move cache meta file", e)
                    }

                    try {
                        fileSystem.delete(existRecord?.contentFile ?: entry.rootContentFile)
                        fileSystem.atomicMove(record.contentFile, entry.rootContentFile)
                        record.contentFile = entry.rootContentFile
                    } catch (e: Exception) {
                        Logger.error(LOG_TAG, "Failed to move cache content file", e)
                    }

                    entry.rootRecord = record
                    // Returning here skips the trailing deletes, which would otherwise remove the
                    // files just promoted, because the record's paths now point at the root files.
                    return
                }
            }

        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to save cache record", e)
            // This return also skips the trailing deletes, so a record that failed after its meta
            // write began keeps its indexed files unless hadErrors was set.
            return
        } finally {
            if (hadErrors) {
                try {
                    fileSystem.delete(record.metaFile)
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Failed to delete cache meta file", e)
                }
                try {
                    fileSystem.delete(record.contentFile)
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Failed to delete cache content file", e)
                }
            }
        }

        // A newer record is already stored
        fileSystem.delete(record.metaFile)
        fileSystem.delete(record.contentFile)
    }

    /**
     * The lookup scans the list linearly. On first use of a key it creates the entry and loads its
     * root record from disk while still holding the lock, so two callers cannot create duplicate
     * entries for one key.
     */
    private fun getEntry(request: Request): CacheEntry {
        val key = getKey(request.url)
        synchronized(entries) {
            var entry = entries.firstOrNull { it.key == key }
            if (entry == null) {
                entry = CacheEntry(
                    key,
                    File(cacheFolder, key + "." + FILE_META_EXT).toOkioPath(),
                    File(cacheFolder, key + "." + FILE_CONTENT_EXT).toOkioPath(),
                )
                entry.rootRecord = readRootRecord(entry)
                entries.add(entry)
            }
            return entry
        }
    }

    private fun createRecord(entry: CacheEntry, request: Request, response: Response): CacheRecord {
        // The post-increment under the lock gives each record of an entry a distinct index,
        // starting at 0 for every new entry, so records get names such as key-0.meta and
        // key-1.body.
        val recordIndex = synchronized(entries) { entry.recordIndex++ }
        return CacheRecord(
            request.url.toString(),
            request.method,
            request.headers,
            response.protocol,
            response.code,
            response.message,
            response.headers,
            response.handshake,
            response.sentRequestAtMillis,
            response.receivedResponseAtMillis,
            File(cacheFolder, entry.key + "-" + recordIndex + "." + FILE_META_EXT).toOkioPath(),
            File(cacheFolder, entry.key + "-" + recordIndex + "." + FILE_CONTENT_EXT).toOkioPath()
        )
    }

    /**
     * Returns null when the root meta file is absent or when anything fails while parsing it, such
     * as a truncated file or an unknown protocol name.
     */
    private fun readRootRecord(entry: CacheEntry): CacheRecord? {
        return if (!fileSystem.exists(entry.rootMetaFile)) null
        else try {
            fileSystem
                .source(entry.rootMetaFile)
                .buffer()
                .use {
                    CacheRecord(
                        it.readMetaString(),
                        it.readMetaString(),
                        it.readMetaHeaders(),
                        Protocol.valueOf(it.readMetaString()),
                        it.readInt(),
                        it.readMetaString(),
                        it.readMetaHeaders(),
                        it.readMetaHandshake(),
                        it.readLong(),
                        it.readLong(),
                        entry.rootMetaFile,
                        entry.rootContentFile
                    )
                }
        } catch (e: Throwable) {
            Logger.error(LOG_TAG, "Failed to load entry meta", e)
            null
        }
    }

    /** Meta string (UTF8) writer */
    private fun BufferedSink.writeMetaString(str: String) {
        // The prefix counts bytes, not characters: "é" has one character but is written as length
        // 2 followed by two bytes.
        val bytes = str.toByteArray()
        writeLong(bytes.size.toLong())
        write(bytes)
    }

    /** Meta string (UTF8) reader */
    private fun BufferedSource.readMetaString(): String {
        // readByteArray throws EOFException if fewer bytes remain than the prefix states, which
        // readRootRecord catches.
        return readByteArray(readLong()).toString(Charsets.UTF_8)
    }

    /** Meta headers writer */
    private fun BufferedSink.writeMetaHeaders(headers: Headers) {
        // Each header is stored as a single "name: value" line. Headers.Builder.add splits such a
        // line back at the first colon when reading.
        writeInt(headers.size)
        for ((key, value) in headers) {
            writeMetaString("$key: $value")
        }
    }

    /** Meta headers reader */
    private fun BufferedSource.readMetaHeaders(): Headers {
        val headers = Headers.Builder()
        val headersCount = readInt()
        for (headerIndex in 0 until headersCount) {
            headers.add(readMetaString())
        }
        return headers.build()
    }

    /** Meta handshake writer */
    private fun BufferedSink.writeMetaHandshake(handshake: Handshake?) {
        // A leading int flag of 0 or 1 records whether a handshake follows, so plain HTTP
        // responses store only the flag.
        if (handshake == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeMetaString(handshake.cipherSuite.javaName)
            writeMetaCertificates(handshake.peerCertificates)
            writeMetaCertificates(handshake.localCertificates)
            writeMetaString(handshake.tlsVersion.javaName)
        }
    }

    /** Meta handshake reader */
    private fun BufferedSource.readMetaHandshake(): Handshake? {
        if (readInt() == 0) {
            return null
        }
        // Reads in the same order the writer uses: cipher suite name, peer certificates, local
        // certificates, then TLS version name.
        val cipherSuite = CipherSuite.forJavaName(readMetaString())
        val peerCertificates = readMetaCertificates()
        val localCertificates = readMetaCertificates()
        val tlsVersion = TlsVersion.forJavaName(readMetaString())
        return Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates)
    }

    /** Meta certificates writer */
    private fun BufferedSink.writeMetaCertificates(certificates: List<Certificate>) {
        // A certificate count, then for each certificate its encoded bytes preceded by their
        // length as an int.
        writeInt(certificates.size)

        for (certificate in certificates) {
            val bytes = certificate.encoded
            writeInt(bytes.size)
            write(bytes)
        }
    }

    /** Meta certificates reader */
    private fun BufferedSource.readMetaCertificates(): List<Certificate> {

        val certificatesCount = readInt()

        // The X.509 factory is only created when at least one certificate has to be decoded.
        return if (certificatesCount == 0) emptyList() else {

            val certificateFactory = CertificateFactory.getInstance("X.509")
            val certificates = mutableListOf<Certificate>()

            for (certificateIndex in 0 until certificatesCount) {
                val bytesLength = readInt().toLong()
                val bytes = readByteArray(bytesLength)
                // Each certificate is rebuilt from exactly its own length-prefixed bytes, so the
                // source is left at the next field afterwards.
                Buffer().write(bytes).inputStream().use {
                    certificates.add(certificateFactory.generateCertificate(it))
                }
            }

            certificates
        }
    }

    /** Key entry */
    class CacheEntry(
        val key: String,
        var rootMetaFile: okio.Path,
        var rootContentFile: okio.Path,
        var recordIndex: Long = 0,
        var rootRecord: CacheRecord? = null
    )

    /** Record */
    class CacheRecord(
        val url: String,
        val requestMethod: String,
        val requestHeaders: Headers,
        val protocol: Protocol,
        val code: Int,
        val message: String,
        val responseHeaders: Headers,
        val handshake: Handshake?,
        val sentRequestMillis: Long,
        val receivedResponseMillis: Long,
        var metaFile: okio.Path,
        var contentFile: okio.Path
    )

    /** CacheRequest interface */
    interface CacheRequest {

        /**
         * Null when the body file could not be opened.
         */
        val body: Sink?

        fun abort()

        fun finishAndClose()
    }

    inner class CacheRequestImpl(
        val entry: CacheEntry,
        val record: CacheRecord
    ) : CacheRequest {

        /**
         * The lazy block runs on the first access from body, abort or finishAndClose, and an
         * opening failure is cached as null for later accesses too.
         */
        private val recordSink by lazy {
            try {
                if (!cacheFolder.exists()) {
                    cacheFolder.mkdir()
                }
                // The sink must create its file, so opening fails if a file is left at this path;
                // abort deletes the file for that reason.
                val sink = fileSystem.sink(record.contentFile, true)
                // isClosed turns false only once the sink has opened, and the wrapper's close sets
                // it back to true.
                isClosed = false
                object : ForwardingSink(sink) {
                    override fun close() {
                        isClosed = true
                        super.close()
                    }
                }
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to read record content", e)
                null
            }
        }

        var isClosed = true

        override val body get() = recordSink

        /**
         * Discards the record: the body file is deleted and no meta is written, so the entry's
         * root record stays as it was.
         */
        override fun abort() {
            isClosed = true
            recordSink?.let {
                it.closeQuietly()
            }
            try {
                fileSystem.delete(record.contentFile)
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to delete cache content file", e)
            }
        }

        /**
         * The sink is closed first so buffered body bytes reach the file before finishEntryRecord
         * checks for and moves it.
         */
        override fun finishAndClose() {
            isClosed = true
            recordSink?.let {
                it.closeQuietly()
            }
            finishEntryRecord(entry, record)
        }
    }

    /** CacheResponse interface */
    interface CacheResponse {

        val code: Int

        val message: String

        val protocol: Protocol

        val sentRequestMillis: Long

        val receivedResponseMillis: Long

        val headers: Headers

        val handshake: Handshake?

        val bodyLength: Long

        val body: Source?

        val isValid: Boolean
    }

    inner class CacheResponseImpl(
        val record: CacheRecord
    ) : CacheResponse {

        /**
         * Opened once and cached, so repeated reads of body return the same, possibly already
         * consumed, source.
         */
        private val recordSource by lazy {
            try {
                fileSystem.source(record.contentFile)
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to read record content", e)
                null
            }
        }

        override val body get() = recordSource

        /**
         * Checked on every access, because a later promotion or deletion can replace or remove the
         * file after this response was created.
         */
        override val isValid get() = fileSystem.exists(record.contentFile)

        override val protocol get() = record.protocol

        override val code get() = record.code

        override val message get() = record.message

        override val headers get() = record.responseHeaders

        override val handshake get() = record.handshake

        override val sentRequestMillis get() = record.sentRequestMillis

        override val receivedResponseMillis get() = record.receivedResponseMillis

        /**
         * Read from the file at each access; File.length returns 0 when the file does not exist.
         */
        override val bodyLength get() = record.contentFile.toFile().length()
    }

    companion object {
        private const val LOG_TAG = "FallbackCache"
        private const val FILE_META_EXT = "meta"
        private const val FILE_CONTENT_EXT = "body"
        /**
         * Hashes the full URL string including its query, so URLs that differ only in their query
         * get separate entries and file names of 32 lowercase hex characters.
         */
        private fun getKey(url: HttpUrl): String {
            return url.toString().encodeUtf8().md5().hex()
        }
    }
}
