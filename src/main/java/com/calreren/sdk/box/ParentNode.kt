package com.calreren.sdk.box

/** What a box is placed in, as the style lookups name it (see [ContainerNode]). */
public interface ParentNode
