package com.calreren.sdk.infra;

/**
 * The scene context of the app's view model: the scene stack, the action queue and the scene root
 * the activity works with.
 */
public final class SceneHistory extends SceneContext {
    public SceneHistory(Logger3 logger, AppInteractionState interactionState, JGOAppSceneStack sceneStack,
            JGOActionQueue actionQueue, SceneRoot sceneRoot) {
        super(logger, interactionState, sceneStack, actionQueue, sceneRoot);
    }
}
