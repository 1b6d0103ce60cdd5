package com.calreren.sdk.ui;

public final class TimePickerConfigurationCompanion {
    public TimePickerConfigurationCompanion() {
        super();
    }

    // Falls back to one minute unless the interval is positive and divides an hour evenly.
    public static JGOTimePickerConfiguration create(Integer minuteInterval) {
        // For example, 15 is kept, while 7, 0, -5 and null all become 1.
        return new JGOTimePickerConfiguration(minuteInterval != null && minuteInterval.intValue() > 0
                && 60 % minuteInterval.intValue() == 0 ? minuteInterval.intValue() : 1);
    }
}
