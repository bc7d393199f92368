/*
 * A single stateless instance checks four case-sensitive markers in Build.FINGERPRINT and
 * Build.MODEL; any one match counts as an emulator, and the context is not consulted.
 */
package com.my.adpoymer.util.tools;

import android.content.Context;
import android.os.Build;

/**
 * Tells an emulator from a phone by the build fingerprint and model.
 */
public class SimulatorDetector {
    private static final SimulatorDetector INSTANCE = new SimulatorDetector();

    public static SimulatorDetector getInstance() {
        return INSTANCE;
    }

    public boolean isSimulator(Context context) {
        // String.valueOf turns a null field into "null" rather than throwing.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for");
    }
}
