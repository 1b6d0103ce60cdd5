/*
 * Bundles a scene stack handler, an action queue and a scene root into one object. The constructor
 * rejects null for all five arguments, so the three final fields are never null. The class is not
 * final, so subclasses can extend it, and a static Companion instance is created with the class.
 */
package com.calreren.sdk.infra;

public class SceneContext {
    public final ActionHandler sceneStack;
    public final JGOActionQueue actionQueue;
    public final SceneRoot sceneRoot;
    
    public SceneContext(Logger3 logger, AppInteractionState interactionState, ActionHandler sceneStack, JGOActionQueue actionQueue, SceneRoot sceneRoot) {
        super();
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "logger");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactionState, "interactionState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sceneStack, "sceneStack");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionQueue, "actionQueue");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sceneRoot, "sceneRoot");
        
        this.sceneStack = sceneStack;
        this.actionQueue = actionQueue;
        this.sceneRoot = sceneRoot;
    }
    
    public static final SceneContextCompanion Companion = new SceneContextCompanion();
}
