/*
 * Looks up a token within one scene, with kind choosing what the token names. Kind 0 treats the
 * token as a scene variable name and returns the MonitorValueBox from getVariable. Any other kind
 * treats the token as a box id and searches the root box's children. A miss in either mode throws
 * the shared JGOJsLookupError.NOT_FOUND, which callers can catch as a miss rather than as a
 * failure.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.MonitorValueBox;
import com.calreren.sdk.box.Scene;

import java.util.Iterator;

public final class JsSceneTokenResolver implements JsPropertyResolver {
    public final Scene scene;
    public final int kind;
    public JsSceneTokenResolver(Scene scene, int kind) {
        this.scene = scene;
        this.kind = kind;
    }
    @Override
    public final Object resolve(String token) {
        switch (kind) {
            case 0: {
                Scene currentScene = scene;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentScene, "$currentScene");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
                MonitorValueBox variable = currentScene.getVariable(token);
                if (variable == null) {
                    throw sneakyThrow(JGOJsLookupError.NOT_FOUND);
                }

                return variable;
            }
            default: {
                Scene currentScene2 = scene;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentScene2, "$currentScene");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "boxId");
                Object match = null;
                // Only the collection from rootBox.getChildren() is scanned, and the first box
                // whose id equals the token wins, so duplicate ids resolve to the earlier child.
                Iterator iterator = currentScene2.rootBox.getChildren().iterator();
                while (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((Box)candidate).getBoxId(), token)) {
                        match = candidate;
                        break;
                    }
                }

                Box box = (Box)match;
                if (box == null) {
                    throw sneakyThrow(JGOJsLookupError.NOT_FOUND);
                }

                return box;
            }
        }
    }

    // Lookup misses are signalled with the checked JGOJsLookupError, which resolve() does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced, because the method always throws; it
        // lets callers write throw sneakyThrow(...) so that the branch ends.
        throw (T) thrown;
    }
}
