/*
 * Tracks whether the default network has validated connectivity and publishes the state as a
 * shared flow. Collecting networkConnectStatusFlow adds a listener. The first listener registers a
 * connectivity broadcast receiver and a default-network callback, and removing the last one
 * unregisters both. Every event goes through onNetworkChanged, which notifies listeners only when
 * the state differs from the cached isNetworkConnected.
 */
package com.lanmenix.smartdrive.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import com.lanmenix.smartdrive.common.context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

object NetworkMonitor {
    private const val TAG = "NetworkUtils"

    /**
     * Main-dispatcher scope used for change dispatch and for sharing the flow, so listeners are
     * invoked on the main thread.
     */
    private var myScope: CoroutineScope = MainScope()

    /**获取当前网络是否正常*/
    @JvmStatic
    val isConnected: Boolean
        get(){
            val connected = isConnectedInner
            // Passes the fresh value through the change check, so polling can also notify
            // listeners.
            onNetworkChanged(connected)
            return connected
        }

    @get:JvmStatic
    private val isConnectedInner: Boolean
        get() {
            val cm: ConnectivityManager = this.connectivityManager
            // No active network, or no capabilities for it, counts as disconnected.
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            // Requires successfully validated connectivity, not merely an attached network.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

    private val connectivityManager: ConnectivityManager
        get(){
            return context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

    /** 网络状态变化回调列表 */
    private val networkChangeListeners: MutableList<NetworkChangeListener> = ArrayList()

    /**最后一个订阅者取消后，延迟这个时间再停止上游流*/
    private const val DELAY_TO_STOP_COROUTINE = 1000 * 10L

    @JvmStatic
    private fun addNetworkChangeListener(l: NetworkChangeListener) {
        Log.d(TAG, "addNetworkChangeListener: $l")
        if (networkChangeListeners.contains(l)) {
            Log.d(TAG, "addNetworkChangeListener: listener($l) already added, ignored")
        } else {
            networkChangeListeners.add(l)
            // Only the step from zero to one listener registers the system hooks, so they are
            // registered once.
            if (networkChangeListeners.size == 1) {
                registerNetworkStateReceiver()
                addNetworkValidationListener()
            }
        }
    }

    @JvmStatic
    private fun removeNetworkChangeListener(l: NetworkChangeListener){
        Log.d(TAG, "removeNetworkChangeListener: $l")
        if(networkChangeListeners.contains(l)){
            networkChangeListeners.remove(l)
            // Hooks are released only when the last listener leaves, mirroring the registration in
            // addNetworkChangeListener.
            if(networkChangeListeners.isEmpty()){
                unregisterNetworkStateReceiver()
                removeNetworkValidationListener()
            }
        }else{
            Log.d(TAG, "removeNetworkChangeListener: listener($l) haven't added, ignored")
        }
    }

    /**
     * Last state delivered to listeners; starts as true and is reset by each new flow collection.
     */
    @JvmStatic
    private var isNetworkConnected = true

    @JvmStatic
    private fun onNetworkChanged(pOptionConnected:Boolean? = null){
        myScope.launch {
            // Without an explicit value, the state is read when the coroutine runs, not when the
            // event arrived.
            val isConnect: Boolean = pOptionConnected ?: isConnectedInner
            Log.d(TAG, "network connect state change, now: $isConnect, before: $isNetworkConnected")
            // Duplicate events are dropped: if the cache holds true and both the broadcast and the
            // callback report false, only the first one notifies.
            if (isNetworkConnected != isConnect) {
                isNetworkConnected = isConnect
                networkChangeListeners.forEach { listener->
                    listener.onNetworkChange(isConnect)
                }
            }
        }
    }

    private val networkCallback = object: ConnectivityManager.NetworkCallback(){
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            onNetworkChanged()
        }
    }

    private fun addNetworkValidationListener(){
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun removeNetworkValidationListener(){
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private val networkBroadcastReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            onNetworkChanged()
        }
    }

    private fun registerNetworkStateReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        context().registerReceiver(networkBroadcastReceiver, intentFilter)
    }

    private fun unregisterNetworkStateReceiver() {
        context().unregisterReceiver(networkBroadcastReceiver)
    }

    private val networkConnectStatusCallbackFlow: Flow<Boolean> = callbackFlow {
        Log.d(TAG, "start networkConnectStatusFlow")

        // Seeding the cache before adding the listener means the listener fires only on later real
        // changes.
        var mNowState = isConnectedInner
        isNetworkConnected = mNowState
        trySend(mNowState)

        val navigateListener = NetworkChangeListener { isConnected ->
            Log.d(TAG, "network change")
            trySend(isConnected)
        }
        addNetworkChangeListener(navigateListener)

        awaitClose {
            Log.d(TAG, "close networkConnectStatusFlow")
            removeNetworkChangeListener(navigateListener)
        }
    }

    /**
     * Replays the latest state to new subscribers and keeps upstream alive 10000 ms after the last
     * one leaves, so quick resubscriptions reuse one registration.
     */
    val networkConnectStatusFlow: SharedFlow<Boolean> = networkConnectStatusCallbackFlow.shareIn(myScope, SharingStarted.WhileSubscribed(DELAY_TO_STOP_COROUTINE), replay = 1)
}
