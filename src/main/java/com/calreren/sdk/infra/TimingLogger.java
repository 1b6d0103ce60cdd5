package com.calreren.sdk.infra;

/**
 * Logs how long work takes.
 */
public interface TimingLogger {
}
