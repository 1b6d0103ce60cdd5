/*
 * Main screen activity that forwards its lifecycle to a MainActivityController and to the view
 * model's platform info, logging most steps. The controller must be set through setDelegate before
 * onCreate, since every callback reaches it through getController. Intents go to the controller's
 * handleIntent and openLinkedScene, both at creation and through onNewIntent. Activity and
 * permission results go to its ActivityResultInteractor, and back presses become actions on the
 * current scene's action queue. A configuration change refreshes display metrics and the window
 * and invalidates the current scene in the repository.
 */
package com.calreren.sdk.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.usb.UsbAccessory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import java.util.List;

import com.calreren.sdk.R;
import com.calreren.sdk.actiondata.JGOCauseType;
import com.calreren.sdk.actiondata.BackActionData;
import com.calreren.sdk.android.JGOUsbAccessoryHandler;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.JGOSceneTemplate;
import com.calreren.sdk.box.ButtonBox;
import com.calreren.sdk.box.params.JGOBoxType;
import com.calreren.sdk.box.Scene;
import com.calreren.sdk.infra.JsBridge;
import com.calreren.sdk.infra.SceneContext;
import com.calreren.sdk.infra.JGOAppSceneStack;
import com.calreren.sdk.infra.ActivityResultInteractor;
import com.calreren.sdk.ui.Dialogs;
import com.calreren.sdk.ui.JGOAppViewModel;

import java.util.Collection;
import java.util.Iterator;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class JGOMainActivity extends AppCompatActivity {
    public static final int $stable = 8;

    /**
     * This is set from outside the activity; reading it before then throws through getController.
     */
    public MainActivityController delegate;
    /**
     * Request codes are kept distinct so a result can be routed by its code.
     */
    public static final int ZENDESK_CHAT_REQUEST_CODE = 819;
    /**
     * This is the extra key under which the card scanner returns its recognized text.
     */
    public static final String EXTRA_SCAN_RESULT = "scan_result";
    public static final int REQUEST_CODE_AWAIT = 368;
    public static final int LOCATION_SETTINGS_REQUEST_CODE = 818;
    public static final int LOCATION_RESOLUTION_REQUEST_CODE = 817;
    public static final int BLUETOOTH_REQUEST_CODE = 816;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        MainActivityController delegate = this.getController();
        kotlin.jvm.functions.Function0 callback = () -> "onCreate";
        delegate.logger.log("w", null, callback);
        delegate.composeLayout.setActivityContent();
        // The ready flag saved by onSaveInstanceState comes back here; when it was true, a
        // recreated activity does not handle its launch intent a second time.
        if (savedInstanceState != null && savedInstanceState.getBoolean("extras_cleared_out", false)) {
            delegate.ready = true;
        }

        Activity activity = delegate.activity;
        if (!delegate.ready) {
            delegate.handleIntent(activity.getIntent());
            // A link that reaches a new activity of the running app (a scene already on screen, as
            // when a notification tap's new-task intent replaces the activity) opens its scene as
            // onNewIntent does. At a cold start the startup opens it.
            if (delegate.appViewModel.platformInfo.sceneHolder.current != null) {
                delegate.openLinkedScene(activity.getIntent());
            }
        }

        delegate.imageLoader.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        MainActivityController delegate = this.getController();
        delegate.getClass();
        kotlin.jvm.functions.Function0 callback = () -> "onSaveInstanceState";
        delegate.logger.log("w", null, callback);
        // Saving ready lets onCreate skip an intent that was already handled before the activity
        // was destroyed and recreated.
        outState.putBoolean("extras_cleared_out", delegate.ready);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivityController delegate = this.getController();
        kotlin.jvm.functions.Function0 callback = () -> "onStart";
        delegate.logger.log("w", null, callback);
        // Start, resume, pause, stop and destroy are each passed on to platformInfo as the system
        // calls them.
        delegate.appViewModel.platformInfo.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivityController delegate = this.getController();
        // Permissions are rechecked on every resume, which catches changes made while the activity
        // was in the background.
        delegate.permissions.syncPermissions();
        delegate.appViewModel.platformInfo.onResume();
    }

    @Override
    public void onBackPressed() {
        final SceneContext appState = this.getController().appViewModel.appState;
        boolean ret = false;
        final Scene record = appState.sceneRoot.getScene();
        // Look for an active hardware-button box in the current scene
        Box box = null;
        Box rootBox;
        List children;
        // Only direct children of the scene's root box are searched, and the loop stops at the
        // first enabled HW_BTN box.
        if (record != null && (rootBox = record.rootBox) != null && (children = rootBox.getChildren()) != null) {
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                Box next = (Box) iterator.next();
                if (next.getType() == JGOBoxType.HW_BTN && next.isEnabled()) {
                    box = next;
                    break;
                }
            }
        }
        final ButtonBox buttonBox;
        if ((box instanceof ButtonBox)){
             buttonBox = (ButtonBox)box;
        }
        else{
             buttonBox = null;
        }
        final com.calreren.sdk.infra.JGOActionQueue actionQueue = appState.actionQueue;
        com.calreren.sdk.actiondata.ActionParams cause;
        // A found button with a cause queues that cause. A found box that is not a ButtonBox, or
        // that has no cause, falls through to the stack check as if no box were found.
        if (buttonBox != null && (cause = buttonBox.cause) != null) {
            actionQueue.enqueueActionItem(cause);
            ret = true;
        }
        else if((((JGOAppSceneStack) appState.sceneStack).entries.size() > 1)) {
            // With more than one scene on the stack, a back action with a button-press cause is
            // queued instead of leaving.
            actionQueue.enqueue(new BackActionData(null, JGOCauseType.CT_BUTTON_PRESS));
            ret = true;
        }

        // Only when neither case applies does the platform default run, for example with a single
        // scene and no hardware-button box.
        if(!ret) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final MainActivityController delegate = this.getController();
        kotlin.jvm.functions.Function0 callback = () -> "onPause";
        delegate.logger.log("w", null, callback);
        delegate.appViewModel.platformInfo.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        final MainActivityController delegate = this.getController();
        kotlin.jvm.functions.Function0 callback = () -> "onStop";
        delegate.logger.log("w", null, callback);
        delegate.appViewModel.platformInfo.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final MainActivityController delegate = this.getController();
        kotlin.jvm.functions.Function0 callback = () -> "onDestroy";
        delegate.logger.log("w", null, callback);
        final JGOAppViewModel appViewModel = delegate.appViewModel;
        // Cancelling the view model's scope stops its coroutines, and the dialogs get a fresh
        // CompletableDeferred with no parent job in place of their current one.
        appViewModel.coroutineScope.cancel();
        Dialogs dialogs = appViewModel.dialogs;
        dialogs.getClass();
        dialogs.currentJob = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        appViewModel.platformInfo.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final MainActivityController delegate = this.getController();
        delegate.getClass();
        kotlin.jvm.functions.Function0 callback = () -> "onActivityResult " + requestCode + " " + resultCode + " " + data;
        delegate.logger.log("w", null, callback);
        // The interactor receives every result, whatever the request code.
        delegate.activityInteractor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final MainActivityController delegate = this.getController();
        delegate.getClass();
        final ActivityResultInteractor activityInteractor = delegate.activityInteractor;
        activityInteractor.getClass();
        // Each permission result is wrapped with its request code and emitted on the interactor's
        // permissionResults stream.
        activityInteractor.permissionResults.emit(new Advertisement(requestCode, permissions, grantResults));
    }

    @Override
    public void onNewIntent(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        final MainActivityController delegate = this.getController();
        delegate.getClass();
        kotlin.jvm.functions.Function0 callback = () -> "onNewIntent " + intent;
        delegate.logger.log("w", null, callback);
        // ready is cleared so the new intent counts as unhandled, and setIntent makes later
        // getIntent calls see it instead of the launch intent.
        delegate.ready = false;
        intent.getData();
        delegate.activity.setIntent(intent);
        delegate.handleIntent(intent);
        // Unlike in onCreate, a new intent always tries to open its linked scene, since the app is
        // already running.
        delegate.openLinkedScene(intent);
        boolean isUsbIntent = false;

        // Two actions count as USB intents: the system's accessory-attached action and the SDK's
        // own permission action. For either, the accessory extra is handed to the USB handler when
        // one exists.
        if (Intrinsics.areEqual("android.hardware.usb.action.USB_ACCESSORY_ATTACHED", intent.getAction())) {
            isUsbIntent = true;
        }
        else{
            JGOUsbAccessoryHandler.Companion.getClass();
            if (Intrinsics.areEqual("com.calreren.cm2.action.USB_PERMISSION", intent.getAction()) ) {
                isUsbIntent = true;
            }
        }
        if(isUsbIntent) {
            final JGOUsbAccessoryHandler usbAccessoryHandler = delegate.settings;
            if ((usbAccessoryHandler != null)) {
                usbAccessoryHandler.openAccessory((UsbAccessory)intent.getParcelableExtra("accessory"), "onNewIntent()");
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        final MainActivityController delegate = this.getController();
        delegate.updateDisplayMetrics();
        delegate.configureWindow();
        final JsBridge platformInfo = delegate.appViewModel.platformInfo;
        // After metrics and window are updated, the current scene's template is passed to
        // invalidateScenes by property code and id; with no current scene or no template, nothing
        // more happens.
        final Scene record = platformInfo.sceneHolder.current;
        if (record != null) {
            final JGOSceneTemplate definition = record.definition;
            if (definition != null) {
                final com.calreren.sdk.persistent.JGOSceneRepository repository = platformInfo.sceneRepository;
                repository.getClass();
                repository.invalidateScenes(definition.getPropertyCode(), (Collection) CollectionsKt.listOf(definition.getId()));
            }
        }
    }

    public final MainActivityController getController() {
        MainActivityController controller = this.delegate;
        // An unset delegate throws UninitializedPropertyAccessException, so the throw null after
        // it is never reached.
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
        return controller;
    }

    public final void setDelegate(final MainActivityController delegate) {
        Intrinsics.checkNotNullParameter(delegate, "<set-?>");
        this.delegate = delegate;
    }

    public static final JGOMainActivityCompanion Companion = new JGOMainActivityCompanion();
}
