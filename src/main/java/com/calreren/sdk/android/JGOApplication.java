/*
 * Base Application that builds the SDK delegate in init, subscribes itself to the delegate's
 * events, and keeps the delegate's action handler as sceneStack. For events of type
 * "jgo_get_data", observe unwraps the JSON payload, drops payloads that carry an "error" entry,
 * maps "requested_data_type" to a JGOSDKDataType, and calls the matching handler, which reads the
 * fields that type needs. JSON errors are logged through the delegate's logger. The delegate and
 * sceneStack stay null until init runs.
 */
package com.calreren.sdk.android;

import android.app.Application;

import com.calreren.sdk.JGOSDKDataType;
import com.calreren.sdk.DataTypeLookup;
import com.calreren.sdk.JGOSDKDelegate;
import com.calreren.sdk.JGOSDKEvent;
import com.calreren.sdk.SdkOptions;
import com.calreren.sdk.infra.ActionHandler;
import com.calreren.sdk.infra.Breadcrumb;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.ReportedError;
import com.calreren.sdk.util.Observer;

import kotlin.text.StringsKt;

import com.calreren.sdk.infra.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JGOApplication extends Application implements Observer {
    private static final String TAG = "JGOApplication";
    public static final JGOApplicationCompanion Companion = new JGOApplicationCompanion();
    public JGOSDKDelegate jgoSDKDelegate;
    private ActionHandler sceneStack;

    /**
     * Each handler reads the fields its type needs; getString throws JSONException when a field is
     * missing, and observe catches and logs it.
     */
    private final void handleCalrerenData_ApiKey(JSONObject data) throws JSONException {
        data.getString(JGOSDKDataType.API_KEY.getJsonName());
    }

    private final void handleCalrerenData_DeviceToken(JSONObject data) throws JSONException {
        data.getString(JGOSDKDataType.DEVICE_TOKEN.getJsonName());
    }

    /**
     * Location needs "location-extra" in addition to the type's own JSON name.
     */
    private final void handleCalrerenData_Location(JSONObject data) throws JSONException {
        data.getString(JGOSDKDataType.LOCATION.getJsonName());
        data.getString("location-extra");
    }

    /**
     * Player info reads the literal key "playerid", not the enum's JSON name.
     */
    private final void handleCalrerenData_PlayerInfo(JSONObject data) throws JSONException {
        data.getString("playerid");
    }

    private final void handleCalrerenData_SessionKey(JSONObject data) throws JSONException {
        data.getString(JGOSDKDataType.SESSION_KEY.getJsonName());
    }

    /**
     * The result is false exactly when an "error" entry exists; when the key is absent getString
     * throws, and the catch leaves the result true.
     */
    private final boolean isDataValid(JSONObject data) {
        boolean isDataValid = true;
        try {
            if (data.getString("error") != null) {
                isDataValid = false;
            }
        } catch (JSONException e) {
            // do nothing, data has no error key
        }
        return isDataValid;
    }

    public final JGOSDKDelegate getJgoSDKDelegate() {
        return jgoSDKDelegate;
    }

    public final ActionHandler getSceneStack() {
        return sceneStack;
    }

    public final void init(AppContext app, Observer crashReporter, Observer breadcrumbs,
            SdkOptions options, boolean isProduction) {
        // The delegate must be set first, because the next two lines read it back through the
        // getter.
        setJgoSDKDelegate(new JGOSDKDelegate(this, app, crashReporter, breadcrumbs, options, isProduction));
        getJgoSDKDelegate().addObserver(this);
        sceneStack = getJgoSDKDelegate().getSingletons().actionHandler;
    }

    public final void setJgoSDKDelegate(JGOSDKDelegate jgoSDKDelegate) {
        this.jgoSDKDelegate = jgoSDKDelegate;
    }

    public final void setSceneStack(ActionHandler sceneStack) {
        this.sceneStack = sceneStack;
    }

    @Override
    public void observe(Object event) {
        JGOSDKEvent data = (JGOSDKEvent) event;
        String type = data.getType();
        // The type matches without regard to case, so "JGO_GET_DATA" also qualifies; events with
        // null data are ignored.
        if (StringsKt.equals(type, "jgo_get_data", true) && data.getData() != null) {
            String dataString = data.getData();
            // The JSON payload sits between a 15-character prefix and a 2-character suffix
            String json = dataString.substring(15, dataString.length() - 2);
            try {
                JSONObject jsonData = new JSONObject(json);
                if (!isDataValid(jsonData)) {
                    return;
                }
                // requested_data_type is required; if it is missing, getString throws and the
                // event is only logged.
                String requestedType = jsonData.getString("requested_data_type");
                JGOSDKDataType dataType = DataTypeLookup.fromJsonName(requestedType);
                // Switching on a null dataType throws NullPointerException, which is not caught
                // here; any enum value without a case reaches default and does nothing.
                switch (dataType) {
                    case API_KEY:
                        handleCalrerenData_ApiKey(jsonData);
                        break;
                    case DEVICE_TOKEN:
                        handleCalrerenData_DeviceToken(jsonData);
                        break;
                    case LOCATION:
                        handleCalrerenData_Location(jsonData);
                        break;
                    case PLAYER_INFO:
                        handleCalrerenData_PlayerInfo(jsonData);
                        break;
                    case SESSION_KEY:
                        handleCalrerenData_SessionKey(jsonData);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                // JSON errors from parsing or from any handler end here, and the event is dropped
                // after logging.
                Logger3.logError(getJgoSDKDelegate().getSingletons().logger, e);
            }
        }
    }
}
