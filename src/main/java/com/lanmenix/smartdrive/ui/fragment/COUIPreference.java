/*
 * Provides an enabled setter and a title setter whose bodies are empty, so calling either has no
 * effect.
 */
package com.lanmenix.smartdrive.ui.fragment;

@SuppressWarnings({"checkstyle:WhitespaceAround", "PMD.UnnecessaryModifier"})
public class COUIPreference {
    public void setEnabled(boolean isEnabled) {
    }

    public void setTitle(int titleResId) {
    }

}
