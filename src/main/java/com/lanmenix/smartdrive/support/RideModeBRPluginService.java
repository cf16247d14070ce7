/*
 * Subclasses the backup SDK's BRPluginService and adds no members, so every behaviour is
 * inherited.
 */
package com.lanmenix.smartdrive.support;

import com.oplus.backup.sdk.component.BRPluginService;

public class RideModeBRPluginService extends BRPluginService {
}
