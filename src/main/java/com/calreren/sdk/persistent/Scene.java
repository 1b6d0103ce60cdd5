/*
 * Records one fetched scene: its id, two long timestamps and its raw JSON, which may be null.
 * Equality covers all four fields, so the same id fetched at a different time is a different
 * Scene.
 */
package com.calreren.sdk.persistent;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.SceneId;

public final class Scene {
    public final SceneId sceneId;
    public final long lastFetched;
    public final long lastModified;
    public final String json;

    public Scene(SceneId sceneId, long lastFetched, long lastModified, String json) {
        // Only the id is required, since the timestamps are primitives and json may stay null.
        Intrinsics.checkNotNullParameter(sceneId, "id");
        this.sceneId = sceneId;
        this.lastFetched = lastFetched;
        this.lastModified = lastModified;
        this.json = json;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Scene(id=");
        sb.append(this.sceneId);
        sb.append(", last_fetched=");
        sb.append(this.lastFetched);
        sb.append(", last_modified=");
        sb.append(this.lastModified);
        sb.append(", json=");
        return sb.append(this.json).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scene)) {
            return false;
        }
        Scene scene = (Scene) obj;
        if (!Intrinsics.areEqual(this.sceneId, scene.sceneId) || this.lastFetched != scene.lastFetched ||
            this.lastModified != scene.lastModified || !Intrinsics.areEqual(this.json, scene.json)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.sceneId.hashCode() * 31;
        long j2 = this.lastFetched;
        // Each long folds to an int by XORing its high and low halves, as Long.hashCode does, so
        // 2^32 + 1 folds to 0.
        int i2 = (hashCode + ((int) (j2 ^ (j2 >>> 32)))) * 31;
        long j3 = this.lastModified;
        // A null json adds 0 to the hash.
        return (this.json == null ? 0 : this.json.hashCode()) + ((i2 + ((int) (j3 ^ (j3 >>> 32)))) * 31);
    }
}
