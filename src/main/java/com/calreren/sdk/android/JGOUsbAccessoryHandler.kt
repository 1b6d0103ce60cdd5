/*
 * Connects to an attached USB accessory and writes the current account number to it once per
 * connection, formatted by property code. onViewCreated must run first, because it sets up
 * usbManager, the permission PendingIntent and mUsbAccessoryReceiver, which later resume, write
 * and broadcast handling rely on. A resume opens the first listed accessory or requests
 * permission, the permission broadcast opens it once granted, and a pause or a matching detach
 * closes it. Writes are triggered by onContentResumed and by accountnumber changes while the app
 * is active. Connection fields and playerIdWritten are guarded by the handler's monitor, and
 * permissionRequested by the receiver's.
 */
package com.calreren.sdk.android

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor

import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.infra.ActivityResultInteractor
import com.calreren.sdk.infra.AppInteractionState
import com.calreren.sdk.infra.AppSession
import com.calreren.sdk.infra.BaseLifecycleListener
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ObserverHolder
import com.calreren.sdk.property.JGOPropertyManager
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.util.observeCallback
import com.calreren.sdk.util.observeValue

import java.io.FileOutputStream
import java.io.IOException

internal class JGOUsbAccessoryHandler(
    lifecycleEvents: ObserverHolder,
    private val appDelegate: ActivityResultInteractor,
    private val logger: Logger3,
    private val propertyManager: JGOPropertyManager,
    private val report: ReportLogger,
    private val environment: VariableRepository,
    private val appInteractionState: AppInteractionState,
    variableRepository: VariableRepository,
    session: AppSession
) : BaseLifecycleListener() {

    companion object {
        /**
         * The permission PendingIntent and the receiver's filter both use this action, so the
         * system's permission answer comes back to mUsbAccessoryReceiver.
         */
        private const val ACTION_USB_PERMISSION = "com.calreren.cm2.action.USB_PERMISSION"
    }

    private var usbManager: UsbManager? = null
    private var permissionIntent: PendingIntent? = null
    /**
     * True while a permission request is pending, so repeated resumes or writes do not stack
     * requests; it is cleared when the answer arrives, whether granted or not.
     */
    private var permissionRequested: Boolean = false

    private var accessory: UsbAccessory? = null
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    private var outputStream: FileOutputStream? = null
    /**
     * Set after a successful write and cleared by close, logout, view creation, app-data clearing
     * and all views stopping, so the account is written at most once until one of those resets it.
     */
    private var playerIdWritten = false

    init {
        lifecycleEvents.observeValue(this)
    }

    private val mUsbAccessoryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ACTION_USB_PERMISSION == action) {
                // Locks the receiver object itself, the same monitor requestUsbPermission uses, so
                // this reset cannot interleave with a new request.
                synchronized(this) {
                    val accessory: UsbAccessory? = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY)
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        openAccessory(accessory, "permission_granted")
                    }

                    // Cleared even on denial so that a later resume or write can ask again.
                    permissionRequested = false
                }
            } else if (UsbManager.ACTION_USB_ACCESSORY_ATTACHED == action) {
                val accessory: UsbAccessory? = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY)
                openAccessory(accessory, "receiver_attached")
            } else if (UsbManager.ACTION_USB_ACCESSORY_DETACHED == action) {
                val accessory: UsbAccessory? = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY)
                if (accessory != null) {
                    // Value equality, so only the accessory that was opened gets closed.
                    if (accessory == this@JGOUsbAccessoryHandler.accessory) {
                        closeAccessory()
                    }
                }
            }
        }
    }

    init {
        // Logging out clears the flag so that the next account gets written to the card.
        session.logoutEvent.observeCallback {
            playerIdWritten = false
            report.logEvent(JGOReportEventType.GT_USB_DIS, "logged out")
        }

        variableRepository.variableChanges.observeCallback { variable ->
            if ((variable as? com.calreren.sdk.monitor.Variable)?.name == "accountnumber") {
                // Changes made while the app is inactive are not written from here.
                if (appInteractionState.isActive) {
                    writePlayerIdToCard()
                }
            }
        }
    }

    override fun onViewCreated() {
        // A fresh view starts with no account written.
        playerIdWritten = false
        val context = appDelegate.activity!!
        usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // FLAG_MUTABLE lets the system add EXTRA_ACCESSORY and EXTRA_PERMISSION_GRANTED to the
        // returned broadcast, and setPackage keeps that broadcast inside this app.
        permissionIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(ACTION_USB_PERMISSION).setPackage(context.packageName),
            PendingIntent.FLAG_MUTABLE
        )
        val filter = IntentFilter()
        filter.addAction(ACTION_USB_PERMISSION)
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED)
        context.registerReceiver(mUsbAccessoryReceiver, filter)
    }

    override fun onViewDestroyed() {
        try {
            appDelegate.activity?.unregisterReceiver(mUsbAccessoryReceiver)
        } catch (e: IllegalArgumentException) {
            // do nothing, receiver already unregistered apparently
        }
    }

    override fun onViewResumed() {
        // Requires onViewCreated to have run; only the first listed accessory is considered, and
        // nothing happens when none is attached.
        val accessoryList = usbManager!!.accessoryList
        val accessory: UsbAccessory? =
            if (accessoryList != null && accessoryList.isNotEmpty()) accessoryList[0] else null
        if (accessory != null) {
            if (usbManager!!.hasPermission(accessory)) {
                openAccessory(accessory, "onResume()")
            } else {
                requestUsbPermission()
            }
        }
    }

    override fun onViewPaused() {
        // Closing also clears playerIdWritten, so the next resume reopens the accessory and the
        // account is written again.
        closeAccessory()
    }

    override fun onContentResumed() {
        writePlayerIdToCard()
    }

    private fun requestUsbPermission() {
        // Falls back to the first attached accessory when none is open yet.
        val acc = accessory ?: usbManager?.accessoryList?.firstOrNull()
        if (acc != null) {
            synchronized(mUsbAccessoryReceiver) {
                if (!permissionRequested) {
                    usbManager!!.requestPermission(acc, permissionIntent)
                    permissionRequested = true
                }
            }
        }
    }

    private var closing = false

    @Synchronized
    private fun closeAccessory() {
        // Reset before the re-entrancy check, so even a nested call marks the card as unwritten.
        playerIdWritten = false
        if (closing) {
            // Guards against re-entrant closing.
            return
        }
        closing = true
        try {
            // outputStream wraps this descriptor's file descriptor, so closing the descriptor
            // releases it; the finally block drops every handle even if close fails.
            parcelFileDescriptor?.close()
        } catch (e: IOException) {
            logger.logException(e)
        } finally {
            outputStream = null
            parcelFileDescriptor = null
            accessory = null
            closing = false
        }
    }

    @Synchronized
    fun openAccessory(accessory: UsbAccessory?, reason: String) {
        // When already open, later attach, permission or resume calls keep the existing connection
        // instead of opening a second one.
        if (parcelFileDescriptor != null && this.accessory != null) {
            return
        }
        try {
            parcelFileDescriptor = usbManager!!.openAccessory(accessory)
        } catch (e: IllegalArgumentException) {
            logger.logException(e)
        }
        // When openAccessory returns null, this block is skipped and the handler stays closed.
        parcelFileDescriptor?.let {
            this.accessory = accessory
            val fd = it.fileDescriptor
            outputStream = FileOutputStream(fd)
        }
    }

    @Synchronized
    private fun writePlayerIdToCard() {
        val acc = accessory
        // Does nothing without an open connection; the write is retried on the next
        // onContentResumed or accountnumber change.
        if (acc != null && parcelFileDescriptor != null) {
            if (playerIdWritten) {
                return
            }
            if (usbManager!!.hasPermission(acc)) {
                val stream = outputStream
                if (stream != null) {
                    var account = environment.getValue("accountnumber")?.toString()
                    if (account.isNullOrEmpty()) {
                        // Returns without setting playerIdWritten, so a later accountnumber change
                        // can still write.
                        return
                    }
                    // The account number is padded to 9 digits and wrapped in the card's track format.
                    val propCode = propertyManager.activeProperty.propertyCode.value
                    // For example, account 12345 under grkt becomes %901000012345?; padStart never
                    // truncates, and any other property code writes the account unchanged.
                    if (propCode == "grkt") {
                        account = "%901" + account.padStart(9, '0') + '?'
                    } else if (propCode == "jack") {
                        account = "%4001" + account.padStart(9, '0') + '?'
                    }
                    try {
                        stream.write(account.toByteArray())
                        stream.flush()
                        // Set only after flush succeeds, so a failed write is retried on the next
                        // trigger.
                        playerIdWritten = true
                        report.logEvent(JGOReportEventType.GT_USB_CON, "written playerID to card successfully")
                    } catch (e: IOException) {
                        // write failures are ignored
                    }
                }
            } else {
                // The write waits for a later trigger after a grant has reopened the accessory.
                requestUsbPermission()
            }
        }
    }

    override fun onAppStarted() {}

    override fun onClearAppData() {
        playerIdWritten = false
    }

    override fun onAllViewsStopped() {
        playerIdWritten = false
    }
}
