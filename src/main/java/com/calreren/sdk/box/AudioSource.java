package com.calreren.sdk.box;

import com.calreren.sdk.util.Observable;

/**
 * The audio of a scene; every value published on playEvents asks the scene's player to play.
 */
public final class AudioSource {
    public final Observable playEvents = new Observable();
}
