package com.noah.keeplivedemo;

/** Stand-in for the keep-alive library's notification settings (plain: only the type is used; it holds nothing). */
public class NotificationConfig {
}
