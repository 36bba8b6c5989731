/*
 * An empty device-admin receiver that relies only on DeviceAdminReceiver's default callbacks.
 */
package com.jalralix.signage.feature.update.impl;

import android.app.admin.DeviceAdminReceiver;

public final class SignageDeviceAdminReceiver extends DeviceAdminReceiver {
}
