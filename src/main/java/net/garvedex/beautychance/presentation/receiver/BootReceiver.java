package net.garvedex.beautychance.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.garvedex.beautychance.presentation.services.AlarmRestoreService;

/**
 * On BOOT_COMPLETED starts AlarmRestoreService, which sets the appointment reminders again
 * (alarms do not survive a reboot). Other intents are ignored.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
            context.startService(new Intent(context, AlarmRestoreService.class));
    }
}
