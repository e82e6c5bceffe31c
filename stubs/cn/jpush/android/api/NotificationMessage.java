// Stand-in for JPush's NotificationMessage (cn.jpush.android.api), which no registry serves: the
// notification that the receivers get, with the field that the callers read.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The extras of the notification, as JSON text. */
    public String notificationExtras;
}
