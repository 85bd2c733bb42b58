package unnamed;

/** How the keep-alive notification looks; the notification params carry it. */
public class NotificationStyle {
}
