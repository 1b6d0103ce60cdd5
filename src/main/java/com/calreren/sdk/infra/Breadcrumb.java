/*
 * Turns the top item of a scene stack into a navigation breadcrumb: a fixed NAVIGATION type and a
 * string map holding whichever of the item's attributes are set. Equality and hashing compare the
 * type and the map contents.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.JGOTransition;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Breadcrumb {

    @NotNull
    public final Type type;

    @NotNull
    public final Map<String, String> data;

    /**
     * Each key is added only when its value is non-null, in the order contentId, templateId,
     * transition, stackSize, and the LinkedHashMap keeps that order. For example, content id c1,
     * no template, no transition and stack size 3 give {contentId=c1, stackSize=3}.
     */
    public Breadcrumb(@NotNull JGOSceneStackItem topScene, @Nullable Integer stackSize) {

        Type type = Type.NAVIGATION;
        Map data = new LinkedHashMap();
        ContentId contentId = topScene.contentId;
        if (contentId != null) {
            data.put("contentId", contentId.getValue());
        }
        SceneId sceneId = topScene.templateId;
        if (sceneId != null) {
            data.put("templateId", sceneId.getValue());
        }
        JGOTransition transition = topScene.transition;
        if (transition != null) {
            // The transition is stored as its name() string.
            data.put("transition", transition.name());
        }
        if (stackSize != null) {
            data.put("stackSize", stackSize.toString());
        }

        this.type = type;
        // The field holds this same map, not a copy.
        this.data = data;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof Breadcrumb)) return false;
        Breadcrumb breadcrumb = (Breadcrumb) other;
        if (this.type != breadcrumb.type) return false;
        if (!Objects.equals(this.data, breadcrumb.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = result * 31 + data.hashCode();
        return result;
    }

    @Override
    public @NotNull String toString() {
        return "Breadcrumb(type=" + type + ", data=" + data + ")";
    }

    /** What a breadcrumb records. */
    public enum Type {
        NAVIGATION
    }
}
