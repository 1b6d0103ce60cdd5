package com.calreren.sdk.infra;

/**
 * Keeps only sceneStack, actionQueue and sceneRoot. logger and interactionState are checked but
 * not stored.
 */
public final class SceneContext {
    public final ActionHandler sceneStack;
    public final JGOActionQueue actionQueue;
    public final SceneRoot sceneRoot;
    
    public SceneContext(Logger3 logger, AppInteractionState interactionState, ActionHandler sceneStack, JGOActionQueue actionQueue, SceneRoot sceneRoot) {
        super();
        
        checks.Preconditions2.checkNotNullParameter(logger, "logger");
        checks.Preconditions2.checkNotNullParameter(interactionState, "interactionState");
        checks.Preconditions2.checkNotNullParameter(sceneStack, "sceneStack");
        checks.Preconditions2.checkNotNullParameter(actionQueue, "actionQueue");
        checks.Preconditions2.checkNotNullParameter(sceneRoot, "sceneRoot");
        
        this.sceneStack = sceneStack;
        this.actionQueue = actionQueue;
        this.sceneRoot = sceneRoot;
    }
    
    public static final SceneContextCompanion Companion = new SceneContextCompanion();
}
