package com.calreren.sdk.infra;

/**
 * The permission prompts handed to extensions and actions. It declares no members; ConfigProvider
 * is the implementation.
 */
public interface PermissionPromptSource {
}
