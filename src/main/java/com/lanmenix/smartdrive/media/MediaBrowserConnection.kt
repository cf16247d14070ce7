/*
 * Manages one MediaBrowserCompat link to a media app's browser service and publishes its state to
 * observers through LiveData: a connected flag, the root media id and a MediaBrowserController
 * built from the session token. connect() filters duplicate requests, then connectInternal()
 * resets the browser, keeps the app alive, connects and arms a 30 s timeout, while the inner
 * connection callback moves the status to CONNECTED, SUSPENDED or CONNECT_FAILED and drives
 * onConnected or onDisconnected. disconnect(true) spends a retry budget, connectRetryTimes, to
 * reconnect after 2 s; refreshRoot and onValidRootGot set that budget from the root the app
 * reports. subscribe() wraps browser subscriptions and turns the children into MediaItemData
 * lists, and two packages get their own timing rules.
 */
package com.lanmenix.smartdrive.media

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanmenix.smartdrive.data.MediaItemData
import com.lanmenix.smartdrive.utils.MediaAppUtil
import com.lanmenix.smartdrive.utils.OplusSystemUtils
import com.lanmenix.smartdrive.utils.PackageUtils
import com.lanmenix.smartdrive.utils.cloneLight
import com.lanmenix.smartdrive.utils.mainImmediateScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ConnectStatus.isConnecting(): Boolean {
    return this == ConnectStatus.CONNECTING
}

/**
 * INIT, DISCONNECTED and CONNECT_FAILED count as idle; every other status, such as CONNECTING,
 * CONNECTED or SUSPENDED, does not.
 */
fun ConnectStatus.isIdle(): Boolean {
    return when (this) {
        ConnectStatus.INIT, ConnectStatus.DISCONNECTED, ConnectStatus.CONNECT_FAILED -> true
        else -> false
    }
}

class MediaBrowserConnection(
    private val context: Context,
    serviceComponent: ComponentName,
) {
    companion object {
        private const val TAG = "MediaBrowserConnection"

        private const val CONNECT_TIMEOUT = 30_000L

        private const val UNSTABLE_DURATION_AFTER_PERMISSION_GRANTED_FOR_NETEASE = 10_000L

        private const val DEFAULT_RECONNECT_TIMES = 1
        private const val RECONNECT_DELAY_TIME = 2_000L

        private const val SHINYV_DELAY_TIME = 2_000L
    }

    // 标记获取到根节点后的请求是否为第一次请求
    private var isFirstRequestAfterRootGot = false

    /**
     * Reconnect budget read by disconnect(true), which decrements it per retry: it becomes 1 when
     * the root turns into "noPermissions", 2 for 10 s when the special-cased package below API 33
     * regains a valid root, and 0 on any other valid root.
     */
    private var connectRetryTimes = 0

    /**
     * Pending connect timeout; it is cancelled and cleared on connect, on disconnect and before a
     * new one is scheduled.
     */
    private var connectTimeoutJob: Job? = null

    private val _isConnected = MutableLiveData<Boolean>()
    /**
     * Readers such as connect() compare with true, so a value that was never set counts as not
     * connected.
     */
    val isConnected: LiveData<Boolean> = _isConnected

    /**
     * Status of the current attempt, starting at INIT; it is written only through
     * notifyConnectStatusChanged.
     */
    private val _connectStatus = MutableLiveData(ConnectStatus.INIT)

    private val _rootMediaId = MutableLiveData<String?>()
    val rootMediaId: LiveData<String?> = _rootMediaId

    private val _mediaBrowserController = MutableLiveData<MediaBrowserController?>()
    val mediaBrowserController: LiveData<MediaBrowserController?> =
        _mediaBrowserController

    /**
     * Passed to MediaBrowserCompat as root hints, so the service receives the UCAR key whenever it
     * builds the root for this browser.
     */
    private val rootHints = Bundle().apply {
        putBoolean("UCAR", true)
    }

    private val packageName = serviceComponent.packageName

    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback()
    /**
     * One browser instance is reused for every connect and disconnect cycle of this object.
     */
    private val mediaBrowser = MediaBrowserCompat(
        context,
        serviceComponent,
        mediaBrowserConnectionCallback,
        rootHints,
    )

    init {
        Log.d(TAG, "MediaBrowserConnection create: ${serviceComponent.packageName}")
    }

    /**
     * Reads the browser's current root and classifies it: a change into "noPermissions" either
     * sets a one-time reconnect budget or, for one package, schedules a forced reconnect after 2
     * s, while any other non-blank root counts as valid. The new root is published afterwards in
     * every connected case, so observers see "noPermissions" as well.
     */
    private fun refreshRoot() {
        Log.i(TAG, "refresh root for " + packageName)
        if (mediaBrowser.isConnected) {
            val newRoot = mediaBrowser.root
            // Only a transition into "noPermissions" acts here; when the previous root was already
            // "noPermissions", repeated refreshes neither set the budget nor schedule another
            // reconnect.
            if (_rootMediaId.value != "noPermissions" &&
                newRoot == "noPermissions"
            ) {
                // Setting the budget does not reconnect by itself; it lets the next
                // disconnect(true), for example from a suspended connection or a destroyed
                // session, retry once.
                if (packageName != "com.netease.cloudmusic") {
                    Log.d(TAG, "root changed to no_permission, try reconnect")
                    // 发现 ROOT 不可用，重连一次
                    connectRetryTimes = DEFAULT_RECONNECT_TIMES
                } else {
                    //使用了网易云，延时刷新
                    Log.d(TAG, "Cloud Music, refresh root")
                    // forceRefreshRoot reconnects from scratch, which leads to onConnected and a
                    // new refreshRoot with whatever root the app reports then.
                    MainScope().launch {
                        delay(RECONNECT_DELAY_TIME)
                        forceRefreshRoot()
                    }
                }
            } else if (newRoot.isNotBlank() && newRoot != "noPermissions") {
                Log.d(TAG, "get valid root $newRoot")
                // Runs before notifyRootChanged, so onValidRootGot still sees the previous root
                // and can tell whether it was "noPermissions".
                onValidRootGot()
            }
            logD("refreshRoot", "newRoot=$newRoot")
            notifyRootChanged(newRoot)
        } else {
            Log.w(TAG, "can not refresh root for $packageName before connect it")
        }
    }

    /**
     * Example: the special-cased package on API 32 moving from "noPermissions" to a valid root
     * gets a budget of 2 for 10 s, so up to two drops in that window reconnect; afterwards the
     * budget is 0 and a drop tears the connection down. Every other case clears the budget and
     * marks the next subscribe as the first after a valid root.
     */
    private fun onValidRootGot() {
        if (packageName == "com.netease.cloudmusic"
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            && _rootMediaId.value == "noPermissions"
        ) {
            connectRetryTimes = 2
            Log.d(TAG, "Cloud Music disconnect, can reconnect 2 times in 10s.")
            // This reset is not tied to the connection's state; it sets the budget to 0 ten
            // seconds later whatever has happened in between.
            val coroutineScope = MainScope()
            coroutineScope.launch {
                delay(UNSTABLE_DURATION_AFTER_PERMISSION_GRANTED_FOR_NETEASE)
                connectRetryTimes = 0
            }
        } else {
            connectRetryTimes = 0
            isFirstRequestAfterRootGot = true
        }
    }

    /**
     * Reconnects without connect()'s guards, so it runs even while connected or connecting; the
     * work is posted to the main thread instead of running inline.
     */
    fun forceRefreshRoot() {
        val coroutineScope = MainScope()
        coroutineScope.launch {
            connectInternal()
        }
    }

    /**
     * Ignores the request while CONNECTING or while the connected flag is true, and otherwise
     * starts a fresh attempt; a SUSPENDED status with the flag already false does get through.
     */
    fun connect() {
        val oldStatus = _connectStatus.value
        if (oldStatus == ConnectStatus.CONNECTING) {
            Log.d(TAG, "$packageName already connecting, ignore new request")
            return
        }
        if (isConnected.value == true) {
            Log.d(TAG, "$packageName already connected, ignore new request")
            return
        }
        connectInternal()
    }

    /**
     * Order matters: status becomes CONNECTING first so further connect() calls are ignored, the
     * browser is disconnected because MediaBrowserCompat refuses connect() unless it is
     * disconnected, the app is unfrozen and held alive before the request goes out, and the
     * timeout is armed last.
     */
    private fun connectInternal() {
        Log.d(TAG, "connect $packageName")
        notifyConnectStatusChanged(ConnectStatus.CONNECTING)
        mediaBrowser.disconnect()
        OplusSystemUtils.unfreezeAppIfNeeded(context, packageName)
        MediaAppLifeKeeper.acquire(context, packageName, MediaAppLifeKeeper.MediaScene.CONNECTION)
        mediaBrowser.connect()
        scheduleConnectTimeout()
    }

    /**
     * After 30 s, a status still CONNECTING means no connection callback arrived; the attempt is
     * then torn down with disconnect(false), which never retries.
     */
    private fun scheduleConnectTimeout() {
        cancelTimeoutJob("schedule new")
        connectTimeoutJob = mainImmediateScope().launch {
            delay(CONNECT_TIMEOUT)
            val curStatus = _connectStatus.value
            if (curStatus == ConnectStatus.CONNECTING) {
                disconnect(false)
            }
            connectTimeoutJob = null
        }
    }

    /**
     * Cancels the job only if it is still running, and clears the reference in either case.
     */
    private fun cancelTimeoutJob(reason: String) {
        connectTimeoutJob?.apply {
            if (isActive) {
                cancel(reason)
            }
            connectTimeoutJob = null
        }
    }

    /**
     * With budget left, the controller is dropped, the connected flag is cleared and connect()
     * runs after 2 s. Status and the
     * browser are left untouched, so connect()'s guards decide whether it proceeds. Without
     * budget, the connection is torn down.
     */
    fun disconnect(allowRetry: Boolean = false) {
        Log.d(TAG, "connectRetryTimes $connectRetryTimes")
        // Example: with a budget of 2, two successive calls with allowRetry each schedule
        // connect() and leave 1 and then 0; the third call falls through and tears down.
        if (allowRetry && connectRetryTimes > 0) {
            destroyBrowserController()
            notifyConnectStateChanged(false)
            connectRetryTimes--
            val coroutineScope = MainScope()
            coroutineScope.launch {
                delay(RECONNECT_DELAY_TIME)
                Log.d(TAG, "delay $RECONNECT_DELAY_TIME" + "ms retry connect")
                connect()
            }
            return
        }

        Log.d(TAG, "disconnect $packageName")

        // Unlike the retry branch, this path sets the final status, disconnects the browser and
        // releases the app hold through onDisconnected.
        notifyConnectStatusChanged(ConnectStatus.DISCONNECTED)
        mediaBrowser.disconnect()
        onDisconnected()
    }

    /**
     * Runs after the status is already CONNECTED: it cancels the timeout so it cannot fire,
     * publishes the controller before raising the flag, and refreshes the root last, so root
     * observers find a controller already set.
     */
    private fun onConnected() {
        Log.d(TAG, "onConnected(${packageName}): init data")
        cancelTimeoutJob("connected")
        MediaAppLifeKeeper.acquire(context, packageName, MediaAppLifeKeeper.MediaScene.CONNECTION)
        createBrowserController()
        notifyConnectStateChanged(true)
        refreshRoot()
    }

    /**
     * Shared teardown for explicit disconnects and connection failures: it clears the timeout,
     * releases the app hold and resets controller, flag and root. It leaves the status alone;
     * callers set it before calling.
     */
    private fun onDisconnected() {
        Log.d(TAG, "onDisconnected($packageName): reset data")
        cancelTimeoutJob("disconnected")
        MediaAppLifeKeeper.release(context, packageName, MediaAppLifeKeeper.MediaScene.CONNECTION)
        destroyBrowserController()
        notifyConnectStateChanged(false)
        notifyRootChanged(null)
    }

    /**
     * Keeps the existing controller while it belongs to the browser's current session token;
     * otherwise it recycles the old one and builds a new one for the current token.
     */
    private fun createBrowserController() {
        val oldController = _mediaBrowserController.value
        if (oldController == null || !isCurrentSession(oldController.sessionToken)) {
            oldController?.recycle()
            // The destroyed-session callback acts only for the token the browser holds now, so a
            // late callback from an older session cannot drop a newer connection; in the unstable
            // state it leaves the connection as it is instead of retrying.
            val newController = MediaBrowserController(
                context,
                packageName,
                mediaBrowser.sessionToken,
            ) { destroyedSessionToken ->
                if (isCurrentSession(destroyedSessionToken)) {
                    Log.d(TAG, "($packageName) disconnect current connection since session destroyed")
                    if (!isInUnstableStatus()) {
                        disconnect(true)
                    }
                }
            }
            notifyBrowserControllerChanged(newController)
        }
    }

    /**
     * True only for the special-cased package on API 33 or later while the published root is
     * "noPermissions"; in that case it also starts app-state observation for this connection, and
     * callers then skip disconnect(true).
     */
    private fun isInUnstableStatus(): Boolean {
        if (packageName == "com.netease.cloudmusic"
            && _rootMediaId.value == "noPermissions"
            && (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.TIRAMISU)
        ) {
            MediaAppUtil.startObserveMediaAppState(this)
            Log.d(TAG, "CloudMusic disconnect when noPermissions")
            return true
        }
        return false
    }

    /**
     * Compares the underlying framework tokens rather than the compat wrappers; any token counts
     * as not current while the browser is disconnected.
     */
    private fun isCurrentSession(sessionToken: MediaSessionCompat.Token): Boolean {
        return if (!mediaBrowser.isConnected) {
            Log.d(TAG, "isCurrentSession($packageName): isConnected=false")
            false
        } else if (mediaBrowser.sessionToken.token == sessionToken.token) {
            Log.d(TAG, "isCurrentSession($packageName): true")
            true
        } else {
            Log.d(
                TAG,
                "isCurrentSession($packageName): " +
                        "currentToken=${mediaBrowser.sessionToken.token} " +
                        "destroyedToken=${sessionToken.token}",
            )
            false
        }
    }

    private fun destroyBrowserController() {
        Log.d(TAG, "destroyBrowserController($packageName)")
        // With no controller, nothing is recycled and null is simply published again.
        _mediaBrowserController.value?.recycle()
        notifyBrowserControllerChanged(null)
    }

    private fun notifyBrowserControllerChanged(
        newController: MediaBrowserController?,
    ) {
        Log.d(
            TAG,
            "notifyBrowserControllerChanged($packageName): " +
                    "${_mediaBrowserController.value?.sessionToken?.token} -> " +
                    newController?.sessionToken?.token,
        )
        // LiveData.setValue must run on the main thread, so every path into these notify methods,
        // including the coroutines launched in MainScope, runs there.
        _mediaBrowserController.value = newController
    }

    private fun notifyConnectStatusChanged(newStatus: ConnectStatus) {
        val oldStatus = _connectStatus.value
        Log.d(
            TAG,
            "notifyConnectStatusChanged($packageName): $oldStatus -> $newStatus"
        )
        _connectStatus.value = newStatus
    }

    private fun notifyConnectStateChanged(newState: Boolean) {
        val oldState = _isConnected.value
        Log.d(TAG, "notifyConnectStateChanged($packageName): $oldState -> $newState")
        _isConnected.value = newState
    }

    private fun notifyRootChanged(newRoot: String?) {
        val oldRoot = _rootMediaId.value
        Log.d(TAG, "notifyRootChanged($packageName): $oldRoot -> $newRoot")
        _rootMediaId.value = newRoot
    }

    /**
     * Logs the app's version name and target SDK after a failed connection; nothing is logged when
     * the package information cannot be read.
     */
    private fun dump(newPackageName: String) {
        val pm = context.packageManager
        val appInfo = PackageUtils.getPackageActivitiesInfo(pm, newPackageName)
        if (appInfo != null) {
            Log.d(TAG, "pkg: $newPackageName")
            Log.d(TAG, "versionName: ${appInfo?.versionName}")
            Log.d(TAG, "targetSdk: ${appInfo.applicationInfo.targetSdkVersion}")
        }
    }

    /**
     * For one package, the first subscription after a valid root waits 2 s before it runs; the
     * flag is cleared only after that wait, so subscriptions made during those 2 s are delayed as
     * well. Every other call subscribes at once.
     */
    fun subscribe(
        parentId: String,
        parentItem: MediaDescriptionCompat? = null,
        pageIndex: Int? = null,
        callback: MediaSubscriptionCallback,
    ) {
        // CNR 获取到有效根节点后的第一次订阅延迟执行
        if (packageName == "com.shinyv.cnr"
            && isFirstRequestAfterRootGot
            && _rootMediaId.value != null
            && _rootMediaId.value != "noPermissions"
        ) {
            MainScope().launch {
                //后2000毫秒
                delay(SHINYV_DELAY_TIME)
                isFirstRequestAfterRootGot = false
                subscribeData(parentId, parentItem, pageIndex, callback)
            }
        } else {
            subscribeData(parentId, parentItem, pageIndex, callback)
        }
    }

    /**
     * Sends the page index and a light copy of the parent description in the options bundle; each
     * call builds its own SubscribeCallback with the caller's callback.
     */
    private fun subscribeData(
        parentId: String,
        parentItem: MediaDescriptionCompat? = null,
        pageIndex: Int? = null,
        callback: MediaSubscriptionCallback,
    ) {
        logD("subscribe", "parent=$parentId page=$pageIndex")
        val options = Bundle()
        pageIndex?.let {
            options.putInt("ucar.media.bundle.PAGE_INDEX", it)
        }
        parentItem?.let {
            options.putParcelable(
                "ucar.media.bundle.MEDIA_DESCRIPTION",
                it.cloneLight(),
            )
        }
        val mediaBrowserSubscribeCallback = SubscribeCallback(parentId, options, callback)
        mediaBrowser.subscribe(parentId, options, mediaBrowserSubscribeCallback)
    }

    private fun logD(tag: String, msg: String) {
        Log.d(TAG, "$tag($packageName): $msg")
    }

    /**
     * Null children are skipped, so the result can be shorter than the input. Missing ids, titles
     * and subtitles become empty strings, missing paging extras mean hasMore false and next page
     * 0, and every item carries the page taken from the callback's options.
     */
    private fun buildItemsList(page: Int, children: List<MediaItem?>): MutableList<MediaItemData> {
        val itemList = mutableListOf<MediaItemData>()
        children.forEach { child ->
            val mediaItem = if (child == null) {
                logD("MediaBrowserConnection", "invalid media item: null")
                null
            } else {
                val extras = child.description.extras
                val hasMore = extras?.getBoolean("ucar.media.bundle.HAS_MORE") ?: false
                val nextPage = extras?.getInt("ucar.media.bundle.NEXT_PAGE_INDEX") ?: 0

                MediaItemData(
                    child.mediaId ?: "",
                    child.description.title?.toString() ?: "",
                    child.description.subtitle?.toString() ?: "",
                    child.description.iconUri,
                    child.description.iconBitmap,
                    page,
                    hasMore,
                    nextPage,
                    child.isPlayable,
                    child.isBrowsable,
                    child.description,
                )
            }
            mediaItem?.apply {
                itemList.add(this)
            }
        }
        return itemList
    }

    /**
     * The caller's callback is held only weakly, so results and errors are dropped without notice
     * once it has been garbage-collected.
     */
    inner class SubscribeCallback(
        private val parentId: String,
        private val options: Bundle,
        callback: MediaSubscriptionCallback,
    ) : MediaBrowserCompat.SubscriptionCallback() {
        private val callbackRef = WeakReference(callback)
        override fun onChildrenLoaded(parentId: String, children: MutableList<MediaItem>) {
            handleChildrenLoaded(parentId, children, null)
        }

        override fun onChildrenLoaded(
            parentId: String,
            children: MutableList<MediaItem>,
            options: Bundle,
        ) {
            handleChildrenLoaded(parentId, children, options)
        }

        override fun onError(parentId: String, options: Bundle) {
            val callback = callbackRef.get() ?: return
            logD("SubscribeCallback#onError", "parent=$parentId options=$options")
            callback.onError(parentId, options)
        }

        private fun handleChildrenLoaded(
            parentId: String,
            children: MutableList<MediaItem>,
            options: Bundle?,
        ) {
            val callback = callbackRef.get() ?: return
            logD(
                "SubscribeCallback#handleChildrenLoaded",
                "parent=$parentId size=${children.size} options=$options",
            )
            // The page comes from the options the browser hands back; the overload without options
            // gives page 0 and passes an empty Bundle on to the caller.
            val page = options?.getInt("ucar.media.bundle.PAGE_INDEX", 0) ?: 0
            val itemList = buildItemsList(page, children)
            callback.onChildrenLoaded(parentId, itemList, options ?: Bundle())
        }
    }

    /**
     * Turns browser callbacks into status changes; an unexpected previous status is only logged
     * and never blocks the change.
     */
    private inner class MediaBrowserConnectionCallback
        : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            Log.i(TAG, "onConnected($packageName)")
            val lastStatus = _connectStatus.value ?: ConnectStatus.INIT
            if (lastStatus != ConnectStatus.CONNECTING) {
                Log.w(TAG, "unexpected onConnected, current state is $lastStatus")
            }
            notifyConnectStatusChanged(ConnectStatus.CONNECTED)
            this@MediaBrowserConnection.onConnected()
        }

        override fun onConnectionSuspended() {
            Log.i(TAG, "onConnectionSuspended($packageName)")

            val lastStatus = _connectStatus.value ?: ConnectStatus.INIT
            val unexpected = when (lastStatus) {
                ConnectStatus.INIT,
                ConnectStatus.DISCONNECTED,
                ConnectStatus.CONNECT_FAILED,
                ConnectStatus.SUSPENDED,
                -> true

                else -> false
            }
            if (unexpected) {
                Log.w(TAG, "unexpected onConnectionSuspended, current state is $lastStatus")
            }
            notifyConnectStatusChanged(ConnectStatus.SUSPENDED)
            // In the unstable state the suspended connection is left as it is; otherwise
            // disconnect(true) retries while budget remains and tears down once it is spent.
            if (isInUnstableStatus()) return
            disconnect(true)
        }

        // A failure never retries: it records CONNECT_FAILED, logs package information and runs
        // the shared teardown, after which connect() accepts a new request.
        override fun onConnectionFailed() {
            Log.i(TAG, "onConnectionFailed($packageName)")

            val lastStatus = _connectStatus.value ?: ConnectStatus.INIT
            val unexpected = when (lastStatus) {
                ConnectStatus.INIT,
                ConnectStatus.DISCONNECTED,
                ConnectStatus.CONNECT_FAILED,
                -> true

                else -> false
            }

            if (unexpected) {
                Log.d(TAG, "unexpected onConnectionFailed, current state is $lastStatus")
            }
            notifyConnectStatusChanged(ConnectStatus.CONNECT_FAILED)
            dump(packageName)
            onDisconnected()
        }
    }
}
