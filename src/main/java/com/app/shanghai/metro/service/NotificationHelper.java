/*
 * Shows app notifications through the system notification manager, wrapping the given Context. On
 * Android O and above the constructor registers the "pushChannel" channel, which buildNotification
 * then names; below O a compat builder is used without a channel. showNotification always posts
 * with id 1, so each call replaces the notification shown before it. The manager is fetched lazily
 * and cached.
 */
package com.app.shanghai.metro.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.app.shanghai.library.util.ResourceUtils2;

public class NotificationHelper extends ContextWrapper {

    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so each new helper re-registers the same "pushChannel".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("pushChannel", "push渠道", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setLightColor(Color.GRAY);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(channel);
    }

    private Notification buildNotification(String title, String content, PendingIntent contentIntent) {

        Notification notification;
        // On O and above a notification must name a registered channel to be shown, so this branch
        // sets the id created in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The small icon is the app's own icon from ApplicationInfo; the large icon is decoded
            // from a drawable looked up by the name "ic_launcher".
            Notification.Builder builder = new Notification.Builder(this)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId("pushChannel")
                    .setSmallIcon(getApplicationContext().getApplicationInfo().icon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), ResourceUtils2.getResourceId(getApplicationContext(), "drawable", "ic_launcher")))
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(getApplicationContext().getApplicationInfo().icon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), ResourceUtils2.getResourceId(getApplicationContext(), "drawable", "ic_launcher")))
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
            notification = builder.build();
        }
        return notification;
    }

    public void showNotification(String title,String content,PendingIntent pendingIntent) {
        // The fixed id 1 means a new reminder or push overwrites the previous one instead of
        // stacking; setAutoCancel removes it once it is tapped.
        getNotificationManager().notify(1,buildNotification(title,content, pendingIntent));
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
