package unnamed;

import java.util.Calendar;

public class SdkPreferences {

    private static final String LAST_DAY_KEY = StringDecoder.decode("");
    private static boolean adEnabled;
    private static String channel;
    private static boolean privacyAccepted;

    public static void setAdEnabled(boolean isAdEnabled) {
        adEnabled = isAdEnabled;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setPrivacyAccepted(boolean isAccepted) {
        privacyAccepted = isAccepted;
    }

    public static boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public static void markDayChecked() {
        PrefsHelper.putInt(LAST_DAY_KEY, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isNewDay() {
        int newDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastDay = PrefsHelper.getInt(LAST_DAY_KEY, 0);
        return lastDay != newDay;
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    public static void setChannel(String channel2) {
        channel = channel2;
    }
}
