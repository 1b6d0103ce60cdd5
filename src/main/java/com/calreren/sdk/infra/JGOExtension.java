package com.calreren.sdk.infra;

/**
 * An extension of the app: it receives web messages and can supply actions and a share action.
 */
public interface JGOExtension extends WebActionHandler {
}
