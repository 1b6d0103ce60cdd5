/*
 * ActionData for server-caused actions: the cause type is always CT_SERVER, there is no status box
 * or label, and any payload carries only the scene id.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.LaunchUriParams;
import com.calreren.sdk.actiondata.ActionData;

public final class CauseInfo implements ActionData {
    public final SceneId params;

    public CauseInfo(String label, SceneId params) {
        this.params = params;
    }

    @Override
    public final JGOCauseType getCauseType() {
        return JGOCauseType.CT_SERVER;
    }

    @Override
    public final Box getStatus() {
        return null;
    }

    @Override
    public final LaunchUriParams getPayload() {
        SceneId params = this.params;
        // A null scene id yields no payload; otherwise content, transition and params in the
        // payload are all null.
        return params != null ? new LaunchUriParams(params, null, null, null) : null;
    }

    @Override
    public final String getLabel() {
        return null;
    }
}
