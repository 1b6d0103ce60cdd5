/*
 * Service whose constructor takes property, scene, storage, monitoring, logging, download and
 * script collaborators. The constructor checks two of them for null and creates a MutableStateFlow
 * that starts at null. A static Companion instance is created when the class loads.
 */
package com.calreren.sdk.inspector;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.GlobalBox;
import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.infra.JGOAppSceneStack;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.SceneRoot;
import com.calreren.sdk.monitor.JGOVariableMonitor;
import com.calreren.sdk.network.FileDownloader;
import com.calreren.sdk.property.JGOPropertyManager;
import com.calreren.sdk.ui.TraySceneController;
import app.util.JsLiteFactory;


public final class InspectorService {
    public static final InspectorServiceCompanion Companion = new InspectorServiceCompanion();

    public InspectorService(
        JGOPropertyManager propertyManager,
        SceneRoot sceneRoot,
        GlobalBox globalBox,
        JGOAppSceneStack sceneStack,
        TraySceneController trayController,
        JGOVariableMonitor variableMonitor,
        VariableRepository variableRepository,
        Logger3 logger,
        FileDownloader fileDownloader,
        JsLiteFactory jsLiteFactory
    ) {
        // Only propertyManager and logger are checked; passing null for any other collaborator
        // does not make this constructor throw.
        Intrinsics.checkNotNull(propertyManager, "propertyManager");
        Intrinsics.checkNotNull(logger, "logger");
        kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    }
}
