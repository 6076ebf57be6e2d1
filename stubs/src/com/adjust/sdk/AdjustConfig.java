/* Stand-in for Adjust's AdjustConfig (see Adjust). */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    LogLevel logLevel = LogLevel.INFO;

    /** The stand-in sends nothing, so it keeps neither the token nor the environment. */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
