/*
 * Marker base for the installer, starter and stack managers, adding nothing beyond clear().
 */
package com.lanmenix.smartdrive.media.internal

interface IAppOpManager : IAppManager
