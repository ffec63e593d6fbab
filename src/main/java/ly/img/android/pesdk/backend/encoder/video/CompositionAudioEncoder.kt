/*
 * Encodes the mixed audio of a composition with an Android MediaCodec audio encoder and writes the
 * result to a shared muxer, using two worker threads. A decode thread reads PCM samples from
 * AudioCompositionPCMData into codec input buffers until the presentation time reaches a limit set
 * through decodeSource, and sleeps otherwise. An encode thread drains codec output, registers the
 * audio track when the output format is announced, and writes samples once the muxer has started.
 * Both loops end when the codec returns a buffer flagged end-of-stream. decodeSource only wakes a
 * decode thread that already exists, and stop releases the codec and PCM source after the encode
 * thread has terminated.
 */
package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.media.InputBufferCompat
import ly.img.android.pesdk.backend.decoder.media.OutputBufferCompat
import ly.img.android.pesdk.backend.decoder.sound.AudioCompositionPCMData
import ly.img.android.pesdk.backend.encoder.AudioCodec
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.get
import ly.img.android.pesdk.utils.ConditionalCache
import ly.img.android.pesdk.utils.FastArrayOp
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread
import ly.img.android.pesdk.utils.convert

/**
 * Registers itself with the muxer in init. The fields are declared after several methods, but they
 * are still initialized in declaration order before init runs.
 */
class CompositionAudioEncoder constructor(
    private val stateHandler: StateHandler,
    private val muxer: NativeMediaMuxer,
    private val codec: AudioCodec,
    private val startAtNanosecond: Long,
    private val endAtNanosecond: Long
) : CodecEncoder {
    /**
     * Set only by stop. The drain loop checks it only when the codec reports nothing pending, so
     * output that is already available is drained first.
     */
    private var encoderAskToStop: Boolean = false

    /**
     * Takes the lock before setting the stop flag, so the decode loop's sleep-time read never
     * overlaps the change. It then ends the decode thread synchronously, before signalling
     * end-of-stream, so no further input buffers are queued. The codec is signalled only if the
     * drain has not already flushed end-of-stream and decodeSourceFrame has not already sent it.
     * Failures are printed and not rethrown.
     */
    override fun signalEndOfInputStream() {
        audioDecoderSleepLock.withLock {
            audioDecoderAskToStop = true
        }
        decodeThread.destroy {
            it.terminateSync(false)
        }
        if (!endOfStreamIsFlushed && !endOfStreamIsSent) {
            try {
                codec.signalEndOfInputStream()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The codec is started before either thread, because both threads dequeue buffers from it at
     * once.
     */
    override fun start() {
        codec.start()
        decodeThread.value.start()
        encodeThread.value.start()
    }

    /**
     * Called only inside stop's destroy block, after the encode thread has finished using the
     * codec.
     */
    private fun release() {
        codec.stop()
        codec.release()
        pcmData.release()
    }

    /**
     * Set by decodeSourceFrame when it is asked to send end-of-stream and has reached its target
     * time.
     */
    private var endOfStreamIsSent = false
    /**
     * Set by drainEncoder when an output buffer carries the end-of-stream flag. After that,
     * decodeSourceFrame returns false and the drain loop exits.
     */
    private var endOfStreamIsFlushed = false
    @Volatile
    private var audioEncoderDone = false

    // Encoder
    private var mediaFormat = codec.format
    /**
     * Stays -1 until INFO_OUTPUT_FORMAT_CHANGED arrives and the track is added to the muxer.
     */
    private var trackIndex = -1
    private var bufferInfo = MediaCodec.BufferInfo()
    private var sampleRate = mediaFormat[MediaFormat.KEY_SAMPLE_RATE, DEFAULT_SAMPLE_RATE]
    private var channelCount = mediaFormat[MediaFormat.KEY_CHANNEL_COUNT, DEFAULT_CHANNEL_COUNT]
    private val channelMask = mediaFormat[MediaFormat.KEY_CHANNEL_MASK, DEFAULT_CHANNEL_MASK]
    private var sampleBuffer = ConditionalCache<ShortArray>()
    private var encoderOutputBuffers = OutputBufferCompat(codec)
    private val encoderInputBuffers by lazy { InputBufferCompat(codec) }
    private var encodedPresentationTimeInNanoseconds = -1L

    // Decoder

    var maxPresentationTimeInNanoseconds = 0L
    /**
     * Sample index of the next sample to read, advanced by each readData call.
     */
    private var globalIndex = PCMAudioData.nanoTimeToSampleIndex(startAtNanosecond, sampleRate)
    /**
     * Presentation time of the start of the next buffer to queue, in absolute nanoseconds.
     */
    private var currentGlobalPresentationTimeNanoseconds = startAtNanosecond

    private val pcmData = AudioCompositionPCMData(stateHandler, false)
    @Volatile
    var audioDecoderAskToStop: Boolean = false

    val audioDecoderSleepLock = ReentrantLock()

    private val decodeThread = SingletonReference {
        TerminableThread("Decoder ${System.nanoTime()}", DecodeLoop(this))
    }

    private class DecodeLoop(private val encoder: CompositionAudioEncoder) : TerminableLoop {
        /**
         * Turns false as soon as the encoder's stop flag is set, even though the loop's own flag
         * is never cleared here.
         */
        override var isAlive: Boolean = true
            get() = field && !encoder.audioDecoderAskToStop

        override fun prepareStart() {
        }

        override fun onLoop() {
            // Sleeps only when decodeSourceFrame reports that the limit is reached or the stream
            // is flushed. For example, a limit of 2,000,000,000 ns and a current time of
            // 1,500,000,000 ns give 500 ms. A negative gap becomes 0 and then 1 ms, so the loop
            // never spins without pausing. An interrupted sleep is swallowed and the loop runs
            // again.
            if (isAlive && !encoder.decodeSourceFrame(encoder.maxPresentationTimeInNanoseconds, false)) {
                try {
                    val milliSecTimeToSleep = encoder.audioDecoderSleepLock.withLock {
                        val timeToSleep = encoder.maxPresentationTimeInNanoseconds - encoder.currentGlobalPresentationTimeNanoseconds
                        TimeUnit.NANOSECONDS.toMillis(timeToSleep).coerceAtLeast(0)
                    }
                    Thread.sleep(milliSecTimeToSleep.coerceAtLeast(1))
                } catch (e: InterruptedException) {
                    // can occur
                }
            }
        }

    }

    /**
     * Queues at most one input buffer per call. It returns true while the current presentation
     * time is still below timeInNanoseconds.
     */
    private fun decodeSourceFrame(timeInNanoseconds: Long, sendEndOfStream: Boolean): Boolean {
        if (endOfStreamIsFlushed) {
            return false
        }

        try {
            // Waits up to 500,000 µs, which is half a second, for a free input buffer.
            val inputBufferIndex = codec.dequeueInputBuffer(5000L * 100)
            // a negative index means no input buffer is ready
            if (inputBufferIndex >= 0) {
                // The byte order is set before the buffer is viewed as shorts, so the samples are
                // written in AudioSource.PCM_BYTE_ORDER.
                val buffer = encoderInputBuffers[inputBufferIndex]?.order(AudioSource.PCM_BYTE_ORDER)?.asShortBuffer()

                if (buffer != null) {
                    buffer.clear()

                    val capacity = buffer.capacity()
                    // Reuse the cached sample array (cleared) if its size still fits, otherwise replace it
                    val bound = sampleBuffer._bound
                    // The cached array is reused only if its length equals the buffer capacity in
                    // shorts. It is zeroed first, so samples left from an earlier buffer are never
                    // re-encoded.
                    bound.reuseCache = sampleBuffer.cache?.size == capacity
                    if (bound.reuseCache) {
                        bound.parent.cache?.let { FastArrayOp.clear(it) }
                    }
                    var sBuffer = bound.parent.cache
                    if (sBuffer == null || !bound.reuseCache) {
                        if (sBuffer != null) {
                            bound.parent.finalize(sBuffer)
                        }
                        sBuffer = ShortArray(capacity)
                        bound.parent.cache = sBuffer
                    }

                    val globalIndex = this.globalIndex
                    // readData fills sBuffer starting at globalIndex and returns the index that
                    // follows the data it read.
                    this.globalIndex = pcmData.readData(sBuffer, globalIndex, sampleRate, channelCount)
                    buffer.put(sBuffer).position(0)
                    // This is the time at the end of the buffer just read.
                    val currentPresentationTimeNanoseconds = PCMAudioData.sampleIndexToNanoTime(this.globalIndex, sampleRate)

                    // A buffer that reaches endAtNanosecond is flagged end-of-stream. The codec
                    // then passes the flag on to its output, which ends the drain loop.
                    val outputFlags = if (currentPresentationTimeNanoseconds >= endAtNanosecond) {
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    } else {
                        0
                    }

                    // The timestamp is the start of this buffer relative to startAtNanosecond, in
                    // microseconds. For example, a start of 1,000,000,000 ns and a current time of
                    // 1,250,000,000 ns give 250,000 µs.
                    codec.queueInputBuffer(
                        inputBufferIndex,
                        0,
                        sBuffer.size * 2, // shorts to bytes
                        convert(
                            currentGlobalPresentationTimeNanoseconds - startAtNanosecond,
                            TimeUnit.NANOSECONDS,
                            TimeUnit.MICROSECONDS
                        ),
                        outputFlags
                    )

                    // The time advances only after a buffer was actually queued, so a missed
                    // dequeue does not skip audio.
                    currentGlobalPresentationTimeNanoseconds = currentPresentationTimeNanoseconds
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This check runs even after a caught exception, so the caller still learns whether the
        // target time was reached.
        val isAfter = currentGlobalPresentationTimeNanoseconds >= timeInNanoseconds

        if (sendEndOfStream && isAfter) {
            endOfStreamIsSent = true
            codec.signalEndOfInputStream()
        }
        return !isAfter
    }

    private class EncodeLoop(private val encoder: CompositionAudioEncoder) : TerminableLoop {

        override var isAlive = true

        override fun prepareStart() {
            encoder.run {
                // The encoder has no isAlive property, so this name resolves to the loop's own
                // property and resets it.
                isAlive = true
            }
        }

        override fun onLoop() {
            // One call keeps running until the loop is stopped or end-of-stream is flushed.
            encoder.drainEncoder(this)
        }
    }

    private val encodeThread = SingletonReference {
        TerminableThread("Encoder ${System.nanoTime()}", EncodeLoop(this))
    }

    init {
        muxer.addEncoder(this)
    }

    fun drainEncoder(loop: TerminableLoop) {
        encodeLoop@ while (loop.isAlive && !endOfStreamIsFlushed) {
            // Once the track is added, writing waits for the muxer to start. Before that,
            // dequeuing continues so that the format change can arrive.
            if (!muxer.muxerStarted && trackIndex != -1) {
                Thread.sleep(1)
                continue@encodeLoop
            }

            // A zero timeout makes this call non-blocking, so the loop polls the codec.
            val encoderOutputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0)

            when {
                encoderOutputBufferIndex >= 0 -> {
                    val encodedData = encoderOutputBuffers[encoderOutputBufferIndex]
                            ?: throw RuntimeException("EncoderOutputBuffer $encoderOutputBufferIndex was null.")

                    // Convert presentation time from micro (api internal) to nano.
                    // Add 999 to point at the end of that microsecond.
                    encodedPresentationTimeInNanoseconds = bufferInfo.presentationTimeUs * 1000 + 999

                    if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // The codec config data was pulled out and fed to the muxer when we got
                        // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    } else if (bufferInfo.size != 0) {
                        // Position and limit restrict the buffer to the valid region that the
                        // codec reported.
                        encodedData.position(bufferInfo.offset)
                        encodedData.limit(bufferInfo.offset + bufferInfo.size)
                        muxer.writeSampleData(trackIndex, encodedData, bufferInfo)
                    }

                    codec.releaseOutputBuffer(encoderOutputBufferIndex, false)

                    // The buffer is released before the loop is ended, so the codec gets it back.
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        endOfStreamIsFlushed = true
                    }
                }
                encoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    if (encoderAskToStop) {
                        loop.isAlive = false
                    }
                }
                encoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                    // Output buffers are looked up per index, nothing to do.
                }
                encoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    // Uses the codec's actual output format, which includes the codec-specific
                    // data, rather than the requested format.
                    trackIndex = muxer.addTrack(codec.native.outputFormat)
                }
                else -> Log.w("Encoder", "unexpected result from audioEncoder.dequeueOutputBuffer: $encoderOutputBufferIndex")
            }
        }
    }

    /**
     * Does nothing if the encode thread was never created. The decode thread is ended by
     * signalEndOfInputStream, not here.
     */
    override fun stop() {
        if (encodeThread.exists()) {
            encoderAskToStop = true
            encodeThread.destroy {
                it.terminateSync(false)
                release()
            }
        }
    }

    override fun decodeSource(maxPresentationTimeInNanoseconds: Long) {
        audioDecoderSleepLock.withLock {
            // The lock is shared with the decode loop's reading of its sleep time.
            this.maxPresentationTimeInNanoseconds = maxPresentationTimeInNanoseconds
            // Cuts short the decode loop's sleep, so it starts filling up to the new limit
            // immediately.
            decodeThread.ifExists?.awakeIfSleeping()
        }
    }

    companion object {
        /**
         * These mutable defaults are read when each encoder is constructed. They apply only when
         * the codec format lacks the matching key, and changing them affects only encoders created
         * afterwards.
         */
        @JvmField
        var DEFAULT_SAMPLE_RATE = 44100
        @JvmField
        var DEFAULT_CHANNEL_COUNT = 2
        // front left | front right
        @JvmField
        var DEFAULT_CHANNEL_MASK = 12
    }
}
