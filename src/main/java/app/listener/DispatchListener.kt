/*
 * Implements many callback interfaces in one class and picks its behavior from the integer type
 * and the object in data that each constructor sets: permission results, a file body for an HTTP
 * response, download event relays, Matroska element handling, native and video ad event
 * forwarding, video editing results, photo watermarking and a pay-switch lookup. Each callback
 * casts data to the one class its role expects, so an instance answers only the callbacks of its
 * own role, and any other call fails with a cast exception. Download callbacks call the task's
 * listener directly, or post a notifier to the Handler in data when the task asks for the UI
 * thread. The Matroska methods keep no state of their own; they read and write fields of the
 * MkvReader in data, so a track's values land only on the track that startElement last created. A
 * lazily created shared instance and a main-thread Handler live in the companion object.
 */
package app.listener

import actions.TaskCall

import adapter.FullVideoAdBridge
import adapter.IndexedCall
import adapter.NativeAdBridge
import adapter.PairedCall
import adapter.TrackedAd

import ads.AdErrorInfo
import ads.AdEvents
import ads.FeedVideoAd
import ads.NativeAdItem
import ads.NativeAdLoader
import ads.RewardVideoAd
import ads.StreamVideoAd

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.webkit.MimeTypeMap

import async.Completion

import breakpoint.ProgressRecord

import cache.LinkedStore

import cause.FinishReason
import cause.RestartReason

import collect.EntryChecks
import collect.LongSeries
import collect.ValueMap

import com.blankj.utilcode.util.UtilsTransActivity
import com.blankj.utilcode.util.V
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.l_2
import com.blankj.utilcode.util.r
import com.blankj.utilcode.util.s
import com.blankj.utilcode.util.v_2
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.otaliastudios.cameraview.BitmapCallback
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import com.stark.camera.kit.databinding.ActivityCkPicPreviewBinding
import com.stark.camera.kit.filter.PicPreviewActivity
import com.stark.picselect.activity.PictureSelectActivity
import com.stark.picselect.entity.SelectMediaEntity
import com.stark.picselect.fragment.SelectVideoFragment
import com.stark.ve.audio.AudioPlayerActivity
import com.stark.ve.audio.VideoExtractAudioActivity
import com.stark.ve.gif.ShowGifActivity
import com.stark.ve.gif.VideoGifActivity

import dispatch.ConnectEndNotifier
import dispatch.ConnectNotifier
import dispatch.FetchNotifier

import download.TransferListener
import download.TransferManager
import download.TransferTask

import edit.EditCallback

import errors.ContainerFormatException

import extract.AudioExtractTask

import flc.ast.webserver.WebServerService

import http.HttpAttributes
import http.HttpContent
import http.HttpSource

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

import logging.AdLog

import media.DataInput
import media.EncryptionInfo
import media.FixedDurationMap

import mkv.MkvReader
import mkv.MkvTrack

import okhttp3.Call
import okhttp3.EventListener

import pipe.PipeReader
import pipe.PipeWriter

import relay.EndNotifier
import relay.RestartNotifier

import select.ItemClickListener

import server.ServerCallback

import stark.common.apis.stk.AppSwitchApi
import stark.common.apis.stk.bean.AppSwitchBean
import stark.common.basic.retrofit.IReqRetCallback

import task.TaskCallback

import util.Messages

import web.ServerContext

/**
 * Shared callback implementation: [type] selects the role an instance plays and [data] holds its target.
 */
class DispatchListener : ServerCallback, HttpSource, HttpContent, HttpAttributes, TaskCallback, Completion,
    EditCallback, ItemClickListener, TransferListener, IReqRetCallback<Any?>, r, EventListener.Factory,
    PipeWriter, NativeADMediaListener, ADRewardListener, NativeADUnifiedListener, NativeADEventListener,
    PipeReader, BitmapCallback {

    /**
     * Fixed at construction. Callbacks branch on it: 6 means audio extraction, 18 and 19 two video
     * ad kinds, 20 reward video, 23 tracked native ads. Any value not matched falls to the else
     * branch of that callback.
     */
    @JvmField
    val type: Int

    /**
     * Untyped target of the role. It is cast without a check in every callback, so it must hold
     * the class that role expects. If it is null, the cast to a non-null type throws.
     */
    @JvmField
    var data: Any? = null

    /**
     * Sets only the type. data stays null until assigned, so any callback that casts it throws
     * before then.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * General form used for most roles. onADLoaded builds type 21 listeners this way around each
     * NativeAdItem. Download relays need a Handler in data.
     */
    constructor(data: Any?, type: Int) {
        this.type = type
        this.data = data
    }

    /**
     * Role 17 serves a file as HTTP content: copyTo, resolveContentType and getContentLength all
     * cast data to File. The null check runs before data is set, so no instance ever holds a null
     * file.
     */
    constructor(file: File?) {
        type = 17
        if (file == null) {
            throw IllegalArgumentException("The file cannot be null.")
        }
        data = file
    }

    /**
     * Builds the target for the type. 3 gets a single-count latch that onCompleted, onFailed or
     * onSuccess(result) release. 4 gets a map that toString prints. 16 gets a LinkedStore. Every
     * other value, including the 0 used by getInstance, takes the else branch.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            3 -> data = CountDownLatch(1)
            4 -> data = LinkedHashMap<Any?, Any?>()
            16 -> data = LinkedStore(5, 1.0f, false)
            else -> {
                // The pool is stored as data and nothing in this class submits work to it.
                data = Executors.newCachedThreadPool()
                // Writes the shared companion field, so each construction with an unmatched type
                // replaces the Handler seen by all instances.
                mainHandler = Handler(Looper.getMainLooper())
            }
        }
    }

    /**
     * Role 14 keeps only the activity, which H finishes or uses to request permissions. The
     * request argument is not stored.
     */
    constructor(request: s, activity: UtilsTransActivity) {
        type = 14
        data = activity
    }

    /**
     * Appends values under key in the ValueMap held by data, checking each one with
     * EntryChecks.checkEntry before it is added. For an existing collection, values are added in
     * place one by one. If checkEntry throws partway, the earlier values stay in that collection.
     */
    fun addValues(key: String?, vararg values: Any?) {
        val iterable: Iterable<Any?> = Arrays.asList(*values)
        val map = data as ValueMap
        @Suppress("UNCHECKED_CAST")
        val collection = map.get(key) as MutableCollection<Any?>?
        if (collection != null) {
            for (value in iterable) {
                EntryChecks.checkEntry(key, value)
                collection.add(value)
            }
        } else {
            // A new list is created and stored only when at least one value was passed. Calling
            // with a missing key and no values leaves the map unchanged, with no empty entry.
            val iterator = iterable.iterator()
            if (iterator.hasNext()) {
                val list = ArrayList<Any?>()
                while (iterator.hasNext()) {
                    val value = iterator.next()
                    EntryChecks.checkEntry(key, value)
                    list.add(value)
                }
                map.put(key, list)
                return
            }
        }
    }

    /**
     * Receives the outcome of an earlier prompt for the activity in data.
     */
    override fun H(granted: Boolean) {
        val activity: Activity = data as UtilsTransActivity
        // A refusal closes the transparent activity at once, and no system request is made.
        if (!granted) {
            activity.finish()
            return
        }
        // Request code 1 is what the activity's result callback receives for this request.
        activity.requestPermissions(v_2.j.f.toTypedArray(), 1)
    }

    /**
     * Handles the start of a Matroska element by id, preparing the MkvReader state that
     * readElementValue and readBlock then fill. Ids not listed are ignored. contentPosition and
     * contentSize are used only for the segment element.
     */
    fun startElement(id: Int, contentPosition: Long, contentSize: Long) {
        val parser = data as MkvReader
        when (id) {
            // The reference flag is cleared at each group start, so only a reference value read
            // afterwards in readElementValue sets it again.
            160 -> parser.blockHasReference = false
            // Opens a new currentTrack. readElementValue and readBlock fill its fields as child
            // elements arrive, and any field whose element never appears keeps these defaults, for
            // example channelCount 1, sampleRate 8000, language "eng" and flagDefault true.
            174 -> {
                val track = MkvTrack()
                track.width = -1
                track.height = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagDefault = true
                track.language = "eng"
                parser.currentTrack = track
            }
            // Cleared for each cue point so readElementValue records only the first position
            // inside it.
            187 -> parser.seenCuePosition = false
            // Starts a seek entry with no id and no position, so an entry missing either child
            // keeps -1 for that field.
            19899 -> {
                parser.seekEntryId = -1
                parser.seekEntryPosition = -1L
            }
            // Both flags mark the current track only. The encryption details come later from
            // readElementValue and readBlock.
            20533 -> parser.currentTrack.hasContentEncryption = true
            21968 -> parser.currentTrack.hasColorInfo = true
            // Only one segment start is accepted. Seeing it again at the same content position is
            // allowed, while a different position throws. The stored start is later added to
            // relative seek positions (see readElementValue, 21420).
            408125543 -> {
                val segmentStart = parser.segmentContentPosition
                if (segmentStart != -1L && segmentStart != contentPosition) {
                    throw ContainerFormatException("Multiple Segment elements not supported")
                }
                parser.segmentContentPosition = contentPosition
                parser.segmentContentSize = contentSize
            }
            // Cues start with empty time and position series. readElementValue appends to them as
            // the cue values are read.
            475249515 -> {
                parser.cueTimes = LongSeries(6, false)
                parser.cuePositions = LongSeries(6, false)
            }
            // The seek map is sent at most once. When seeking to the cues is enabled and their
            // position is known, sending is deferred by setting pendingSeekForCues, and
            // seekMapSent stays false.
            524531317 -> {
                if (!parser.seekMapSent) {
                    if (parser.seekForCuesEnabled && parser.cuesContentPosition != -1L) {
                        parser.pendingSeekForCues = true
                        return
                    }
                    // Without usable cues the map covers only the duration, with no seek points.
                    parser.output.updateSeekMap(FixedDurationMap(parser.durationUs))
                    parser.seekMapSent = true
                }
            }
        }
    }

    /**
     * Resolves a name through the ServerContext store held in data, returning whatever find gives,
     * including null for unknown names.
     */
    override fun lookup(name: String?): Any? {
        return (data as ServerContext).store.find(name)
    }

    /**
     * This copies the file in 4 KB chunks and flushes after each one. The file is closed even when
     * a write fails; an error while closing is swallowed.
     */
    override fun copyTo(stream: OutputStream) {
        // The stream is opened before the try, so a missing file throws out of copyTo with nothing
        // left to close.
        val input = FileInputStream(data as File)
        val buffer = ByteArray(4096)
        try {
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                stream.write(buffer, 0, read)
                stream.flush()
            }
        } finally {
            try {
                input.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The latch from the type 3 constructor counts 1, so this or onFailed or onSuccess(result)
     * releases waiters on its first call, and later calls change nothing.
     */
    override fun onCompleted() {
        (data as CountDownLatch).countDown()
    }

    /**
     * Relays a download event. When the task wants UI-thread callbacks, a notifier carrying the
     * same arguments is posted to the Handler in data and this method returns at once. Otherwise
     * the task's listener runs on the calling thread. The same pattern repeats in every download
     * callback below.
     */
    override fun connectEnd(
        task: TransferTask,
        blockIndex: Int,
        responseCode: Int,
        responseHeaders: Map<String, List<String>>?
    ) {
        // Checked on each event, so a task's setting decides each event's thread separately.
        if (task.callbackOnUiThread) {
            (data as Handler).post(ConnectEndNotifier(task, blockIndex, responseCode, responseHeaders))
            return
        }
        task.listener.connectEnd(task, blockIndex, responseCode, responseHeaders)
    }

    /**
     * Same relay. connectStart passes 1 and connectTrialEnd passes 0 as the third argument of
     * ConnectNotifier, which tells the two events apart after posting.
     */
    override fun connectStart(task: TransferTask, blockIndex: Int, requestHeaders: Map<String, List<String>>?) {
        if (task.callbackOnUiThread) {
            (data as Handler).post(ConnectNotifier(task, blockIndex, 1, requestHeaders))
            return
        }
        task.listener.connectStart(task, blockIndex, requestHeaders)
    }

    /**
     * Here the response code takes the place of the block index in ConnectNotifier.
     */
    override fun connectTrialEnd(task: TransferTask, responseCode: Int, responseHeaders: Map<String, List<String>>?) {
        if (task.callbackOnUiThread) {
            (data as Handler).post(ConnectNotifier(task, responseCode, 0, responseHeaders))
            return
        }
        task.listener.connectTrialEnd(task, responseCode, responseHeaders)
    }

    /**
     * Posted through IndexedCall with selector 4, not a dedicated notifier.
     */
    override fun connectTrialStart(task: TransferTask, requestHeaders: Map<String, List<String>>?) {
        if (task.callbackOnUiThread) {
            (data as Handler).post(IndexedCall(task, requestHeaders, 4, false))
            return
        }
        task.listener.connectTrialStart(task, requestHeaders)
    }

    /**
     * Every call gets the same EventListener from data, so events from concurrent calls reach one
     * shared object.
     */
    override fun create(call: Call): EventListener {
        return data as EventListener
    }

    /**
     * A failure releases waiters the same way as success, so the waiter learns only that the work
     * ended.
     */
    override fun onFailed(e: Exception?) {
        (data as CountDownLatch).countDown()
    }

    /**
     * Relays a restart from zero together with its record and reason.
     */
    override fun downloadFromBeginning(task: TransferTask, record: ProgressRecord, reason: RestartReason) {
        TransferManager.getInstance()
        if (task.callbackOnUiThread) {
            (data as Handler).post(RestartNotifier(task, record, reason))
            return
        }
        task.listener.downloadFromBeginning(task, record, reason)
    }

    /**
     * Posted through PairedCall with selector 4.
     */
    override fun downloadFromBreakpoint(task: TransferTask, record: ProgressRecord) {
        TransferManager.getInstance()
        if (task.callbackOnUiThread) {
            (data as Handler).post(PairedCall(task, record, 4))
            return
        }
        task.listener.downloadFromBreakpoint(task, record)
    }

    /**
     * Passes the event name and service straight to the ServerContext in data.
     */
    override fun onServerEvent(name: String?, service: WebServerService?) {
        (data as ServerContext).handleServerEvent(name, service)
    }

    /**
     * The last FetchNotifier argument picks the event: 0 for end, 1 for start, 2 for progress.
     */
    override fun fetchEnd(task: TransferTask, blockIndex: Int, contentLength: Long) {
        if (task.callbackOnUiThread) {
            (data as Handler).post(FetchNotifier(task, blockIndex, contentLength, 0))
            return
        }
        task.listener.fetchEnd(task, blockIndex, contentLength)
    }

    override fun fetchProgress(task: TransferTask, blockIndex: Int, increaseBytes: Long) {
        // When a minimum interval is set, the uptime of each progress event is stored on the task
        // before it is relayed. uptimeMillis does not count deep sleep and never jumps backwards.
        if (task.minIntervalMillis > 0) {
            val uptimeMillis = SystemClock.uptimeMillis()
            task.lastCallbackTime.set(uptimeMillis)
        }
        if (task.callbackOnUiThread) {
            (data as Handler).post(FetchNotifier(task, blockIndex, increaseBytes, 2))
            return
        }
        task.listener.fetchProgress(task, blockIndex, increaseBytes)
    }

    override fun fetchStart(task: TransferTask, blockIndex: Int, contentLength: Long) {
        if (task.callbackOnUiThread) {
            (data as Handler).post(FetchNotifier(task, blockIndex, contentLength, 1))
            return
        }
        task.listener.fetchStart(task, blockIndex, contentLength)
    }

    /**
     * Derives the MIME type from the file name's extension. For example "clip.mp4" gives "mp4",
     * which the platform maps to "video/mp4". A name without an extension, an unknown extension or
     * a type that ContentType cannot parse all give ContentType.DEFAULT.
     */
    override fun resolveContentType(): ContentType? {
        val name = (data as File).name
        var extension = MimeTypeMap.getFileExtensionFromUrl(name)
        // A null result becomes the empty string so hasExtension gets a non-null argument.
        if (TextUtils.isEmpty(extension)) {
            extension = ""
        }
        val hasExtension = MimeTypeMap.getSingleton().hasExtension(extension)
        val fallback = ContentType.DEFAULT
        if (hasExtension) {
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            try {
                return ContentType.parse(mimeType)
            } catch (e: Exception) {
                return fallback
            }
        }
        return fallback
    }

    /**
     * Handles the binary payload of an element. The two block ids run a three-step state machine
     * held in parser.blockState: 0 reads the track number, 1 reads the block header and lace
     * sizes, 2 writes samples. The other ids copy or check raw bytes for the current track or seek
     * entry. Any other id throws.
     */
    fun readBlock(id: Int, size: Int, input: DataInput) {
        val parser = data as MkvReader
        val tracks = parser.tracks
        if (id == 161 || id == 163) {
            val state = parser.blockState
            val scratch = parser.scratch
            // State 0 runs once per block. It consumes the track number as a variable-length
            // integer and remembers how many bytes it took, because every later size sum subtracts
            // that length.
            if (state == 0) {
                val varintReader = parser.varintReader
                parser.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                // Reset per block so a duration set for an earlier block through readElementValue
                // (id 155) does not carry over.
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                scratch.reset(0)
            }
            // A block for a track that was never registered is skipped whole. The skip is size
            // minus the track number bytes already read, and the state returns to 0 for the next
            // block.
            val track = tracks.get(parser.blockTrackNumber) as MkvTrack?
            if (track == null) {
                input.skipFully(size - parser.blockTrackNumberLength)
                parser.blockState = 0
                return
            }
            // The scratch buffer now collects the header: bytes 0-1 are the relative timecode and
            // byte 2 the flags. Each readScratch call with n lets the code index scratch up to
            // n-1.
            if (parser.blockState == 1) {
                parser.readScratch(input, 3)
                // Bits 1-2 of the block flags give the lacing mode
                val lacing = ((scratch.array as ByteArray)[2].toInt() and 6) shr 1
                // No lacing means one sample taking the rest of the block. For example size 500
                // with a 1-byte track number leaves 500-1-3 = 496 bytes.
                if (lacing == 0) {
                    parser.blockSampleCount = 1
                    var sizes = parser.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        // The array grows to at least double its length or the needed count,
                        // whichever is larger. For example length 4 with 10 samples gives 10. Old
                        // contents are not copied, because every needed slot is written below.
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    parser.blockSampleSizes = sizes
                    sizes[0] = size - parser.blockTrackNumberLength - 3
                } else {
                    // With lacing, byte 3 holds the sample count minus one. For example a byte of
                    // 2 gives 3 samples, and the lace data starts at header offset 4.
                    parser.readScratch(input, 4)
                    val sampleCount = ((scratch.array as ByteArray)[3].toInt() and 0xff) + 1
                    parser.blockSampleCount = sampleCount
                    var sizes = parser.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    parser.blockSampleSizes = sizes
                    // Lacing 2 goes to the fixed branch below, 1 to Xiph and 3 to EBML. Any other
                    // value throws.
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            var sampleIndex = 0
                            // Only count-1 sizes are stored. The last sample takes what is left
                            // after the header and the listed sizes.
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = parser.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                parser.blockSampleSizes[sampleIndex] = 0
                                // Adds lace bytes until one is below 255. For example bytes 255
                                // then 45 give a sample of 300 bytes and move headerSize forward
                                // by 2.
                                while (true) {
                                    val nextPosition = headerSize + 1
                                    parser.readScratch(input, nextPosition)
                                    val laceByte = (scratch.array as ByteArray)[headerSize].toInt() and 0xff
                                    parser.blockSampleSizes[sampleIndex] += laceByte
                                    val laceSize = parser.blockSampleSizes[sampleIndex]
                                    headerSize = nextPosition
                                    if (laceByte != 255) {
                                        totalSize += laceSize
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            // Worked case: size 1000, 1-byte track number, 3 samples with lace
                            // bytes 255,45 and 100. Then headerSize ends at 7, totalSize is 400,
                            // and the last sample is 1000-1-7-400 = 592.
                            parser.blockSampleSizes[lastIndex] =
                                size - parser.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            // Here only EBML lacing is left. Any other lacing value throws with
                            // the value in the message.
                            if (lacing != 3) {
                                throw ContainerFormatException(Messages.withNumber(36, lacing, "Unexpected lacing value: "))
                            }
                            // EBML lacing: varint sizes, later ones as differences to the previous size
                            var sampleIndex = 0
                            // The first size is an unsigned varint. Each later one is a signed
                            // difference from the previous size, so sizes build on one another in
                            // order.
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = parser.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                parser.blockSampleSizes[sampleIndex] = 0
                                // The first varint byte is read alone. Its leading zero bits tell
                                // how many more bytes follow, so a zero byte has no marker and
                                // throws.
                                var readPosition = headerSize + 1
                                parser.readScratch(input, readPosition)
                                if ((scratch.array as ByteArray)[headerSize].toInt() == 0) {
                                    throw ContainerFormatException("No valid varint length mask found")
                                }
                                var lengthIndex = 0
                                var endPosition = readPosition
                                var laceValue = 0L
                                while (true) {
                                    if (lengthIndex >= 8) {
                                        laceValue = 0L
                                        endPosition = readPosition
                                        break
                                    }
                                    // lengthIndex counts leading zeros before the marker bit. For
                                    // example 0x40 has one leading zero, so the varint is 2 bytes
                                    // long and the mask is 0x40.
                                    val mask = 1 shl (7 - lengthIndex)
                                    if (((scratch.array as ByteArray)[headerSize].toInt() and mask) == 0) {
                                        lengthIndex++
                                        continue
                                    }
                                    endPosition = readPosition + lengthIndex
                                    parser.readScratch(input, endPosition)
                                    // The marker bit is removed and the following bytes are
                                    // appended big-endian. For example 0x40 0x64 gives 0x64 = 100.
                                    laceValue = ((scratch.array as ByteArray)[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                    while (readPosition < endPosition) {
                                        laceValue = (laceValue shl 8) or
                                            ((scratch.array as ByteArray)[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    // A difference is stored with a bias that is subtracted here:
                                    // 2^(7*len+6)-1 for a varint of len bytes, where len-1 is
                                    // lengthIndex. For example the 1-byte value 0xC4 is 68 after
                                    // the mask, and 68-63 = 5.
                                    if (sampleIndex > 0) {
                                        laceValue -= (1L shl (lengthIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The decoded value, difference or not, must fit in an Int before
                                // it is added to the previous size.
                                if (laceValue < Int.MIN_VALUE.toLong() || laceValue > Int.MAX_VALUE.toLong()) {
                                    throw ContainerFormatException("EBML lacing sample size out of range.")
                                }
                                var laceSize = laceValue.toInt()
                                val laceSizes = parser.blockSampleSizes
                                // Example: a first size of 0xE4 gives 100, and a second byte of
                                // 0xC4 gives a difference of +5, so sample 1 is 105 bytes.
                                if (sampleIndex != 0) {
                                    laceSize += laceSizes[sampleIndex - 1]
                                }
                                laceSizes[sampleIndex] = laceSize
                                totalSize += laceSize
                                sampleIndex++
                                headerSize = endPosition
                            }
                            // As with Xiph lacing, the last sample gets the block bytes left after
                            // the track number, all header bytes read and the listed sizes.
                            parser.blockSampleSizes[lastIndex] =
                                size - parser.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed lacing: all samples share the remaining size equally
                        val remaining = size - parser.blockTrackNumberLength - 4
                        // The remaining bytes are split evenly by integer division. For example
                        // size 401 with a 1-byte track number leaves 396, and 4 samples get 99
                        // each.
                        val count = parser.blockSampleCount
                        Arrays.fill(sizes, 0, count, remaining / count)
                    }
                }
                val header = scratch.array as ByteArray
                // Byte 0 is not masked, so its sign carries over and the timecode is a signed
                // 16-bit offset. For example 0xFF 0xF6 gives -10 before scaling.
                val timecode = (header[1].toInt() and 0xff) or (header[0].toInt() shl 8)
                val clusterTimecode = parser.clusterTimecodeUs
                // The block time is the scaled relative timecode added to the cluster time that
                // readElementValue stored for id 231.
                parser.blockTimeUs = parser.scaleTimecode(timecode.toLong()) + clusterTimecode
                // Flag 1 is set for every block of a track whose type is 2. For other tracks it is
                // set only when the block is id 163 and the top bit of the flags byte is set. In
                // every other case it is 0.
                parser.blockFlags =
                    if (track.type != 2 && (id != 163 || ((scratch.array as ByteArray)[2].toInt() and 0x80) != 128)) 0 else 1
                parser.blockState = 2
                parser.blockSampleIndex = 0
            }
            // For id 163 every sample is written and committed at once, and the state returns to
            // 0. Sample times step by the track's default duration in nanoseconds divided by 1000.
            // For example index 2 with 20000000 ns adds 40000 µs.
            if (id == 163) {
                while (parser.blockSampleIndex < parser.blockSampleCount) {
                    val written = parser.writeSampleData(input, track, parser.blockSampleSizes[parser.blockSampleIndex])
                    parser.commitSample(
                        track,
                        parser.blockTimeUs + parser.blockSampleIndex * track.defaultSampleDurationNs / 1000,
                        parser.blockFlags,
                        written,
                        0
                    )
                    parser.blockSampleIndex++
                }
                parser.blockState = 0
                return
            }
            // For the other block id, samples are only written. Each size slot is replaced with
            // the byte count writeSampleData returned, and no sample is committed here. blockState
            // stays 2.
            while (true) {
                val sampleIndex = parser.blockSampleIndex
                if (sampleIndex >= parser.blockSampleCount) {
                    return
                }
                val sizes = parser.blockSampleSizes
                sizes[sampleIndex] = parser.writeSampleData(input, track, sizes[sampleIndex])
                parser.blockSampleIndex++
            }
        }
        when (id) {
            // Additional block data is kept only while a block is in state 2, for additional id 4
            // on a track with codec "V_VP9". Any other payload in state 2 is skipped.
            165 -> {
                if (parser.blockState == 2) {
                    val track = tracks.get(parser.blockTrackNumber) as MkvTrack?
                    if (parser.blockAdditionalId == 4 && "V_VP9" == track!!.codecId) {
                        val additional = parser.blockAdditionalData
                        additional.reset(size)
                        input.readFully(additional.array as ByteArray, 0, size, false)
                        return
                    }
                    input.skipFully(size)
                    return
                }
            }
            // The configuration bytes are stored only for the two accepted blockAddIdType values,
            // which readElementValue sets from id 16871. Other types are skipped unread.
            16877 -> {
                val track = parser.currentTrack
                val addIdType = track.blockAddIdType
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(size)
                    return
                }
                val configBytes = ByteArray(size)
                track.dolbyVisionConfigBytes = configBytes
                input.readFully(configBytes, 0, size, false)
            }
            16981 -> {
                val strippedBytes = ByteArray(size)
                parser.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, size, false)
            }
            18402 -> {
                // The key id bytes are read in full before the EncryptionInfo is built around
                // them.
                val keyBytes = ByteArray(size)
                input.readFully(keyBytes, 0, size, false)
                parser.currentTrack.cryptoData = EncryptionInfo(1, 0, keyBytes, 0)
            }
            21419 -> {
                val seekId = parser.seekIdBuffer
                // A seek id may take at most 4 bytes and must fit the buffer.
                if (size < 0 || size > 4 || size > (seekId.array as ByteArray).size) {
                    throw ContainerFormatException(Messages.withNumber(22, size, "Invalid SeekID size: "))
                }
                Arrays.fill(seekId.array as ByteArray, 0.toByte())
                // The bytes are right-aligned in a zeroed 4-byte buffer, so shorter ids read as
                // smaller numbers. For example size 2 with bytes 0x12 0x34 gives 0x1234 = 4660.
                input.readFully(seekId.array as ByteArray, 4 - size, size, false)
                seekId.setPosition(0)
                parser.seekEntryId = seekId.readUnsignedInt().toInt()
            }
            25506 -> {
                val codecPrivate = ByteArray(size)
                parser.currentTrack.codecPrivate = codecPrivate
                input.readFully(codecPrivate, 0, size, false)
            }
            30322 -> {
                val projectionData = ByteArray(size)
                parser.currentTrack.projectionData = projectionData
                input.readFully(projectionData, 0, size, false)
            }
            else -> throw ContainerFormatException(Messages.withNumber(26, id, "Unexpected id: "))
        }
    }

    /**
     * Applies a numeric element value by id to the MkvReader or its currentTrack. Some ids are
     * version or encoding checks that throw on unsupported values. Unknown ids, and unmapped
     * values inside the mapping branches, are ignored and leave the defaults set in startElement.
     */
    fun readElementValue(id: Int, value: Long) {
        val parser = data as MkvReader
        when (id) {
            20529 -> if (value != 0L) {
                throw ContainerFormatException("ContentEncodingOrder $value not supported")
            }
            20530 -> if (value != 1L) {
                throw ContainerFormatException("ContentEncodingScope $value not supported")
            }
            131 -> parser.currentTrack.type = value.toInt()
            136 -> parser.currentTrack.flagDefault = value == 1L
            155 -> parser.blockDurationUs = parser.scaleTimecode(value)
            159 -> parser.currentTrack.channelCount = value.toInt()
            176 -> parser.currentTrack.width = value.toInt()
            // Cue times are scaled with timecodeScale as they are appended, so the scale must
            // already be read when cues arrive.
            179 -> parser.cueTimes.append(parser.scaleTimecode(value))
            186 -> parser.currentTrack.height = value.toInt()
            215 -> parser.currentTrack.number = value.toInt()
            // Stored scaled, and readBlock adds it to every block's relative timecode.
            231 -> parser.clusterTimecodeUs = parser.scaleTimecode(value)
            238 -> parser.blockAdditionalId = value.toInt()
            // Only the first position within a cue point is kept. startElement clears
            // seenCuePosition at each new cue point, so times and positions stay paired one to
            // one.
            241 -> if (!parser.seenCuePosition) {
                parser.cuePositions.append(value)
                parser.seenCuePosition = true
            }
            251 -> parser.blockHasReference = true
            16871 -> parser.currentTrack.blockAddIdType = value.toInt()
            16980 -> if (value != 3L) {
                throw ContainerFormatException("ContentCompAlgo $value not supported")
            }
            17029 -> if (value < 1L || value > 2L) {
                throw ContainerFormatException("DocTypeReadVersion $value not supported")
            }
            17143 -> if (value != 1L) {
                throw ContainerFormatException("EBMLReadVersion $value not supported")
            }
            18401 -> if (value != 5L) {
                throw ContainerFormatException("ContentEncAlgo $value not supported")
            }
            18408 -> if (value != 1L) {
                throw ContainerFormatException("AESSettingsCipherMode $value not supported")
            }
            // Seek positions are relative to the segment content start that startElement recorded.
            // For example start 59 and value 4000 give 4059.
            21420 -> parser.seekEntryPosition = value + parser.segmentContentPosition
            // Values are remapped, so 1 becomes 2 and 3 becomes 1. Any value not listed, such as
            // 2, keeps the default of -1.
            21432 -> when (value.toInt()) {
                0 -> parser.currentTrack.stereoMode = 0
                1 -> parser.currentTrack.stereoMode = 2
                3 -> parser.currentTrack.stereoMode = 1
                15 -> parser.currentTrack.stereoMode = 3
            }
            21680 -> parser.currentTrack.displayWidth = value.toInt()
            21682 -> parser.currentTrack.displayUnit = value.toInt()
            21690 -> parser.currentTrack.displayHeight = value.toInt()
            21930 -> parser.currentTrack.flagForced = value == 1L
            21998 -> parser.currentTrack.maxBlockAdditionId = value.toInt()
            22186 -> parser.currentTrack.codecDelayNs = value
            22203 -> parser.currentTrack.seekPreRollNs = value
            25188 -> parser.currentTrack.audioBitDepth = value.toInt()
            30321 -> when (value.toInt()) {
                0 -> parser.currentTrack.projectionType = 0
                1 -> parser.currentTrack.projectionType = 1
                2 -> parser.currentTrack.projectionType = 2
                3 -> parser.currentTrack.projectionType = 3
            }
            2352003 -> parser.currentTrack.defaultSampleDurationNs = value.toInt()
            // Used by later scaleTimecode calls, and values already scaled are not recomputed.
            2807729 -> parser.timecodeScale = value
            // The two values swap: 1 becomes 2 and 2 becomes 1.
            21945 -> when (value.toInt()) {
                1 -> parser.currentTrack.colorRange = 2
                2 -> parser.currentTrack.colorRange = 1
            }
            21946 -> when (value.toInt()) {
                1, 6, 7 -> parser.currentTrack.colorTransfer = 3
                16 -> parser.currentTrack.colorTransfer = 6
                18 -> parser.currentTrack.colorTransfer = 7
            }
            // hasColorInfo is set even when the value is not one of those mapped, which then
            // leaves colorSpace at -1.
            21947 -> {
                val track = parser.currentTrack
                track.hasColorInfo = true
                when (value.toInt()) {
                    1 -> track.colorSpace = 1
                    9 -> track.colorSpace = 6
                    4, 5, 6, 7 -> track.colorSpace = 2
                }
            }
            21948 -> parser.currentTrack.maxContentLuminance = value.toInt()
            21949 -> parser.currentTrack.maxFrameAverageLuminance = value.toInt()
        }
    }

    /**
     * File.length gives 0 for a file that does not exist, so a missing file reports an empty body.
     */
    override fun getContentLength(): Long {
        return (data as File).length()
    }

    /**
     * Type 23 notifies the TrackedAd directly. Every other type forwards event 1009 to the
     * mediation ad of the NativeAdBridge in data.
     */
    override fun onADClicked() {
        when (type) {
            23 -> (data as TrackedAd).notifyOnClickAd()
            else -> {
                val bridge: MediationBaseAdBridge = data as NativeAdBridge
                // Clicks that arrive before the bridge holds its mediation ad are dropped.
                if (bridge.mGMAd != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(1009, array, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(array)
                }
            }
        }
    }

    /**
     * Errors from this listener are ignored. Load failures arrive through onNoAD.
     */
    override fun onADError(error: AdError?) {
    }

    /**
     * Same routing as onADClicked, with event 1008.
     */
    override fun onADExposed() {
        when (type) {
            23 -> (data as TrackedAd).notifyOnShowAd()
            else -> {
                val bridge: MediationBaseAdBridge = data as NativeAdBridge
                if (bridge.mGMAd != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(1008, array, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(array)
                }
            }
        }
    }

    /**
     * Wraps each loaded ad in a NativeAdItem and hands the whole list to the loader's bridge in
     * one SparseArray.
     */
    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        AdLog.log(
            StringBuilder("onADLoaded native list = ").append(list).append(" list.size = ")
                .append(list?.size ?: 0).toString()
        )
        val loader = data as NativeAdLoader
        // Nothing is forwarded when the bridge is missing or the list is null. An empty list is
        // still forwarded.
        if (loader.bridge != null && list != null) {
            val array = SparseArray<Any?>()
            val items = ArrayList<Any?>(list.size)
            for (adData in list) {
                val item = NativeAdItem()
                item.destroyed = false
                // Each item gets its own type 21 listener, so its video callbacks take the
                // NativeAdItem branches below.
                item.mediaListener = DispatchListener(item, 21)
                item.adData = adData
                items.add(item)
            }
            // The items go under key 50015 next to the event fields, which are set directly here
            // instead of through fillEvent.
            array.put(50015, items)
            array.put(-99999987, 60000)
            array.put(-99999985, null)
            loader.bridge.apply(array)
        }
    }

    /**
     * Status changes are ignored.
     */
    override fun onADStatusChanged() {
    }

    /**
     * Shows the captured picture in the preview and stores the bitmap that the activity returns.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        val watermarkBitmap = PicPreviewActivity.watermarkBitmap
        val activity = data as PicPreviewActivity
        // Without a watermark the incoming bitmap is used as is, even when it is null.
        if (watermarkBitmap == null) {
            (activity.mDataBinding as ActivityCkPicPreviewBinding).ivPreview.setImageBitmap(bitmap)
            activity.mRetBitmap = bitmap
            return
        }
        // A mutable copy is needed because a Canvas can draw only on a mutable bitmap. The copy is
        // what gets shown and returned.
        val copy = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(copy)
        // The watermark position is a fraction of the picture size. For example width 1080 and a
        // left rate of 0.1 put it at x = 108.
        val left = copy.width * PicPreviewActivity.watermarkLeftRate
        val top = copy.height * PicPreviewActivity.watermarkTopRate
        canvas.drawBitmap(PicPreviewActivity.watermarkBitmap, left, top, null)
        (activity.mDataBinding as ActivityCkPicPreviewBinding).ivPreview.setImageBitmap(copy)
        activity.mRetBitmap = copy
    }

    /**
     * Type 6 closes the extraction dialog before showing a message. Every other type passes the
     * failure to the VideoGifActivity in data.
     */
    override fun onFailure() {
        when (type) {
            6 -> {
                val task = data as AudioExtractTask
                (task.owner as VideoExtractAudioActivity).dismissDialog()
                // The tested value is the literal null, so the message shown is always the string
                // resource.
                V.b(if (TextUtils.isEmpty(null)) (task.owner as VideoExtractAudioActivity).getString(2131821468) else null)
            }
            else -> {
                val activity = data as VideoGifActivity
                activity.onEditFailure(null, activity.getString(2131821460))
            }
        }
    }

    /**
     * Passes the no-ad error to the NativeAdLoader in data through its static notifyError.
     */
    override fun onNoAD(error: AdError?) {
        AdLog.log("onNoAD adError = $error")
        NativeAdLoader.notifyError(data as NativeAdLoader, error)
    }

    /**
     * Type 6 shows progress in the extraction dialog as the number followed by a percent sign, for
     * example 42 gives "42%".
     */
    override fun onProgress(progress: Int) {
        when (type) {
            6 -> {
                val activity = (data as AudioExtractTask).owner as VideoExtractAudioActivity
                activity.showDialog(activity.getString(2131821476, "$progress%"))
            }
            else -> (data as VideoGifActivity).onEditProgress(progress)
        }
    }

    /**
     * Decides whether the pay switch is on and passes that to the callback in data. A fresh bean
     * wins, then a cached one. With neither, the switch counts as on.
     */
    override fun onResult(success: Boolean, msg: String?, result: Any?) {
        val bean = result as AppSwitchBean?
        val key = AppSwitchApi.getCacheKey("getPaySwitch")
        // Starts true, so a missing bean with no cached copy enables the switch.
        var enabled = true
        if (bean != null) {
            // The fresh bean is cached under the same key that the else branch reads back.
            h_2.M(key, l_2.d(bean))
            enabled = bean.value != 0
        } else {
            // Without a fresh answer, fall back to the last cached switch
            val cached = h_2.z(key)
            if (!TextUtils.isEmpty(cached)) {
                enabled = (l_2.a(cached, AppSwitchBean::class.java) as AppSwitchBean).value != 0
            }
        }
        // The callback gets the decided switch along with the original success flag and message,
        // so it is called even when the request failed.
        @Suppress("UNCHECKED_CAST")
        val callback = data as IReqRetCallback<Boolean>?
        callback?.onResult(success, msg, enabled)
    }

    /**
     * Type 20 forwards event 60007 with the reward map to the RewardVideoAd's bridge. Any other
     * type forwards event 1018 with the verified flag, amount and name from the FullVideoAdBridge.
     */
    override fun onReward(map: MutableMap<String, Any>?) {
        when (type) {
            20 -> {
                AdEvents.logValue("onReward map = ", map)
                val ad = data as RewardVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60007, array, -99999987, -99999985, Void::class.java)
                    array.put(50010, map)
                    ad.bridge.apply(array)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onRewardVerify")
                val bridge: MediationBaseAdBridge = data as FullVideoAdBridge
                if (bridge.mGMAd != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(1018, array, -99999987, -99999985, Void::class.java)
                    array.put(8017, true)
                    array.put(8018, bridge.getRewardAmount())
                    array.put(8019, bridge.getRewardName())
                    bridge.mGMAd.apply(array)
                }
            }
        }
    }

    /**
     * Same latch release as onCompleted.
     */
    override fun onSuccess(result: Any?) {
        (data as CountDownLatch).countDown()
    }

    /**
     * Each video ad kind handles its own click. Type 18 is a FeedVideoAd, 19 a StreamVideoAd, and
     * any other type a NativeAdItem.
     */
    override fun onVideoClicked() {
        when (type) {
            18 -> {
                AdLog.log("onVideoCompleted")
                (data as FeedVideoAd).handleVideoClick()
            }
            19 -> {
                AdLog.log("onVideoCompleted")
                (data as StreamVideoAd).handleVideoClick()
            }
            else -> {
                AdLog.log("onVideoCompleted")
                (data as NativeAdItem).handleVideoClick()
            }
        }
    }

    /**
     * Forwards event 60005 to the bridge of the ad in data, with the same three-way routing as
     * onVideoClicked. A missing bridge drops the event.
     */
    override fun onVideoCompleted() {
        when (type) {
            18 -> {
                AdLog.log("onVideoCompleted")
                val ad = data as FeedVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60005, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            19 -> {
                AdLog.log("onVideoCompleted")
                val ad = data as StreamVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60005, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
                AdLog.log("onVideoCompleted")
                val item = data as NativeAdItem
                if (item.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60005, array, -99999987, -99999985, Void::class.java)
                    item.bridge.apply(array)
                }
            }
        }
    }

    /**
     * Forwards event 60010 with the error wrapped in AdErrorInfo under key 50006. The event fields
     * are set directly here, not through fillEvent.
     */
    override fun onVideoError(error: AdError?) {
        when (type) {
            18 -> {
                AdLog.log("onVideoError adError = $error")
                val ad = data as FeedVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60010)
                    array.put(-99999985, Void::class.java)
                    array.put(50006, AdErrorInfo(error))
                    ad.bridge.apply(array)
                }
            }
            19 -> {
                AdLog.log("onVideoError adError = $error")
                val ad = data as StreamVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60010)
                    array.put(-99999985, Void::class.java)
                    array.put(50006, AdErrorInfo(error))
                    ad.bridge.apply(array)
                }
            }
            else -> {
                AdLog.log("onVideoError adError = $error")
                val item = data as NativeAdItem
                if (item.bridge != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60010)
                    array.put(-99999985, Void::class.java)
                    array.put(50006, AdErrorInfo(error))
                    item.bridge.apply(array)
                }
            }
        }
    }

    /**
     * Init, load, loading, ready and stop events are ignored.
     */
    override fun onVideoInit() {
    }

    override fun onVideoLoaded(duration: Int) {
    }

    override fun onVideoLoading() {
    }

    /**
     * Forwards event 60019 with the same routing and bridge check as onVideoCompleted.
     */
    override fun onVideoPause() {
        when (type) {
            18 -> {
                AdLog.log("onVideoPause")
                val ad = data as FeedVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60019, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            19 -> {
                AdLog.log("onVideoPause")
                val ad = data as StreamVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60019, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
                AdLog.log("onVideoPause")
                val item = data as NativeAdItem
                if (item.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60019, array, -99999987, -99999985, Void::class.java)
                    item.bridge.apply(array)
                }
            }
        }
    }

    override fun onVideoReady() {
    }

    /**
     * Forwards event 60020 with the same routing and bridge check.
     */
    override fun onVideoResume() {
        when (type) {
            18 -> {
                AdLog.log("onVideoResume")
                val ad = data as FeedVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60020, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            19 -> {
                AdLog.log("onVideoResume")
                val ad = data as StreamVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60020, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
                AdLog.log("onVideoResume")
                val item = data as NativeAdItem
                if (item.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60020, array, -99999987, -99999985, Void::class.java)
                    item.bridge.apply(array)
                }
            }
        }
    }

    /**
     * Forwards event 60018 with the same routing and bridge check.
     */
    override fun onVideoStart() {
        when (type) {
            18 -> {
                AdLog.log("onVideoStart")
                val ad = data as FeedVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60018, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            19 -> {
                AdLog.log("onVideoStart")
                val ad = data as StreamVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60018, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
                AdLog.log("onVideoStart")
                val item = data as NativeAdItem
                if (item.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdEvents.fillEvent(60018, array, -99999987, -99999985, Void::class.java)
                    item.bridge.apply(array)
                }
            }
        }
    }

    override fun onVideoStop() {
    }

    /**
     * Opens the preview in the hosting PictureSelectActivity with mode 1 at the clicked position.
     * The item is cast but not used further.
     */
    override fun previewSelected(position: Int, item: Any?) {
        val entity = item as SelectMediaEntity
        ((data as SelectVideoFragment).activity as PictureSelectActivity).goPreview(1, position)
    }

    /**
     * Relays the end of a task. On the UI-thread path the cause is cast to IOException before
     * posting.
     */
    override fun taskEnd(task: TransferTask, cause: FinishReason, realCause: Exception?) {
        TransferManager.getInstance()
        if (task.callbackOnUiThread) {
            (data as Handler).post(EndNotifier(task, cause, realCause as IOException?))
            return
        }
        task.listener.taskEnd(task, cause, realCause)
    }

    /**
     * Posted through TaskCall with selector 9.
     */
    override fun taskStart(task: TransferTask) {
        TransferManager.getInstance()
        if (task.callbackOnUiThread) {
            (data as Handler).post(TaskCall(task, 9))
            return
        }
        task.listener.taskStart(task)
    }

    /**
     * Only type 4 prints its map contents. Every other type uses the default object text.
     */
    override fun toString(): String {
        return when (type) {
            4 -> (data as LinkedHashMap<*, *>).toString()
            else -> super.toString()
        }
    }

    /**
     * The progress dialog is closed first. When a result was requested, the player opens for
     * result with request code 1 and this activity stays. Otherwise this activity finishes after
     * starting the player.
     */
    override fun onSuccess(path: String?) {
        // Type 6 reaches the activity through the AudioExtractTask and opens the audio player.
        // Every other type treats data as the VideoGifActivity and opens the GIF viewer.
        when (type) {
            6 -> {
                val task = data as AudioExtractTask
                (task.owner as VideoExtractAudioActivity).dismissDialog()
                if ((task.owner as VideoExtractAudioActivity).hasReqRet) {
                    AudioPlayerActivity.startForRet(task.owner as VideoExtractAudioActivity, path, 1)
                } else {
                    AudioPlayerActivity.start(task.owner as VideoExtractAudioActivity, path)
                    (task.owner as VideoExtractAudioActivity).finish()
                }
            }
            else -> {
                val activity = data as VideoGifActivity
                activity.dismissDialog()
                if (activity.hasReqRet) {
                    ShowGifActivity.startForRet(activity, path, 1)
                } else {
                    ShowGifActivity.start(activity, path)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Holds the shared instance and the main-thread Handler, which constructors with an unmatched
     * type replace.
     */
    companion object {
        /**
         * Volatile so a thread that sees it non-null also sees the fully built instance.
         */
        @JvmField
        @Volatile
        var instance: DispatchListener? = null

        @JvmField
        var mainHandler: Handler? = null

        /**
         * Double-checked locking: the unlocked check avoids the lock once the instance exists, and
         * the second check inside the lock stops two racing threads from each creating one.
         */
        @JvmStatic
        fun getInstance(): DispatchListener? {
            if (instance == null) {
                synchronized(DispatchListener::class.java) {
                    if (instance == null) {
                        // Type 0 takes the constructor's default branch, so creating the instance
                        // also sets mainHandler.
                        instance = DispatchListener(0)
                    }
                }
            }
            return instance
        }
    }
}
