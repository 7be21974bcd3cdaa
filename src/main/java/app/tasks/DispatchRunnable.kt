package app.tasks

import ksadapter.KsBannerAdLoader
import ksadapter.KsDrawAdLoader
import ksadapter.KsFullVideoAdLoader
import ksadapter.KsInterstitialAdLoader
import ksadapter.KsNativeAdLoader
import ksadapter.KsRewardVideoAdLoader

import work.PendingWork

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat

import com.blankj.utilcode.util.N_2
import com.blankj.utilcode.util.Q_2
import com.blankj.utilcode.util.T_2
import com.blankj.utilcode.util.U_2
import com.blankj.utilcode.util.V
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.h_2
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog
import com.hjq.bar.TitleBar
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.stark.camera.kit.databinding.ActivityCkCameraBinding
import com.stark.camera.kit.filter.CameraActivity
import com.stark.picselect.activity.BaseSelectActivity
import com.warkiz.widget.IndicatorSeekBar
import com.yarolegovich.discretescrollview.DiscreteScrollView

import flc.ast.databinding.FragmentMineBinding
import flc.ast.fragment.MineFragment
import flc.ast.webserver.WebServerManager

import bidding.BiddingAd

import i3.m_2
import f3.j_2
import f3.k_2
import d3.b_2

import java.io.IOException
import java.lang.ref.WeakReference

import stark.common.basic.device.NetUtil
import stark.common.basic.utils.StkCacheUtils
import stark.common.basic.utils.TimeUtil

import jobs.DeferredJob

import identifier.IdentifierStore
import vms.VmsIdentifierProvider
import download.DownloadTaskHolder
import worker.IoWorker
import transfer.TransferTask
import server.ServerStateNotifier

class DispatchRunnable : Runnable {

    /**
     * The object this runnable acts on; each branch of run() casts it to the class that branch
     * expects, so a type code paired with the wrong class fails with a ClassCastException when
     * run() executes.
     */
    @JvmField
    val target : Any
    @JvmField
    val type : Int

    /**
     * Pairs an object with a type code, and the code alone picks the branch in run(). Codes 0 to
     * 24 each have their own branch, and any other value, negative ones included, falls through to
     * the DeferredJob branch.
     */
    constructor(target : Any, type : Int) {
        this.target = target
        this.type = type
    }

    /**
     * Text-only form that always uses type 13, so the text becomes the target that branch 13 reads
     * back as a CharSequence.
     */
    constructor(text: CharSequence) : this(text, 13) {
        // touches V so that its defaults are initialised
        V.b
    }

    override fun run() {
        when (type) {
            0 -> (target as BaseSelectActivity).dismissLoadingDialog()
            // Registers the TitleBar as a layout-change listener on itself, so it must also
            // implement that listener interface for the call to compile.
            1 -> (target as TitleBar).addOnLayoutChangeListener(target)
            2 -> (target as KsBannerAdLoader).destroy()
            3 -> (target as KsDrawAdLoader).destroy()
            // Branches 4 to 7 share one teardown pattern: return early when the loader holds no
            // ad, clear the ad's listener, then drop the loader's reference, so the released ad
            // keeps no callback into the loader.
            4 -> {
                val loader = target as KsNativeAdLoader
                val ad: KsNativeAd = loader.nativeAd ?: return
                ad.setVideoPlayListener(null)
                loader.nativeAd = null
            }
            5 -> {
                val loader = target as KsFullVideoAdLoader
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy")
                val ad: KsFullScreenVideoAd = loader.fullScreenVideoAd ?: return
                ad.setFullScreenVideoAdInteractionListener(null)
                loader.fullScreenVideoAd = null
            }
            6 -> {
                val loader = target as KsInterstitialAdLoader
                val ad: KsInterstitialAd = loader.interstitialAd ?: return
                ad.setAdInteractionListener(null)
                loader.interstitialAd = null
            }
            7 -> {
                val loader = target as KsRewardVideoAdLoader
                val ad: KsRewardVideoAd = loader.rewardVideoAd ?: return
                ad.setRewardAdInteractionListener(null)
                loader.rewardVideoAd = null
            }
            8 -> {
                // reports the collected identifier statistics to the vivo id provider, then resets them
                var total = IdentifierStore.oaidQueryCount + IdentifierStore.oaidSuccessCount + IdentifierStore.oaidFailCount + IdentifierStore.oaidLimitCount
                // Sums every query, success, fail and limit counter for the three identifier
                // kinds. If all twelve are zero, nothing is sent and nothing is reset.
                total += (IdentifierStore.vaidQueryCount + IdentifierStore.vaidSuccessCount + IdentifierStore.vaidFailCount + IdentifierStore.vaidLimitCount)
                total += (IdentifierStore.aaidQueryCount + IdentifierStore.aaidSuccessCount + IdentifierStore.aaidFailCount + IdentifierStore.aaidLimitCount)

                if (total > 0) {
                    // bulkInsert needs an array, so the one ContentValues row with the three stats
                    // strings is wrapped in an array of length 1.
                    val valuesArray = Array<ContentValues>(1) { ContentValues() }
                    val values = valuesArray[0]

                    values.put("oaid", IdentifierStore.buildStats(target as IdentifierStore,
                        IdentifierStore.oaidQueryCount, IdentifierStore.oaidSuccessCount, IdentifierStore.oaidFailCount, IdentifierStore.oaidLimitCount))
                    values.put("vaid", IdentifierStore.buildStats(target,
                        IdentifierStore.vaidQueryCount, IdentifierStore.vaidSuccessCount, IdentifierStore.vaidFailCount, IdentifierStore.vaidLimitCount))
                    values.put("aaid", IdentifierStore.buildStats(target,
                        IdentifierStore.aaidQueryCount, IdentifierStore.aaidSuccessCount, IdentifierStore.aaidFailCount, IdentifierStore.aaidLimitCount))

                    val provider: VmsIdentifierProvider = IdentifierStore.provider
                    val uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo")
                    if (uri != null) {
                        try {
                            // The returned row count is only logged. A thrown exception is caught
                            // and logged too, so a failed insert does not stop the reset below.
                            val insertedCount = (provider.context as Context).contentResolver.bulkInsert(uri, valuesArray)
                            Log.d("VMS_SDK_DB", "insert:$insertedCount")
                        } catch (e: Exception) {
                            Log.e("VMS_SDK_DB", "return insert is error")
                        }
                    }
                    // All twelve counters go back to zero whether or not the insert succeeded, so
                    // counts from a failed report are dropped rather than carried into the next
                    // one.
                    IdentifierStore.oaidQueryCount = 0
                    IdentifierStore.oaidSuccessCount = 0
                    IdentifierStore.vaidQueryCount = 0
                    IdentifierStore.vaidSuccessCount = 0
                    IdentifierStore.aaidQueryCount = 0
                    IdentifierStore.aaidSuccessCount = 0
                    IdentifierStore.oaidFailCount = 0
                    IdentifierStore.oaidLimitCount = 0
                    IdentifierStore.vaidFailCount = 0
                    IdentifierStore.vaidLimitCount = 0
                    IdentifierStore.aaidFailCount = 0
                    IdentifierStore.aaidLimitCount = 0
                }
            }
            // Hands the holder to its own listener's taskStart callback, so the listener learns
            // which task began.
            9 -> (target as DownloadTaskHolder).listener.taskStart(target as DownloadTaskHolder?)
            10 -> (target as PendingWork).execute()
            11 -> {
                val ioWorker = target as IoWorker
                // An IOException from work() is not rethrown; it is stored in lastError for the
                // owner to inspect. Any other exception still propagates out of run().
                try {
                    ioWorker.work()
                } catch (e1: IOException) {
                    ioWorker.lastError = e1
                }
            }
            12 -> (target as IndicatorSeekBar).requestLayout()
            13 -> {
                N_2.a(a_2(1))
                val defaults = V.b
                val toast: Q_2
                // One path is chosen when notifications are enabled and overlay permission is
                // missing. Every other case goes through the API-level selection below.
                if (NotificationManagerCompat.from(h_2.o()).areNotificationsEnabled()
                    && !Settings.canDrawOverlays(h_2.o())) {
                    toast = U_2(defaults)
                } else {
                    val sdkInt = Build.VERSION.SDK_INT
                    // Window type depends on API level: TYPE_TOAST below API 25; with overlay
                    // permission, TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE before it.
                    toast = if (sdkInt < Build.VERSION_CODES.N_MR1) {
                        T_2(WindowManager.LayoutParams.TYPE_TOAST)
                    } else if (Settings.canDrawOverlays(h_2.o())) {
                        if (sdkInt >= Build.VERSION_CODES.O) T_2(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) else T_2(WindowManager.LayoutParams.TYPE_PHONE)
                    } else {
                        T_2(defaults, 0)
                    }
                }
                // Kept only through a WeakReference in V.c, so this reference alone does not keep
                // the instance alive after it is finished with.
                V.c = WeakReference(toast)
                val toastDefaults = toast.b
                val text = target as CharSequence
                val icons = toastDefaults.a
                // A custom layout is inflated when any of the four icon slots is set. Each set
                // slot's drawable becomes the background of its own view, which is then made
                // visible. With no icons, the view stays null.
                val view: View? = if (!"dark".equals(null) && !"light".equals(null) && icons[0] == null
                    && icons[1] == null && icons[2] == null && icons[3] == null) {
                    null
                } else {
                    val inflated = (h_2.o().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(2131559861, null)
                    val messageView = inflated.findViewById<TextView>(android.R.id.message)
                    if ("dark".equals(null)) {
                        (inflated.background.mutate() as GradientDrawable).setColor(Color.parseColor("#BB000000"))
                        messageView.setTextColor(Color.WHITE)
                    }
                    messageView.text = text
                    if (icons[0] != null) {
                        val iconView = inflated.findViewById<View>(2131364621)
                        ViewCompat.setBackground(iconView, icons[0])
                        iconView.visibility = View.VISIBLE
                    }
                    if (icons[1] != null) {
                        val iconView = inflated.findViewById<View>(2131364623)
                        ViewCompat.setBackground(iconView, icons[1])
                        iconView.visibility = View.VISIBLE
                    }
                    if (icons[2] != null) {
                        val iconView = inflated.findViewById<View>(2131364622)
                        ViewCompat.setBackground(iconView, icons[2])
                        iconView.visibility = View.VISIBLE
                    }
                    if (icons[3] != null) {
                        val iconView = inflated.findViewById<View>(2131364620)
                        ViewCompat.setBackground(iconView, icons[3])
                        iconView.visibility = View.VISIBLE
                    }
                    inflated
                }
                if (view != null) {
                    toast.c = view
                    toast.a.setView(view)
                    toast.c()
                } else {
                    // Reuses the view already attached when it contains an android.R.id.message
                    // TextView. Otherwise it inflates the layout and attaches that, so the text
                    // assignment below always finds a message view.
                    val currentView = toast.a.view
                    toast.c = currentView
                    if (currentView == null || currentView.findViewById<View>(android.R.id.message) == null) {
                        val inflated = (h_2.o().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                            .inflate(2131559861, null)
                        toast.c = inflated
                        toast.a.setView(inflated)
                    }
                    toast.c.findViewById<TextView>(android.R.id.message).text = text
                    toast.c()
                }
                toast.d()
            }
            // Types 14 and 15 make the same call and differ only in their code.
            14 -> (target as T_2).a()
            15 -> (target as T_2).a()
            16 -> {
                // evicts idle connections and waits until the next one may expire
                while (true) {
                    val pool = target as k_2
                    val now = System.nanoTime()
                    var longestIdleConnection: j_2? = null
                    var longWait = -1L
                    var cleanedUp = false
                    synchronized(pool) {
                        var longestIdleDurationNs: Long = Long.MIN_VALUE
                        var idleConnectionCount = 0
                        var inUseConnectionCount = 0

                        for (connection: j_2 in pool.c) {
                            // A positive result from pool.c(connection, now) counts the connection
                            // as in use. Only connections not in use are candidates for eviction.
                            if (pool.c(connection, now) > 0) {
                                inUseConnectionCount++
                                continue
                            }
                            idleConnectionCount++
                            val idleDurationNs = now - connection.o
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleDurationNs = idleDurationNs
                                longestIdleConnection = connection
                            }
                        }

                        when {
                            // Evicts the connection idle longest when it has reached the limit in
                            // pool.a, or when idle connections outnumber pool.f. When the count
                            // rule fires, at least one idle connection exists, so
                            // longestIdleConnection is set.
                            longestIdleDurationNs >= pool.a || idleConnectionCount > pool.f -> {
                                pool.c.remove(longestIdleConnection)
                                cleanedUp = true
                            }
                            // Sleeps until the longest-idle connection would reach the limit. For
                            // example, with pool.a at 300 s and the longest idle at 120 s, the
                            // wait is 180 s worth of nanoseconds.
                            idleConnectionCount > 0 -> longWait = pool.a - longestIdleDurationNs
                            inUseConnectionCount > 0 -> longWait = pool.a
                            else -> {
                                // With no connections at all, pool.e is cleared and the loop
                                // exits. The flag is cleared under the same lock as the scan, so
                                // no connection can be added between the check and the clear.
                                pool.e = false
                                longWait = -1L
                            }
                        }
                    }
                    if (cleanedUp) {
                        // The socket is closed outside the synchronized block, so the lock is not
                        // held during a possibly slow close.
                        b_2.d(longestIdleConnection!!.socket())
                    } else {
                        if (longWait == -1L) return
                        try {
                            // Splits the nanosecond wait into milliseconds plus leftover nanos for
                            // Object.wait. For example, 2,500,000 ns gives 2 ms and 500,000 ns.
                            // Both at zero are skipped, because wait(0, 0) would block until
                            // notified instead of returning at once.
                            val waitMillis = longWait / 1000000L
                            synchronized(pool) {
                                val waitNanos = (longWait - 1000000L * waitMillis).toInt()
                                if (waitMillis > 0L || waitNanos > 0) {
                                    (pool as java.lang.Object).wait(waitMillis, waitNanos)
                                }
                            }
                        } catch (ignored: InterruptedException) {
                            // An interrupt does not end the loop: pool.b() runs and the next pass
                            // rescans.
                            pool.b()
                        }
                    }
                }
            }
            17 -> (target as BiddingAd).ad.sendWinNotification((target).getCpm().toInt())
            18 -> {
                val builder = StringBuilder()
                builder.append("OkHttp ")
                val connection = target as m_2
                val pingName = builder.append(connection.c).append(" ping").toString()
                val thread = Thread.currentThread()
                val oldName = thread.name
                // The thread carries a name such as "OkHttp <c> ping" only while l runs. The
                // finally block restores the old name even if l throws.
                thread.name = pingName
                try {
                    connection.l(0, 0, false)
                } finally {
                    thread.name = oldName
                }
            }
            19 -> {
                (target as CameraActivity).mRecordTime++
                (target.mDataBinding as ActivityCkCameraBinding).tvRecordTime.text = TimeUtil.getMmss(target.mRecordTime * 1000L)
                target.mHandler.postDelayed(target.mUpdateRecordTimeTask, 1000)
            }
            20 -> {
                // The start and stop callbacks fire only while the server has a listener. A null
                // callback on WebServerManager is skipped silently.
                if ((target as ServerStateNotifier).server.listener != null) {
                    val ipAddressString = NetUtil.getIpAddressString()
                    WebServerManager.instance.callback?.onServerStart(ipAddressString)
                }
            }
            21 -> {
                if ((target as ServerStateNotifier).server.listener != null) {
                    WebServerManager.instance.callback?.onServerStop()
                }
            }
            22 ->  {
                (target as DiscreteScrollView).b()
            }
            23 -> {
                V.a(flc.ast.R.string.string_clean_cache)
                // The cache is cleaned first, so the size label read afterwards shows what
                // remains. The dialog is dismissed last.
                StkCacheUtils.cleanAppIeCache()
                ((target as MineFragment).mDataBinding as FragmentMineBinding).tvCacheSize.text = StkCacheUtils.getAppIeCacheSizeStr()
                (target as MineFragment).dismissDialog()
            }
            24 -> {
                val task = target as TransferTask
                var failure: Throwable? = null
                var position = 0L
                var length: Long = -1L
                try {
                    try {
                        // Resumes from what the sink already holds. For example, with 4096 bytes
                        // in the sink and a 10000-byte source, reading starts at offset 4096, and
                        // one 8192-byte buffer read returns the remaining 5904 bytes.
                        position = task.sink.length()
                        task.source.seek(position)
                        length = task.source.length()
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = task.source.read(buffer)
                            if (read == -1) {
                                break
                            }
                            // Interruption or cancellation is checked under task.lock before each
                            // write. Returning here still runs the outer finally, so the task is
                            // closed and a last progress update is sent.
                            synchronized(task.lock) {
                                if (Thread.currentThread().isInterrupted || task.cancelled) {
                                    return
                                }
                                task.sink.write(buffer, read)
                            }
                            position += read.toLong()
                            task.notifyProgress(position, length)
                        }
                        synchronized(task.lock) {
                            if (!Thread.currentThread().isInterrupted && !task.cancelled) {
                                // The sink is finished only when its length matches the source's
                                // and the task was neither interrupted nor cancelled. A short copy
                                // is left unfinished, so a later run can resume from the sink's
                                // length.
                                if (task.sink.length() == task.source.length()) {
                                    task.sink.finish()
                                }
                            }
                        }
                        task.progress = 100
                        task.updateProgress(task.progress)
                    } catch (th: Throwable) {
                        // Any Throwable from the copy is caught rather than thrown. It increments
                        // errorCount and is logged before cleanup.
                        failure = th
                    }
                    if (failure != null) {
                        task.errorCount.incrementAndGet()
                        TransferTask.logError(failure)
                    }
                } finally {
                    // close() and the final progress notice always run, on success, on
                    // cancellation and on failure. On failure they report the last position
                    // reached, and length is -1 if the failure came before the source length was
                    // read.
                    task.close()
                    task.notifyProgress(position, length)
                }
            }
            else->{
                (target as DeferredJob).execute()
            }
        }
    }
}
