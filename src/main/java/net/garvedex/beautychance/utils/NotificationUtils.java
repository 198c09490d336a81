/*
 * Builds a notification but does not post it. It shows the title as both ticker and heading, uses
 * one resource as the small icon and as the decoded large icon, plays the given sound, and
 * dismisses itself when tapped to open the pending intent.
 */
package net.garvedex.beautychance.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

public final class NotificationUtils {

    @SuppressWarnings("deprecation")
    public static Notification createNotification(Context context, int icon, String title, Uri soundUri, String text,
                                                PendingIntent pendingIntent){

        Notification notification = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setTicker(title)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setContentText(text)
                .setSound(soundUri).build();
        return notification;
    }
}
