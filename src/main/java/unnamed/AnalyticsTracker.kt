/*
 * Builds analytics event properties as JSONObjects and sends them, with a log line, to the Sensors
 * Data SDK. Both builders put a key only when its argument is non-empty, so a caller passes just
 * the named arguments it needs and leaves the rest at their empty defaults. The resulting JSON
 * goes to track or trackEvent, which log the event name and JSON and then call
 * SensorsDataAPI.sharedInstance().track with them.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject

object AnalyticsTracker {
    /**
     * Every default means "leave this key out": strings default to empty and value to -1, so
     * buildEventJson(page = "home", value = 3) yields an object with just two entries.
     */
    fun buildEventJson(
        category: String = "",
        subject: String = "",
        label: String? = "",
        page: String = "",
        source: String = "",
        content: String = "",
        value: Int = -1,
        ext1: String = "",
        ext2: String = "",
        ext3: String = "",
        elementName: String = "",
        name: String = "",
        eventCategory: String = "",
        eventLabel: String = "",
        eventAction: String = "",
        eventName: String = "",
        pageName: String = "",
        target: String = "",
        state: String = "",
        actionType: String = "",
        action_type: String = "",
        backFrom: String = "",
        button_id: String = "",
        button_type: String = "",
        contentId: String = "",
        content_id: String = "",
        error_message: String = "",
        eventTime: String = "",
        execId: String = "",
        from: String = "",
        fromId: String = "",
        function: String = "",
        input_method_id: String = "",
        item_id: String = "",
        item_type: String = "",
        item_vip: String = "",
        objectId: String = "",
        other: String = "",
        page_element: String = "",
        page_element_id: String = "",
        page_number: String = "",
        paramKey: String = "",
        paramValue: String = "",
        popup_type: String = "",
        position_id: String = "",
        tab_name: String = "",
        tab_type: String = "",
        tag_name: String = "",
        userType: String = "",
        user_type: String = "",
        wallpaper_id: String = "",
        action: String = "",
        pageElement: String = "",
        classify: String = "",
        visitFunc2: String = ""
    ) = JSONObject().apply {
        // The first ten fields are keyed by strings from StringDecoder.decode and checked one by
        // one; label alone is nullable, so both null and empty skip it.
        if (category.isNotEmpty()) put(StringDecoder.decode(""), category)
        if (subject.isNotEmpty()) put(StringDecoder.decode(""), subject)
        if (!label.isNullOrEmpty()) put(StringDecoder.decode(""), label)
        if (page.isNotEmpty()) put(StringDecoder.decode(""), page)
        if (source.isNotEmpty()) put(StringDecoder.decode(""), source)
        if (content.isNotEmpty()) put(StringDecoder.decode(""), content)
        // Zero and negative numbers other than -1 are still written; only -1 marks an absent
        // value.
        if (value != -1) put(StringDecoder.decode(""), value)
        if (ext1.isNotEmpty()) put(StringDecoder.decode(""), ext1)
        if (ext2.isNotEmpty()) put(StringDecoder.decode(""), ext2)
        if (ext3.isNotEmpty()) put(StringDecoder.decode(""), ext3)
        // The remaining fields use their parameter names as literal keys, put in list order.
        // CamelCase and snake_case variants such as contentId and content_id are separate keys, so
        // both can appear in one object.
        listOf(
            "elementName" to elementName, "name" to name, "eventCategory" to eventCategory, "eventLabel" to eventLabel,
            "eventAction" to eventAction, "eventName" to eventName, "pageName" to pageName, "target" to target, "state" to state,
            "actionType" to actionType, "action_type" to action_type, "backFrom" to backFrom, "button_id" to button_id,
            "button_type" to button_type, "contentId" to contentId, "content_id" to content_id, "error_message" to error_message,
            "eventTime" to eventTime, "execId" to execId, "from" to from, "fromId" to fromId,
            "function" to function, "input_method_id" to input_method_id, "item_id" to item_id, "item_type" to item_type,
            "item_vip" to item_vip, "objectId" to objectId, "other" to other, "page_element" to page_element,
            "page_element_id" to page_element_id, "page_number" to page_number, "paramKey" to paramKey, "paramValue" to paramValue,
            "popup_type" to popup_type, "position_id" to position_id, "tab_name" to tab_name, "tab_type" to tab_type,
            "tag_name" to tag_name, "userType" to userType, "user_type" to user_type, "wallpaper_id" to wallpaper_id,
            "action" to action, "pageElement" to pageElement, "classify" to classify, "visitFunc2" to visitFunc2
        ).forEach { (key, value) -> if (value.isNotEmpty()) put(key, value) }
    }

    /** The properties of a page event: where (category, page, element), what (action, label, names). */
    fun buildParams(
        category: String,
        page: String,
        element: String = "",
        action: String = "",
        label: String = "",
        actionName: String = "",
        contentName: String = "",
        actionType: String = "",
        contentId: String = "",
        event: String = "",
        videoSize: String = ""
    ) = JSONObject().apply {
        // Although category and page have no defaults, an empty string for either is still left
        // out like any optional field.
        listOf(
            "category" to category, "page" to page, "element" to element, "action" to action, "label" to label,
            "actionName" to actionName, "contentName" to contentName, "actionType" to actionType,
            "contentId" to contentId, "event" to event, "videoSize" to videoSize
        ).forEach { (key, value) -> if (value.isNotEmpty()) put(key, value) }
    }

    fun track(eventName: String, json: JSONObject) = trackEvent(eventName, json)

    fun trackEvent(name: String, json: JSONObject) {
        // The log line, made of the event name and the JSON text with decoded strings around them,
        // is written before the SDK call, so it appears even if that call then throws.
        Tag.logWithTag(StringDecoder.decode("") + name + StringDecoder.decode("") + json, StringDecoder.decode(""))
        // The JSON is passed as built, so keys the builders left out are simply absent from the
        // event.
        SensorsDataAPI.sharedInstance().track(name, json)
    }
}
