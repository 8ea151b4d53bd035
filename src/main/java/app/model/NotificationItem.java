package app.model;

/** A news item or notification. */
public class NotificationItem {
    public String message = "";
    public String saveDate = "";
}
