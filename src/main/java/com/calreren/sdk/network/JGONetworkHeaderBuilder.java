package com.calreren.sdk.network;

import java.util.ArrayList;

/**
 * What builds the headers of the app's requests; listeners that follow the built headers register
 * in listeners.
 */
public abstract class JGONetworkHeaderBuilder {
    public final ArrayList listeners = new ArrayList();
}
