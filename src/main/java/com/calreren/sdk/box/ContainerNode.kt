package com.calreren.sdk.box

/**
 * What boxes are placed in: a container box, the box hosting an included scene, or the root a
 * scene is shown in.
 */
public interface ContainerNode : ParentNode
