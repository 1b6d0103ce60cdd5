package com.calreren.sdk.ui;

import callbacks.ShareAction;
import com.calreren.sdk.box.params.JGONodeAttributeKey;

public interface AttributeBinder {
    void bindAttributes(JGONodeAttributeKey[] attrs, ShareAction handler);
}
