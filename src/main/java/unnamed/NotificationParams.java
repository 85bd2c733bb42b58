/*
 * Holds the settings for one notification as a flat set of fields, normally filled through the
 * nested Builder. A caller chains Builder setters, then build() creates an empty instance and
 * copies the builder fields into it through the public static two-argument setters, which write
 * one field and return the written value. After build the object is read through getters. Only
 * payload, priority and action also have instance setters, but the public static setters can still
 * change most other fields at any time. build additionally hands autoCancel to DebugFlags and
 * Logger and, when target is empty, copies heading into target.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.noah.keeplivedemo.NotificationConfig;

import java.util.List;

public class NotificationParams {
    /**
     * Fields without an initializer start as Java defaults (0, false or null); build overwrites
     * every field except ringtone, alias, trigger and colorHex, so after build the Builder's
     * defaults are what callers see, and these apply only to an instance made with the implicit
     * public constructor.
     */
    private int priority;
    /**
     * Holds the caller's list reference as given, not a copy, so later changes to that list show
     * through getClasses.
     */
    private List<Class<?>> classes;
    private NotificationConfig config;
    private String channelName;
    private int importance;
    private boolean autoCancel;
    private String title;

    @NonNull
    private Class<?> activityClass;
    private boolean showWhen;
    private NotificationAction action;
    private String subtitle;
    private Object payload;
    /**
     * Like activityClass, null until assigned despite the annotation; build passes along whatever
     * the Builder holds.
     */
    @NonNull
    private Class<?> receiverClass;
    private String tag;
    private NotificationStyle style;
    private String contentText;
    private String summary;
    private boolean dismissible;
    private boolean silent;

    private String footer;
    private String heading = "";
    /**
     * These starting values come from StringDecoder.decode instead of literals, and the Builder
     * starts its matching fields with the same calls, so build keeps them unless a Builder setter
     * replaced them.
     */
    private String subText = StringDecoder.decode("");
    private String bodyText = "";
    private String hint = "";
    private String ticker = "";
    private String extra = "";
    private int count = 0;
    private String prefix = "";
    private String keyword = "";
    private String hiddenText = "";
    private String category = "";
    private String group = "";
    private String sound = "";
    private String icon = "";
    private String label = "";
    private String smallIcon = StringDecoder.decode("");
    private String imageUrl = StringDecoder.decode("");
    private String target = "";
    private String bigText = StringDecoder.decode("");
    private String actionUrl = StringDecoder.decode("");
    /**
     * Starts as an empty string so getContent has a non-null result on a fresh instance; build
     * then copies the Builder's content, which also starts empty.
     */
    @NonNull
    private String content = "";

    private boolean vibrate = false;
    private boolean persistent = false;
    /**
     * ringtone, alias, trigger and colorHex have no setter anywhere and build never writes them,
     * so their getters return these starting values; badge has no static setter and is written
     * directly by build.
     */
    private String ringtone = StringDecoder.decode("");
    private String alias = StringDecoder.decode("");
    private String trigger = StringDecoder.decode("");
    private String colorHex = StringDecoder.decode("");
    private String badge = StringDecoder.decode("");


    /**
     * Each static setter takes the target instance first, writes one field and returns the value
     * written, not the instance, so the calls cannot be chained; build calls them one after
     * another, and a null instance throws NullPointerException on the assignment.
     */
    public static boolean setDismissible(NotificationParams notificationParams, boolean dismissible) {
        notificationParams.dismissible = dismissible;
        return dismissible;
    }

    public static String setTag(NotificationParams notificationParams, String tag) {
        notificationParams.tag = tag;
        return tag;
    }

    public static String setKeyword(NotificationParams notificationParams, String keyword) {
        notificationParams.keyword = keyword;
        return keyword;
    }

    public static String setImageUrl(NotificationParams notificationParams, String imageUrl) {
        notificationParams.imageUrl = imageUrl;
        return imageUrl;
    }

    public static String setSubText(NotificationParams notificationParams, String subText) {
        notificationParams.subText = subText;
        return subText;
    }

    public static boolean setShowWhen(NotificationParams notificationParams, boolean showWhen) {
        notificationParams.showWhen = showWhen;
        return showWhen;
    }

    public static boolean setPersistent(NotificationParams notificationParams, boolean persistent) {
        notificationParams.persistent = persistent;
        return persistent;
    }

    public static boolean setSilent(NotificationParams notificationParams, boolean silent) {
        notificationParams.silent = silent;
        return silent;
    }

    public static NotificationStyle setStyle(NotificationParams notificationParams, NotificationStyle style) {
        notificationParams.style = style;
        return style;
    }

    public static String setExtra(NotificationParams notificationParams, String extra) {
        notificationParams.extra = extra;
        return extra;
    }

    public static String setContentText(NotificationParams notificationParams, String contentText) {
        notificationParams.contentText = contentText;
        return contentText;
    }

    public static String setTarget(NotificationParams notificationParams, String target) {
        notificationParams.target = target;
        return target;
    }

    public static String setTicker(NotificationParams notificationParams, String ticker) {
        notificationParams.ticker = ticker;
        return ticker;
    }

    public static String setSound(NotificationParams notificationParams, String sound) {
        notificationParams.sound = sound;
        return sound;
    }

    public static boolean setAutoCancel(NotificationParams notificationParams, boolean autoCancel) {
        notificationParams.autoCancel = autoCancel;
        return autoCancel;
    }

    public static String setBodyText(NotificationParams notificationParams, String bodyText) {
        notificationParams.bodyText = bodyText;
        return bodyText;
    }

    /**
     * The raw Class parameter accepts any Class object; it is stored as is in the Class<?> field.
     */
    public static Class setActivityClass(NotificationParams notificationParams, Class class2) {
        notificationParams.activityClass = class2;
        return class2;
    }

    /**
     * The raw List is assigned to List<Class<?>> without any element check, so an element that is
     * not a Class only fails, with ClassCastException, where code later reads it as a Class.
     */
    public static List setClasses(NotificationParams notificationParams, List list) {
        notificationParams.classes = list;
        return list;
    }

    public static String setSubtitle(NotificationParams notificationParams, String subtitle) {
        notificationParams.subtitle = subtitle;
        return subtitle;
    }

    public static String setHeading(NotificationParams notificationParams, String heading) {
        notificationParams.heading = heading;
        return heading;
    }

    /**
     * Writes the same field as the instance setPriority below; the two differ only in calling form
     * and return value.
     */
    public static int setPriority(NotificationParams notificationParams, int priority) {
        notificationParams.priority = priority;
        return priority;
    }

    public static NotificationConfig setConfig(NotificationParams notificationParams, NotificationConfig config) {
        notificationParams.config = config;
        return config;
    }

    public static String setIcon(NotificationParams notificationParams, String icon) {
        notificationParams.icon = icon;
        return icon;
    }

    public static String setHiddenText(NotificationParams notificationParams, String hiddenText) {
        notificationParams.hiddenText = hiddenText;
        return hiddenText;
    }

    public static String setChannelName(NotificationParams notificationParams, String channelName) {
        notificationParams.channelName = channelName;
        return channelName;
    }

    public static String setSmallIcon(NotificationParams notificationParams, String smallIcon) {
        notificationParams.smallIcon = smallIcon;
        return smallIcon;
    }

    public static boolean setVibrate(NotificationParams notificationParams, boolean vibrate) {
        notificationParams.vibrate = vibrate;
        return vibrate;
    }

    public static String setTitle(NotificationParams notificationParams, String title) {
        notificationParams.title = title;
        return title;
    }

    public static Object setPayload(NotificationParams notificationParams, Object payload) {
        notificationParams.payload = payload;
        return payload;
    }

    public static String setSummary(NotificationParams notificationParams, String summary) {
        notificationParams.summary = summary;
        return summary;
    }

    public static String setBigText(NotificationParams notificationParams, String bigText) {
        notificationParams.bigText = bigText;
        return bigText;
    }

    public static String setContent(NotificationParams notificationParams, String content) {
        notificationParams.content = content;
        return content;
    }

    public static String setPrefix(NotificationParams notificationParams, String prefix) {
        notificationParams.prefix = prefix;
        return prefix;
    }

    public static String setLabel(NotificationParams notificationParams, String label) {
        notificationParams.label = label;
        return label;
    }

    public static NotificationAction setAction(NotificationParams notificationParams, NotificationAction action) {
        notificationParams.action = action;
        return action;
    }

    public static String setCategory(NotificationParams notificationParams, String category) {
        notificationParams.category = category;
        return category;
    }

    public static String setHint(NotificationParams notificationParams, String hint) {
        notificationParams.hint = hint;
        return hint;
    }

    public static String setFooter(NotificationParams notificationParams, String footer) {
        notificationParams.footer = footer;
        return footer;
    }

    public static String setActionUrl(NotificationParams notificationParams, String actionUrl) {
        notificationParams.actionUrl = actionUrl;
        return actionUrl;
    }

    public static int setCount(NotificationParams notificationParams, int count) {
        notificationParams.count = count;
        return count;
    }

    public static Class setReceiverClass(NotificationParams notificationParams, Class class2) {
        notificationParams.receiverClass = class2;
        return class2;
    }

    public static String setGroup(NotificationParams notificationParams, String group) {
        notificationParams.group = group;
        return group;
    }

    public static int setImportance(NotificationParams notificationParams, int importance) {
        notificationParams.importance = importance;
        return importance;
    }

    public String getHeading() {
        return this.heading;
    }

    /**
     * badge reaches this object only through build's direct field assignment or its starting
     * value.
     */
    public String getBadge() {
        return this.badge;
    }

    /**
     * One of three instance setters, with setPriority and setAction, for changing an already built
     * object without the static form.
     */
    public void setPayload(Object obj) {
        this.payload = obj;
    }

    public NotificationStyle getStyle() {
        return this.style;
    }

    public String getTitle() {
        return this.title;
    }

    public NotificationAction getAction() {
        return this.action;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSummary() {
        return this.summary;
    }

    /** A silent config: the notification is off. */
    public boolean isDisabled() {
        // Reads the same field as isSilent, so the two methods always return the same value.
        return silent;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getRingtone() {
        return this.ringtone;
    }

    public String getContentText() {
        return this.contentText;
    }

    public int getImportance() {
        return this.importance;
    }

    public String getBodyText() {
        return this.bodyText;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTag() {
        return this.tag;
    }

    public String getLabel() {
        return this.label;
    }

    public String getBigText() {
        return this.bigText;
    }

    public String getHint() {
        return this.hint;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getTrigger() {
        return this.trigger;
    }

    public String getColorHex() {
        return this.colorHex;
    }

    public String getSound() {
        return this.sound;
    }

    public String getSmallIcon() {
        return this.smallIcon;
    }

    public boolean isVibrate() {
        return this.vibrate;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setPriority(int i) {
        this.priority = i;
    }

    public String getAlias() {
        return this.alias;
    }

    public boolean isDismissible() {
        return this.dismissible;
    }

    /**
     * Returns the stored reference itself, so a caller that modifies the list modifies this
     * object's list too.
     */
    public List<Class<?>> getClasses() {
        return this.classes;
    }

    public String getIcon() {
        return this.icon;
    }

    public NotificationConfig getConfig() {
        return this.config;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * May return null when the Builder never received a receiver class.
     */
    public Class<?> getReceiverClass() {
        return this.receiverClass;
    }

    @NonNull
    public String getContent() {
        return this.content;
    }

    public String getTicker() {
        return this.ticker;
    }

    public String getGroup() {
        return this.group;
    }

    public boolean isShowWhen() {
        return this.showWhen;
    }

    public Class<?> getActivityClass() {
        return this.activityClass;
    }

    public int getCount() {
        return this.count;
    }

    public String getActionUrl() {
        return this.actionUrl;
    }

    public boolean isAutoCancel() {
        return this.autoCancel;
    }

    public String getTarget() {
        return this.target;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getSubText() {
        return this.subText;
    }

    public boolean isPersistent() {
        return this.persistent;
    }

    public Object getPayload() {
        return this.payload;
    }

    public void setAction(NotificationAction notificationAction) {
        this.action = notificationAction;
    }

    public String getHiddenText() {
        return this.hiddenText;
    }

    // Static Builder class for fluent construction of NotificationParams
    public static final class Builder {
        /**
         * Each field mirrors one outer field; every setter overwrites it and returns this for
         * chaining, and nothing is validated until build copies it.
         */
        private boolean silent;
        private String subtitle;
        private Object payload;
        private int priority;
        private boolean autoCancel;
        private boolean showWhen;
        private String channelName;
        private String title;
        private String summary;
        private NotificationAction action;
        private NotificationStyle style;
        @NonNull
        private Class<?> activityClass;
        private String contentText;
        private String footer;
        private NotificationConfig config;
        /**
         * Null unless setClasses is called, and build copies that null into the built object.
         */
        private List<Class<?>> classes;
        @NonNull
        private Class<?> receiverClass;
        private String tag;
        /**
         * Starts at 1 while a directly constructed NotificationParams starts at 0, so built
         * objects report 1 when setImportance was never called.
         */
        private int importance = 1;
        private String heading = "";
        private String subText = StringDecoder.decode("");
        private String bodyText = "";
        private String hint = "";
        private String ticker = "";
        private String extra = "";
        private int count = 0;
        private String prefix = "";
        private String keyword = "";
        private String hiddenText = "";
        private String category = "";
        private String group = "";
        private String sound = "";
        private String icon = "";
        private String label = "";
        private String smallIcon = StringDecoder.decode("");
        private String imageUrl = StringDecoder.decode("");
        private String target = "";
        private String bigText = StringDecoder.decode("");
        private String actionUrl = StringDecoder.decode("");
        /**
         * Has a Builder setter but no static setter in the outer class, which is why build assigns
         * it directly.
         */
        private String badge = StringDecoder.decode("");
        /**
         * Starts true, unlike the outer field's false, so built objects are dismissible unless
         * setDismissible(false) is called.
         */
        private boolean dismissible = true;

        @NonNull
        private String content = "";
        private boolean vibrate = false;
        private boolean persistent = false;

        /**
         * Equivalent to new Builder(); each call yields an independent builder with the default
         * field values.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setBodyText(String bodyText) {
            this.bodyText = bodyText;
            return this;
        }

        public Builder setPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public Builder setHiddenText(String hiddenText) {
            this.hiddenText = hiddenText;
            return this;
        }

        public Builder setHeading(String heading) {
            this.heading = heading;
            return this;
        }

        public Builder setStyle(NotificationStyle style) {
            this.style = style;
            return this;
        }

        public Builder setBigText(String bigText) {
            this.bigText = bigText;
            return this;
        }

        public Builder setPayload(Object payload) {
            this.payload = payload;
            return this;
        }

        public Builder setFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public Builder setSubText(String subText) {
            this.subText = subText;
            return this;
        }

        /**
         * Both isSilent and isDisabled on the built object report this value.
         */
        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setSound(String sound) {
            this.sound = sound;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setSmallIcon(String smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        /**
         * Nothing here checks for null; the argument is stored as given.
         */
        public Builder setActivityClass(@NonNull Class<?> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public Builder setConfig(NotificationConfig config) {
            this.config = config;
            return this;
        }

        public Builder setBadge(String badge) {
            this.badge = badge;
            return this;
        }

        public Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setAction(NotificationAction action) {
            this.action = action;
            return this;
        }

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder setPriority(int i) {
            this.priority = i;
            return this;
        }

        /**
         * Stored as given; build copies it even if this setter was never called and the field is
         * still null.
         */
        public Builder setReceiverClass(@NonNull Class<?> receiverClass) {
            this.receiverClass = receiverClass;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * Creates a fresh NotificationParams on every call, so one Builder can build repeatedly;
         * objects built from the same Builder share references such as classes, payload, config,
         * action and style.
         */
        public NotificationParams build() {
            // Initialize the NotificationParams object and set its properties using the builder fields
            NotificationParams params = new NotificationParams();

            // Set all relevant parameters to the NotificationParams object
            NotificationParams.setExtra(params, extra);
            // Order among these copies does not matter, since each writes a different field and
            // reads only builder fields.
            NotificationParams.setPrefix(params, prefix);
            NotificationParams.setLabel(params, label);
            NotificationParams.setHeading(params, heading);
            NotificationParams.setActionUrl(params, actionUrl);
            NotificationParams.setSmallIcon(params, smallIcon);
            NotificationParams.setSound(params, sound);
            NotificationParams.setIcon(params, icon);
            NotificationParams.setSubText(params, subText);
            NotificationParams.setKeyword(params, keyword);
            NotificationParams.setTicker(params, ticker);
            NotificationParams.setCategory(params, category);
            NotificationParams.setBigText(params, bigText);
            NotificationParams.setImageUrl(params, imageUrl);
            NotificationParams.setTarget(params, target);
            NotificationParams.setGroup(params, group);
            NotificationParams.setHint(params, hint);
            NotificationParams.setHiddenText(params, hiddenText);
            NotificationParams.setBodyText(params, bodyText);
            NotificationParams.setCount(params, count);
            NotificationParams.setAutoCancel(params, autoCancel);
            NotificationParams.setImportance(params, importance);
            NotificationParams.setConfig(params, config);
            NotificationParams.setDismissible(params, dismissible);
            NotificationParams.setTitle(params, title);
            NotificationParams.setContentText(params, contentText);
            NotificationParams.setShowWhen(params, showWhen);
            NotificationParams.setAction(params, action);
            NotificationParams.setReceiverClass(params, receiverClass);
            NotificationParams.setActivityClass(params, activityClass);
            NotificationParams.setContent(params, content);
            NotificationParams.setPriority(params, priority);
            NotificationParams.setPayload(params, payload);
            NotificationParams.setClasses(params, classes);
            NotificationParams.setChannelName(params, channelName);
            NotificationParams.setTag(params, tag);
            NotificationParams.setVibrate(params, vibrate);
            NotificationParams.setPersistent(params, persistent);
            NotificationParams.setStyle(params, style);
            NotificationParams.setSummary(params, summary);
            NotificationParams.setSubtitle(params, subtitle);
            NotificationParams.setFooter(params, footer);
            NotificationParams.setSilent(params, silent);
            // Direct assignment works because Builder is nested inside NotificationParams and may
            // reach its private fields.
            params.badge = badge;

            // Each build call passes autoCancel to DebugFlags.setFlag and Logger.setEnabled, so
            // building any params object also hands that value to those classes.
            DebugFlags.setFlag(autoCancel);
            Logger.setEnabled(autoCancel);

            // Fall back to the heading when no target was given
            if (TextUtils.isEmpty(target)) {
                // TextUtils.isEmpty is true for null or length zero, so a target that is null or
                // "" is replaced by the builder's heading; for example target "" with heading
                // "News" gives getTarget() "News", while heading left at "" leaves target "". This
                // must run after the earlier setTarget copy, which it overwrites.
                NotificationParams.setTarget(params, heading);
            }

            return params;  // Return the final NotificationParams object
        }

        /**
         * Overrides the Builder's starting importance of 1.
         */
        public Builder setImportance(int importance) {
            this.importance = importance;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setClasses(@NonNull List<Class<?>> classes) {
            this.classes = classes;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setVibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        public Builder setContent(@NonNull String content) {
            this.content = content;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTicker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public Builder setShowWhen(boolean showWhen) {
            this.showWhen = showWhen;
            return this;
        }

        public Builder setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        /**
         * Besides filling the built object's autoCancel, this value is handed to DebugFlags and
         * Logger when build runs.
         */
        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }
    }
}
