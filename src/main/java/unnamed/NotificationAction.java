package unnamed;

/** What tapping the keep-alive notification does; the notification params carry it. */
public class NotificationAction {
}
