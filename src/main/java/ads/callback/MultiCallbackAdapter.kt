/*
 * Routes callbacks from many unrelated interfaces to whichever object is stored in target. These
 * include ad SDK listeners, list item clicks, camera bitmap and seek-bar events, manifest and
 * loader events, and MediaCodec calls. Nearly every callback casts target to the one type it
 * expects, and some switch on kind first, so an instance only works for the callbacks matching
 * what it was built with; any other call fails its cast. Ad events become a SparseArray keyed by
 * ints and passed to an apply method on a listener held by target, and they are silently dropped
 * when that listener is null. Loader methods treat target as an array of loaders and combine their
 * positions, while the manifest callbacks update the fields of the object held in target.
 */
package ads.callback

import Q.f

import R.n_2

import R0.h_2

import X0.e

import a0.U_2
import a0.l_2

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import android.view.Surface
import android.view.View
import android.widget.FrameLayout

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.otaliastudios.cameraview.BitmapCallback
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.stark.camera.kit.databinding.ActivityCkCameraBinding
import com.stark.camera.kit.databinding.ActivityCkIdCameraBinding
import com.stark.camera.kit.filter.CameraActivity
import com.stark.camera.kit.id.IdCameraActivity
import com.stark.more.CommonMoreInfoActivity
import com.stark.picselect.activity.PictureSelectActivity
import com.stark.picselect.fragment.SelectPhotoFragment
import com.stark.ve.audio.ExtractAudioOperationFragment
import com.stark.ve.filter.FilterAdapter
import com.stark.ve.filter.FilterOperationFragment

import h.j_2
import h.m_2
import h.p_2

import i.K_2

import i0.g_2

import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.UUID

import okhttp3.Route

import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import stark.common.basic.device.DeviceCheckUtil
import stark.common.basic.media.audio.AudioFormat
import stark.common.basic.utils.ProgressConvertUtil
import stark.common.core.splash.ADBaseSplashActivity

import app.listener.DispatchListener

import P0.DownloadTaskHolder

import v0.B_2
import v0.C_2
import v0.E_2
import v0.F_2
import v0.x_2
import v0.z_2

import w3.d

import x0.o_2

import z.I_2

/**
 * Implements a set of unrelated callback interfaces on one object; [kind] selects the behaviour
 * and [target] holds the object each callback works on.
 */
class MultiCallbackAdapter :
    E1.a_2, OnItemClickListener, I1.c_2, O1.b_2, U_2, c4.c_2, J0.b_2, x_2, NativeADUnifiedListener,
    UnifiedInterstitialMediaListener, UnifiedInterstitialADListener, NativeExpressMediaListener,
    UnifiedBannerADListener, E_2, d, M0.a_2, BitmapCallback {

    /**
     * Chooses the branch in the callbacks that switch on it (0, 6, 19, 20, 21 and 22 appear; any
     * other value takes the else branch). The kind-only constructor also uses it to decide what
     * object to create for target.
     */
    @JvmField
    val kind: Int
    /**
     * The object every callback works on; its required type differs per method, so it must match
     * the callbacks this instance is registered for.
     */
    @JvmField
    var target: Any? = null

    private constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null, so target must be assigned before any callback that casts it runs.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    /**
     * Same as the private constructor with the arguments swapped, so callers can pass the target
     * first.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Kind 13 gets a new X0.d, kind 18 an empty insertion-ordered route set used by removeRoute,
     * and kind 26 the XmlPullParserFactory used by f. Every other kind gets DispatchListener(4).
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            13 -> target = X0.d()
            18 -> target = LinkedHashSet<Route>()
            // A factory creation failure is rethrown unchecked with the cause kept, so
            // construction fails immediately instead of leaving target null.
            26 -> try {
                target = XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
            }
            else -> target = DispatchListener(4)
        }
    }

    /**
     * Builds a kind-8 instance whose target is the UUID; the Int and ByteArray arguments are not
     * stored.
     */
    constructor(uuid: UUID, unused: Int, unusedTo: ByteArray) : this(8, uuid)

    private fun noopF() {}
    private fun noopG() {}
    private fun noopH() {}
    private fun noopI() {}
    private fun noopJ() {}
    private fun noopK() {}
    private fun noopL() {}
    private fun noopM() {}
    private fun noopN() {}
    private fun noopO() {}
    private fun noopP(v: Long) {}
    private fun noopQ(v: Long) {}
    private fun noopR() {}
    private fun noopS() {}

    /**
     * Locks this instance because LinkedHashSet is not thread-safe; removing a route that is
     * absent leaves the set unchanged.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        val set = this.target as LinkedHashSet<Route>
        set.remove(route)
    }

    /**
     * Does not touch target; each call builds a new e from the three arguments as given.
     */
    fun createSession(holder: DownloadTaskHolder?, config: R0.c_2?, listener: h_2?): e {
        return e(holder, config, listener)
    }

    /**
     * A timeout of 0 makes this return at once, giving either an output buffer index or a negative
     * MediaCodec status such as INFO_TRY_AGAIN_LATER when nothing is ready.
     */
    fun dequeueOutputIndex(info: MediaCodec.BufferInfo?): Int {
        return (target as MediaCodec).dequeueOutputBuffer(info, 0L)
    }

    fun getTrackInfo(): E.b_2 {
        return target as E.b_2
    }

    fun getTrackType(): Int {
        return 1
    }

    /**
     * Reorders its arguments for MediaCodec.queueInputBuffer: the offset is fixed at 0, and flags
     * and pts change places. As a result, size bytes from the start of buffer index are queued
     * with presentation time pts.
     */
    fun queueInputBuffer2(index: Int, size: Int, flags: Int, pts: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, pts, flags)
    }

    fun onRenderStart(holder: E.c_2?) {}

    fun onSampleStart() {}

    override fun a(): Long {
        return (target as k2.e).m()
    }

    @Throws(IOException::class)
    override fun b(stream: OutputStream?) {
        (target as k2.e).b(stream)
    }

    /**
     * Decides how a failed load continues and reports the outcome through dashSource.n.j before
     * returning the chosen action to the caller.
     */
    override fun d(loadable: z_2?, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): f {
        var retryDelayMs: Long
        val loadEvent = loadable as F_2
        val dashSource = target as d0.h_2
        val dataSpec = loadEvent.d
        val responseHeaders = dataSpec.d
        val stats = l_2(responseHeaders)
        // I_2 (which f throws for bad XML), FileNotFoundException and B_2 all map to the sentinel
        // -9223372036854775807L, one above Long.MIN_VALUE, instead of a delay.
        retryDelayMs = if (!(error is I_2)) {
            if (error is FileNotFoundException) {
                -9223372036854775807L
            } else if (error is B_2) {
                -9223372036854775807L
            } else {
                // The delay grows by one second per failure and is capped at five: errorCount 1
                // gives 0 ms, 3 gives 2000 ms, and 7 or more gives 5000 ms.
                Math.min((errorCount - 1) * 1000, 5000).toLong()
            }
        } else {
            -9223372036854775807L
        }
        // The sentinel selects the shared C_2.e action; any real delay is wrapped in a new f(0,
        // delay).
        val loadErrorAction = if (retryDelayMs == -9223372036854775807L) {
            C_2.e
        } else {
            f(0, retryDelayMs)
        }
        // The inverse of the action's a() result is what gets reported alongside the error.
        val wasCanceled = !loadErrorAction.a()
        dashSource.n.j(stats, loadEvent.c, error, wasCanceled)
        return loadErrorAction
    }

    /**
     * Takes the smallest next-load position among the loaders, skipping any that report
     * Long.MIN_VALUE; for example, 500, MIN_VALUE and 200 give 200.
     */
    override fun e(): Long {
        var nextLoadPositionUs = Long.MAX_VALUE
        for (loader in (target as Array<U_2>)) {
            val position = loader.e()
            if (position != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, position)
            }
        }
        // MAX_VALUE surviving means no loader contributed (all ended, or the array is empty),
        // which is reported as Long.MIN_VALUE.
        if (nextLoadPositionUs == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return nextLoadPositionUs
    }

    /**
     * Each call takes a fresh parser from the kind-26 factory. The null encoding lets the parser
     * detect it from the stream, and the parsed result is built by a g_2 keyed on the URI string.
     * XmlPullParserException is rethrown as I_2, which d maps to the sentinel rather than a retry
     * delay.
     */
    @Throws(IOException::class)
    override fun f(uri: Uri, inputStream: v0.k_2): Any? {
        try {
            val xmlPullParser = (target as XmlPullParserFactory).newPullParser()
            xmlPullParser.setInput(inputStream, null)
            return g_2(uri.toString()).e(xmlPullParser) as i0.c_2
        } catch (e: XmlPullParserException) {
            throw I_2(e)
        }
    }

    /**
     * Yields null when the k2.e held in target has no g() value; otherwise its text becomes a
     * Content-Type header through E3.b_2.
     */
    override fun getContentType(): w3.c_2? {
        val mediaType = (target as k2.e).g() ?: return null
        return E3.b_2("Content-Type", mediaType.toString())
    }

    /**
     * Handles a finished manifest load in several steps. It reports the load and lines up the new
     * manifest's periods with the old ones. It may reject a dynamic-looking manifest and schedule
     * a bounded retry. Otherwise it stores the manifest and then resolves the clock offset from
     * its UTC timing element.
     */
    override fun h(loadable: z_2?, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val loadEvent = loadable as F_2
        val dashSource = target as d0.h_2
        val dataSpec = loadEvent.d
        val responseHeaders = dataSpec.d
        val stats = l_2(responseHeaders)
        dashSource.n.f(stats, loadEvent.c)
        val manifest = loadEvent.f as e0.b_2
        val oldManifest = dashSource.E
        // size is the old manifest's period count, and 0 on the first load.
        val size = if (oldManifest == null) 0 else oldManifest.l.size
        val firstPeriodId = manifest.b(0).b
        // Counts the leading old periods whose id is below the new first period id; for example,
        // old ids 3, 4, 5 and new first id 4 leave i = 1.
        var i = 0
        while (i < size) {
            if (dashSource.E.b(i).b >= firstPeriodId) {
                break
            }
            i++
        }
        if (manifest.d) {
            var isUsable = false
            // If more old periods remain after dropping i than the new manifest holds, the
            // manifest is logged as out of sync and not used.
            if (size - i > manifest.l.size) {
                Log.w("DashMediaSource", "Loaded out of sync manifest")
            } else {
                val j = dashSource.K
                // Accepted when K is still the sentinel or manifest.h times 1000 exceeds K;
                // acceptance resets the retry counter J to 0.
                if (j == -9223372036854775807L || manifest.h * 1000 > j) {
                    dashSource.J = 0
                    isUsable = true
                } else {
                    Log.w("DashMediaSource", "Loaded stale dynamic manifest: " + manifest.h + ", " + j)
                }
            }
            // On rejection J is post-incremented. While its old value is below the limit from
            // dashSource.l.c, s is reposted after min((J-1)*1000, 5000) ms; a third rejection, for
            // example, makes J 3 and waits 2000 ms. Past the limit an E.b_2 is stored in A, and in
            // both cases the manifest is discarded.
            if (!isUsable) {
                val i2 = dashSource.J
                dashSource.J = i2 + 1
                if (i2 < dashSource.l.c(loadEvent.c)) {
                    dashSource.B.postDelayed(dashSource.s, Math.min(((dashSource.J - 1) * 1000), 5000).toLong())
                    return
                } else {
                    dashSource.A = E.b_2()
                    return
                }
            }
        }
        dashSource.E = manifest
        val previousDynamic = dashSource.F
        // F stays set only while both the previous value and manifest.d are true; once cleared,
        // nothing here sets it again.
        dashSource.F = manifest.d and previousDynamic
        // G is when the load began (end minus duration) and H when it ended; H later anchors the
        // direct UTC offset.
        dashSource.G = elapsedRealtimeMs - loadDurationMs
        dashSource.H = elapsedRealtimeMs
        // C is replaced only if this load was made for the current C, so a load started before C
        // changed cannot overwrite it; the manifest's j wins over loadEvent.d.c.
        synchronized(dashSource.q) {
            if (loadEvent.b.b === dashSource.C) {
                val location = dashSource.E.j
                dashSource.C = location ?: loadEvent.d.c
            }
        }
        // On a refresh the dropped-period count is added to L and timing is not resolved again.
        if (size != 0) {
            dashSource.L += i
            dashSource.v(true)
            return
        }
        val currentManifest = dashSource.E
        if (!currentManifest.d) {
            dashSource.v(true)
            return
        }
        val utcTiming = currentManifest.i
        // A manifest without a timing element takes the same path as the NTP schemes, t().
        if (utcTiming == null) {
            dashSource.t()
            return
        }
        val scheme = utcTiming.b
        if (o_2.a(scheme, "urn:mpeg:dash:utc:direct:2014") || o_2.a(scheme, "urn:mpeg:dash:utc:direct:2012")) {
            try {
                dashSource.I = o_2.A(utcTiming.c) - dashSource.H
                dashSource.v(true)
            } catch (parseError: I_2) {
                x0.a_2.m("DashMediaSource", "Failed to resolve time offset.", parseError)
                dashSource.v(true)
            }
        } else if (o_2.a(scheme, "urn:mpeg:dash:utc:http-iso:2014") || o_2.a(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
            val timingParser = d0.g_2()
            val dataSource = dashSource.x
            val timingUri = Uri.parse(utcTiming.c)
            val timingLoadable = F_2(dataSource, timingUri, 5, timingParser)
            val timingCallback = d0.f(dashSource)
            dashSource.y.f(timingLoadable, timingCallback, 1)
            val timingStats = l_2(timingLoadable.b)
            dashSource.n.l(timingStats, timingLoadable.c, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
        } else if (o_2.a(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || o_2.a(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
            val timingParser = C1.a_2(17)
            val dataSource = dashSource.x
            val timingUri = Uri.parse(utcTiming.c)
            val timingLoadable = F_2(dataSource, timingUri, 5, timingParser)
            val timingCallback = d0.f(dashSource)
            dashSource.y.f(timingLoadable, timingCallback, 1)
            val timingStats = l_2(timingLoadable.b)
            dashSource.n.l(timingStats, timingLoadable.c, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
        } else if (o_2.a(scheme, "urn:mpeg:dash:utc:ntp:2014") || o_2.a(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
            dashSource.t()
        } else {
            x0.a_2.m("DashMediaSource", "Failed to resolve time offset.", IOException("Unsupported UTC timing scheme"))
            dashSource.v(true)
        }
    }

    /**
     * Passes the cancelled load to u; released is not consulted.
     */
    override fun i(loadable: z_2?, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val loadEvent = loadable as F_2
        (target as d0.h_2).u(loadEvent)
    }

    override fun isDelegateReady(): Boolean {
        return (target as c4.c_2).isDelegateReady()
    }

    /**
     * Returns true as soon as any loader is loading, and false for an empty array.
     */
    override fun isLoading(): Boolean {
        for (loader in (target as Array<U_2>)) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 22 sends code 60004 to the apply of b on target's c; other kinds send code 1009 to the
     * bridge's mGMAd. The SparseArray is filled by h.a_2.f with the code and the keys -99999987
     * and -99999985. A null receiver drops the event. The close, exposure and left-application
     * callbacks below follow the same pattern.
     */
    override fun onADClicked() {
        when (kind) {
            22 -> {
                n_2.b("onADClicked")
                val adWrapper = (target as h.n_2).c
                if (adWrapper == null || adWrapper.b == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(60004, sparseArray, -99999987, -99999985, Void::class.java)
                adWrapper.b.apply(sparseArray)
            }
            else -> {
                // The declared type shows that i.C_2 is a MediationBaseAdBridge, which is where
                // mGMAd comes from.
                val adBridge: MediationBaseAdBridge = target as i.C_2
                if (adBridge.mGMAd == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(1009, sparseArray, -99999987, -99999985, Void::class.java)
                adBridge.mGMAd.apply(sparseArray)
            }
        }
    }

    /**
     * Codes here are 60006 for kind 22 and 1014 otherwise.
     */
    override fun onADClosed() {
        when (kind) {
            22 -> {
                n_2.b("onADClose")
                val adWrapper = (target as h.n_2).c
                if (adWrapper == null || adWrapper.b == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(60006, sparseArray, -99999987, -99999985, Void::class.java)
                adWrapper.b.apply(sparseArray)
            }
            else -> {
                val adBridge: MediationBaseAdBridge = target as i.C_2
                if (adBridge.mGMAd == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(1014, sparseArray, -99999987, -99999985, Void::class.java)
                adBridge.mGMAd.apply(sparseArray)
            }
        }
    }

    /**
     * Codes here are 60009 for kind 22 and 1008 otherwise.
     */
    override fun onADExposure() {
        when (kind) {
            22 -> {
                n_2.b("onADExposure")
                val adWrapper = (target as h.n_2).c
                if (adWrapper == null || adWrapper.b == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(60009, sparseArray, -99999987, -99999985, Void::class.java)
                adWrapper.b.apply(sparseArray)
            }
            else -> {
                val adBridge: MediationBaseAdBridge = target as i.C_2
                if (adBridge.mGMAd == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(1008, sparseArray, -99999987, -99999985, Void::class.java)
                adBridge.mGMAd.apply(sparseArray)
            }
        }
    }

    /**
     * Codes here are 60012 for kind 22 and 1016 otherwise.
     */
    override fun onADLeftApplication() {
        when (kind) {
            22 -> {
                n_2.b("onADLeftApplication")
                val adWrapper = (target as h.n_2).c
                if (adWrapper == null || adWrapper.b == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(60012, sparseArray, -99999987, -99999985, Void::class.java)
                adWrapper.b.apply(sparseArray)
            }
            else -> {
                val adBridge: MediationBaseAdBridge = target as i.C_2
                if (adBridge.mGMAd == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(1016, sparseArray, -99999987, -99999985, Void::class.java)
                adBridge.mGMAd.apply(sparseArray)
            }
        }
    }

    override fun onADLoaded(list: List<NativeUnifiedADData>?) {
        when (kind) {
            // Kind 19 forwards only the first ad, wrapped in an h.e, under key 50005 with code
            // 60000. A null or empty list, or a null e, sends nothing.
            19 -> {
                n_2.b("onADLoaded native list = " + list + " list.size = " + (list?.size ?: 0))
                val nativeLoader = target as h.d
                if (nativeLoader.e == null || list == null || list.size <= 0) return
                val sparseArray = SparseArray<Any?>()
                sparseArray.put(-99999987, 60000)
                sparseArray.put(-99999985, null)
                val nativeUnifiedADData = list[0]
                val adData = h.e()
                adData.c = false
                adData.d = DispatchListener(adData, 18)
                adData.a = nativeUnifiedADData
                sparseArray.put(50005, adData)
                nativeLoader.e.apply(sparseArray)
            }
            else -> {
                // Every ad is wrapped in its own h.h_2 and the list goes under 50015. Only a null
                // list is rejected, so an empty list is still delivered.
                n_2.b("onADLoaded native list = " + list + " list.size = " + (list?.size ?: 0))
                val nativeLoader = target as h.g_2
                if (nativeLoader.b == null || list == null) return
                val sparseArray = SparseArray<Any?>()
                sparseArray.put(-99999987, 60000)
                sparseArray.put(-99999985, null)
                val arrayList = ArrayList<Any?>(list.size)
                for (nativeUnifiedADData in list) {
                    val adData = h.h_2()
                    adData.c = false
                    adData.d = DispatchListener(adData, 19)
                    adData.a = nativeUnifiedADData
                    arrayList.add(adData)
                }
                sparseArray.put(50015, arrayList)
                nativeLoader.b.apply(sparseArray)
            }
        }
    }

    /**
     * Has no kind switch, so target is always cast to h.n_2 and this works only on instances built
     * for the kind-22 interstitial path; it sends code 60011.
     */
    override fun onADOpened() {
        n_2.b("onADOpened")
        val adWrapper = (target as h.n_2).c
        if (adWrapper == null || adWrapper.b == null) return
        val sparseArray = SparseArray<Any?>()
        h.a_2.f(60011, sparseArray, -99999987, -99999985, Void::class.java)
        adWrapper.b.apply(sparseArray)
    }

    override fun onADReceive() {
        when (kind) {
            22 -> {
                n_2.b("adn onADReceive")
                val interstitialLoader = target as h.n_2
                if (interstitialLoader.b == null) return
                // The wrapper is created once and reused on later receives; it is the same c that
                // the click, close and exposure handlers read.
                if (interstitialLoader.c == null) {
                    val interstitialAd: UnifiedInterstitialAD = interstitialLoader.a
                    val adWrapper = m_2()
                    adWrapper.a = interstitialAd
                    interstitialLoader.c = adWrapper
                }
                val sparseArray = SparseArray<Any?>()
                sparseArray.put(-99999987, 60008)
                sparseArray.put(-99999985, null)
                sparseArray.put(50005, interstitialLoader.c)
                interstitialLoader.b.apply(sparseArray)
            }
            else -> {
                val bannerView: UnifiedBannerView?
                val adLoader: K_2
                val bannerAdapter = target as i.C_2
                // c is a once-only flag shared with onNoAD, so whichever of success or failure
                // arrives first is reported and later calls return.
                if (bannerAdapter.c) return
                bannerAdapter.c = true
                bannerView = bannerAdapter.b
                adLoader = bannerAdapter.e
                if (bannerView != null) {
                    // Under client bidding a non-positive ECPM is reported as 0.0; under
                    // multi-bidding the ECPM level is used instead.
                    if (adLoader.d.isClientBidding()) {
                        val ecpm = bannerAdapter.b.getECPM()
                        bannerAdapter.setCpm(if (ecpm > 0) ecpm.toDouble() else 0.0)
                    } else if (adLoader.d.isMultiBidding()) {
                        bannerAdapter.setCpmLevel(bannerAdapter.b.getECPMLevel())
                    }
                }
                // Success is reported even when b is null; in that case no price is set.
                adLoader.d.notifyAdSuccess(bannerAdapter, bannerAdapter.mGMAd)
            }
        }
    }

    /**
     * Hides binding views c and j, shows d and i, and makes l INVISIBLE so it keeps its layout
     * space. d displays the bitmap, which is also stored in mCurBmp; a null result clears d's
     * image.
     */
    override fun onBitmapReady(result: Bitmap?) {
        val idCameraActivity = target as IdCameraActivity
        (idCameraActivity.mDataBinding as ActivityCkIdCameraBinding).c.setVisibility(View.GONE)
        (idCameraActivity.mDataBinding as ActivityCkIdCameraBinding).d.setVisibility(View.VISIBLE)
        (idCameraActivity.mDataBinding as ActivityCkIdCameraBinding).l.setVisibility(View.INVISIBLE)
        (idCameraActivity.mDataBinding as ActivityCkIdCameraBinding).d.setImageBitmap(result)
        idCameraActivity.mCurBmp = result
        (idCameraActivity.mDataBinding as ActivityCkIdCameraBinding).j.setVisibility(View.GONE)
        (idCameraActivity.mDataBinding as ActivityCkIdCameraBinding).i.setVisibility(View.VISIBLE)
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            6 -> {
                val extractAudioOperationFragment = target as ExtractAudioOperationFragment
                val audioFormatAdapter = extractAudioOperationFragment.mFormatAdapter
                // c holds the last clicked position; the adapter is refreshed only when the
                // position changes.
                if (audioFormatAdapter.c != i) {
                    audioFormatAdapter.c = i
                    audioFormatAdapter.notifyDataSetChanged()
                }
                // The format is read from the fragment's own adapter, not the baseQuickAdapter
                // argument.
                extractAudioOperationFragment.mSelAudioFormat =
                    extractAudioOperationFragment.mFormatAdapter.getItem(i) as AudioFormat
                extractAudioOperationFragment.updateSelFormatView(extractAudioOperationFragment.mSelAudioFormat)
            }
            else -> {
                // The filter item is stored before the highlight is updated, reading from the
                // clicked adapter.
                val filterItem = baseQuickAdapter.getItem(i) as N1.a_2
                (target as FilterOperationFragment).mSelFilterItem = filterItem
                val filterAdapter = baseQuickAdapter as FilterAdapter
                if (filterAdapter.c != i) {
                    filterAdapter.c = i
                    filterAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onLeftClick(titleBar: View?) {
        (target as CommonMoreInfoActivity).onBackPressed()
    }

    /**
     * Kind 19 hands the error to h.d.c. Kinds 20 and 22 send code 60001 with the error wrapped by
     * j_2 under 50006. Other kinds fail the banner once.
     */
    override fun onNoAD(e: AdError?) {
        when (kind) {
            19 -> {
                n_2.b("onNoAD adError = $e")
                h.d.c(target as h.d, e)
            }
            20 -> {
                n_2.b("onNoAD adError = $e")
                val nativeLoader = target as h.g_2
                if (nativeLoader.b == null) return
                val sparseArray = SparseArray<Any?>()
                sparseArray.put(-99999987, 60001)
                sparseArray.put(-99999985, null)
                sparseArray.put(50006, j_2(e))
                nativeLoader.b.apply(sparseArray)
            }
            22 -> {
                n_2.b("adnOnError adError = $e")
                val interstitialLoader = target as h.n_2
                if (interstitialLoader.b == null) return
                val sparseArray = SparseArray<Any?>()
                sparseArray.put(-99999987, 60001)
                sparseArray.put(-99999985, null)
                sparseArray.put(50006, j_2(e))
                interstitialLoader.b.apply(sparseArray)
            }
            else -> {
                val bannerAdapter = target as i.C_2
                if (bannerAdapter.c) return
                bannerAdapter.c = true
                // A null error is reported as code -1 with a fixed message.
                bannerAdapter.e.d.notifyAdFailed(if (e != null) e.getErrorCode() else -1, if (e != null) e.getErrorMsg() else "位置错误")
            }
        }
    }

    override fun onRenderFail() {}

    override fun onRenderSuccess() {}

    override fun onRightClick(titleBar: View?) {}

    override fun onTitleClick(titleBar: View?) {}

    /**
     * The argument-free progress callbacks of the media listener do nothing; only completion and
     * error are forwarded.
     */
    override fun onVideoCached() {}

    override fun onVideoInit() {}

    override fun onVideoLoading() {}

    override fun onVideoReady(videoDuration: Long) {}

    override fun onVideoStart() {}

    override fun onVideoPause() {}

    override fun onVideoPageOpen() {}

    override fun onVideoPageClose() {}

    /**
     * Kind 21 sends code 60005 to b of the h.k_2; other kinds send code 1026 to the i.U_2 bridge's
     * mGMAd.
     */
    override fun onVideoComplete() {
        when (kind) {
            21 -> {
                n_2.b("onVideoComplete")
                val videoLoader = target as h.k_2
                if (videoLoader.b == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(60005, sparseArray, -99999987, -99999985, Void::class.java)
                videoLoader.b.apply(sparseArray)
            }
            else -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete")
                val adBridge: MediationBaseAdBridge = target as i.U_2
                if (adBridge.mGMAd == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(1026, sparseArray, -99999987, -99999985, Void::class.java)
                adBridge.mGMAd.apply(sparseArray)
            }
        }
    }

    /**
     * Kind 21 puts the Void class under -99999985 where other events put null, together with code
     * 60010 and the wrapped error. Other kinds need a non-null error and send code 1021 with its
     * message under 8015 and its code under 8014.
     */
    override fun onVideoError(e: AdError?) {
        when (kind) {
            21 -> {
                n_2.b("onVideoError adError = $e")
                val videoLoader = target as h.k_2
                if (videoLoader.b == null) return
                val sparseArray = SparseArray<Any?>()
                sparseArray.put(-99999987, 60010)
                sparseArray.put(-99999985, Void::class.java)
                sparseArray.put(50006, j_2(e))
                videoLoader.b.apply(sparseArray)
            }
            else -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError")
                val adBridge: MediationBaseAdBridge = target as i.U_2
                if (adBridge.mGMAd == null || e == null) return
                val sparseArray = SparseArray<Any?>()
                h.a_2.f(1021, sparseArray, -99999987, -99999985, Void::class.java)
                sparseArray.put(8015, e.getErrorMsg())
                sparseArray.put(8014, e.getErrorCode())
                adBridge.mGMAd.apply(sparseArray)
            }
        }
    }

    override fun onVideoCached(nativeExpressADView: NativeExpressADView?) {}

    override fun onVideoInit(nativeExpressADView: NativeExpressADView?) {}

    override fun onVideoLoading(nativeExpressADView: NativeExpressADView?) {}

    override fun onVideoPageClose(nativeExpressADView: NativeExpressADView?) {}

    override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView?) {}

    override fun onVideoPause(nativeExpressADView: NativeExpressADView?) {}

    override fun onVideoReady(nativeExpressADView: NativeExpressADView?, j: Long) {}

    override fun onVideoStart(nativeExpressADView: NativeExpressADView?) {}

    /**
     * The express variants cast target to p_2 whatever kind is; an error sends code 60010 with the
     * wrapped error under 50006.
     */
    override fun onVideoError(nativeExpressADView: NativeExpressADView?, adError: AdError?) {
        n_2.b("onVideoError nativeExpressADView = $nativeExpressADView adError = $adError")
        val expressLoader = target as p_2
        if (expressLoader.b == null) return
        val sparseArray = SparseArray<Any?>()
        sparseArray.put(-99999987, 60010)
        sparseArray.put(-99999985, Void::class.java)
        sparseArray.put(50006, j_2(adError))
        expressLoader.b.apply(sparseArray)
    }

    /**
     * Completion sends code 60005 to the express loader's b.
     */
    override fun onVideoComplete(nativeExpressADView: NativeExpressADView?) {
        n_2.b("onVideoComplete nativeExpressADView = $nativeExpressADView")
        val expressLoader = target as p_2
        if (expressLoader.b == null) return
        val sparseArray = SparseArray<Any?>()
        h.a_2.f(60005, sparseArray, -99999987, -99999985, Void::class.java)
        expressLoader.b.apply(sparseArray)
    }

    /**
     * Runs passes until one makes no progress. In each pass, a loader is asked to p(j) when its
     * position equals the overall minimum from e(), or when it is not ended and is at or before j.
     * Positions 100 and 300 with j = 200, for example, ask only the first loader. The result is
     * true if any pass did work.
     */
    override fun p(j: Long): Boolean {
        var madeProgress = false
        while (true) {
            val nextLoadPositionUs = e()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            var didWork = false
            for (loader in (target as Array<U_2>)) {
                val loaderPosition = loader.e()
                if (loaderPosition == nextLoadPositionUs || (loaderPosition != Long.MIN_VALUE && loaderPosition <= j)) {
                    didWork = didWork or loader.p(j)
                }
            }
            if (!didWork) {
                return madeProgress
            }
            madeProgress = true
        }
    }

    override fun q(): w3.c_2? {
        return null
    }

    /**
     * The object is not used; the clicked position i is passed with mode 2 to the hosting
     * PictureSelectActivity, and the cast fails if the fragment has no such activity.
     */
    override fun onMediaPreview(i: Int, obj: Any?) {
        (((target as SelectPhotoFragment).activity as PictureSelectActivity).goPreview(2, i))
    }

    override fun s(): Boolean {
        return false
    }

    /**
     * For kind 0, describes the entity's length and MIME type, for example "ContentLength=42,
     * Mime=null" when no content-type header is present. Other kinds use the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            0 -> {
                val entity = (target as F1.d).b as y3.b_2
                val contentLength = entity.e
                val contentTypeHeader = entity.a
                var mediaType: p2.h_2? = null
                if (contentTypeHeader != null) {
                    mediaType = p2.g_2.o(contentTypeHeader.getValue())
                }
                return "ContentLength=$contentLength, Mime=${mediaType?.toString()}"
            }
            else -> return super.toString()
        }
    }

    /**
     * Ignores changes not made by the user and waits until camera options exist. The fractional
     * progress is truncated (12.9 becomes 12) before mapping into the exposure correction range. A
     * null seekBar throws.
     */
    override fun onProgressChanged(seekBar: M0.b_2?, progress: Float, fromUser: Boolean) {
        if (!fromUser) return
        val cameraActivity = target as CameraActivity
        if (cameraActivity.mCameraOptions == null) return
        val progress2value = ProgressConvertUtil.progress2value(
            progress.toInt(),
            cameraActivity.mCameraOptions.getExposureCorrectionMinValue(),
            cameraActivity.mCameraOptions.getExposureCorrectionMaxValue(),
            seekBar!!.getMaxProgress().toInt()
        )
        (cameraActivity.mDataBinding as ActivityCkCameraBinding).a.setExposureCorrection(progress2value)
    }

    /**
     * Same reduction as e, applied to each loader's v(): the smallest non-ended position wins, and
     * if none remains the result is Long.MIN_VALUE.
     */
    override fun v(): Long {
        var readingPositionUs = Long.MAX_VALUE
        for (loader in (target as Array<U_2>)) {
            val position = loader.v()
            if (position != Long.MIN_VALUE) {
                readingPositionUs = Math.min(readingPositionUs, position)
            }
        }
        if (readingPositionUs == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return readingPositionUs
    }

    /**
     * The delegate shows the ad only when appConfig.d is false, q is true and the device check
     * passes. Otherwise callback.w() runs at once, which throws if callback is null.
     */
    override fun showSplashAd(adBaseSplashActivity: ADBaseSplashActivity?, frameLayout: FrameLayout?, str: String?, callback: F1.d?) {
        val appConfig = stark.common.core.appconfig.a_2.n()
        if (!appConfig.d(adBaseSplashActivity) && appConfig.q() && DeviceCheckUtil.isRealUserDevice()) {
            (target as c4.c_2).showSplashAd(adBaseSplashActivity, frameLayout, str, callback)
        } else {
            callback!!.w()
        }
    }

    /**
     * Forwards the same position to every loader in array order.
     */
    override fun x(j: Long) {
        for (loader in (target as Array<U_2>)) {
            loader.x(j)
        }
    }

    fun onBufferReady(holder: E.c_2?) {}

    /**
     * Flags 0 configure the codec as a decoder; MediaCodec requires this before start, and the
     * queue and dequeue methods above need a started codec.
     */
    fun configureCodec(mediaFormat: MediaFormat?, surface: Surface?, mediaCrypto: MediaCrypto?) {
        (target as MediaCodec).configure(mediaFormat, surface, mediaCrypto, 0)
    }
}
