/*
 * Builds the ongoing notification for the filter service from a custom layout. The icon and the
 * first line depend on whether the settings report the service as running; when a schedule is
 * given, its title is added in parentheses. A progress bar and a percentage show the brightness
 * level. Four buttons send broadcasts to toggle the service, exit, and raise or lower the filter.
 * Tapping the body opens the main activity, and dismissing the notification sends the exit
 * broadcast. On API 26 and newer the channel is created before the builder, which refers to it by
 * id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.activities.MainActivity;

public class NotificationFactory {

    /**
     * Creates the notification that goes along with the background service,
     * showing whether the service is running and the current filter level.
     *
     * @param context the context
     */
    public static Notification buildNotification(Context context, ScheduleProfile schedule, int brightnessLevel) {
        RemoteViews contentViews =
                new RemoteViews(context.getPackageName(), R.layout.notification_bar);
        // In the stopped state the schedule title is not shown, even when a schedule is passed.
        if (!MainApp.getSettings().isServiceRunning()) {
            // service stopped
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                contentViews.setImageViewResource(R.id.icon_small, R.drawable.circle_eye_closed);
            else {
                contentViews.setImageViewResource(R.id.icon_small, R.drawable.closed_icon);
            }
            contentViews.setTextViewText(
                    R.id.notification_text_1,
                    context.getString(R.string.notificationTitleOff));
        } else {
            // service running
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                contentViews.setImageViewResource(R.id.icon_small, R.drawable.circle_eye_open);
            } else {
               contentViews.setImageViewResource(R.id.icon_small, R.drawable.square_icon);
            }

            String title = "";
            // Example: a schedule titled Night adds " (Night)" after the on-state title.
            if (schedule != null) title = " (" + schedule.getTitle() + ")";
            contentViews.setTextViewText(
                    R.id.notification_text_1,
                    context.getString(R.string.notificationTitleOn) + title
            );

        }
        // show the current filter level
        contentViews.setProgressBar(R.id.brightnessOpacity, 100, brightnessLevel, false);
        // The level is drawn against a maximum of 100, so values are expected in 0..100. A
        // value of 40 shows a 40% bar and the text "40%".
        contentViews.setTextViewText(R.id.brightness_percentage, String.valueOf(brightnessLevel) + "%");

        // build buttons into the notification
        final PendingIntent serviceClickIntent =
                PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent(MainApp.stopGoServiceAction),
                        0);
        // All four broadcasts use request code 0 but different actions, so each stays a separate
        // PendingIntent. Intents with equal actions would share one.
        final PendingIntent exitServiceClickIntent =
                PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent(MainApp.cancelServiceAction),
                        0);

        final PendingIntent increaseIntent =
                PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent(MainApp.filterIncreaseServiceAction),
                        0);

        final PendingIntent decreaseIntent =
                PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent(MainApp.filterDecreaseServiceAction),
                        0);

        // Tapping the small icon toggles the service through the stop/go broadcast.
        contentViews.setOnClickPendingIntent(R.id.icon_small, serviceClickIntent);
        contentViews.setOnClickPendingIntent(R.id.cancel, exitServiceClickIntent);
        contentViews.setOnClickPendingIntent(R.id.button_increase, increaseIntent);
        contentViews.setOnClickPendingIntent(R.id.button_decrease, decreaseIntent);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Safe to repeat on every build, because creating a channel whose id already exists
            // updates that channel rather than adding another.
            createChannel(context);
        }
        // This id must match the one in createChannel; on API 26 and newer a notification aimed at
        // a missing channel is not shown.
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.example.easyeyes.channelid");
        notificationBuilder.setSmallIcon(R.drawable.ic_tile_enabled);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Minimum priority affects older versions; on API 26 and newer the channel's
            // importance decides instead.
            notificationBuilder.setPriority(Notification.PRIORITY_MIN);
        }
        notificationBuilder.setTicker(context.getString(R.string.notificationTitleOn));
        notificationBuilder.setContent(contentViews);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setContentIntent(createContentIntent(context));
        // Swiping the notification away sends the same exit broadcast as the cancel button.
        notificationBuilder.setDeleteIntent(exitServiceClickIntent);

        return notificationBuilder.build();
    }

    private static void createChannel(final Context context) {
        final NotificationChannel channel =
                new NotificationChannel(
                        "com.example.easyeyes.channelid",
                        context.getString(R.string.notification_filter_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
        // Vibration, sound and the launcher badge are all turned off for this channel.
        channel.enableVibration(false);
        channel.setSound(null, null);
        channel.setShowBadge(false);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }

    private static PendingIntent createContentIntent(final Context context) {
        final Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and closes any
        // activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(
                context,
                0,
                intent,
                0);
    }

}
