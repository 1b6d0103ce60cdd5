package com.calreren.sdk.platform;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Play services' Wearable API for tests: the node client answers the nodes in {@link #connected}. It is made
 * without running its constructor, which would hand the client to Play services' API manager.
 */
@Implements(Wearable.class)
public class ShadowWearable {
    public static final List<Node> connected = new ArrayList<>();

    static class Nodes extends NodeClient {
        Nodes() {
            super((Context) null, null);
        }

        @Override
        public Task<Node> getLocalNode() {
            return Tasks.forResult(null);
        }

        @Override
        public Task<List<Node>> getConnectedNodes() {
            return Tasks.forResult(new ArrayList<>(connected));
        }

        @Override
        public Task<String> getCompanionPackageForNode(String nodeId) {
            return Tasks.forResult(null);
        }
    }

    @Implementation
    protected static NodeClient getNodeClient(Context context) throws Exception {
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return (NodeClient) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(Nodes.class);
    }
}
