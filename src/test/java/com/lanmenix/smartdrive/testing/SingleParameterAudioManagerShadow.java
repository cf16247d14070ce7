package com.lanmenix.smartdrive.testing;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Robolectric's AudioManager refuses a single "key=value" without a closing ';', which a phone's
 * audio parameter parser accepts (the app sets its speaker super-volume that way); the rest is
 * Robolectric's own. Registered for all tests in robolectric.properties.
 */
@Implements(AudioManager.class)
public class SingleParameterAudioManagerShadow extends ShadowAudioManager {
    @Implementation
    @Override
    protected void setParameters(String keyValuePairs) {
        super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
    }
}
