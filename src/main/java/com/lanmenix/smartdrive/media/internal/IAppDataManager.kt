/*
 * Marker for data-side app managers, adding nothing beyond the inherited clear().
 */
package com.lanmenix.smartdrive.media.internal

interface IAppDataManager : IAppManager
