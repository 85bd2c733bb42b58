/*
 * Pretty-prints a JSON string with a small character scanner and reads optional string fields from
 * a JSONObject. formatJson tracks whether it is inside a quoted string so brackets and commas in
 * values stay untouched, and uses addIndentBlank for tab indentation.
 */
package com.telmeno.core.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    /**
     * Appends one tab per level. A zero or negative indent appends nothing.
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        try {
            for (int i = 0; i < indent; i++) {
                sb.append('\t');
            }
        } catch (Exception ex) {
        }
    }

    public static String formatJson(String jsonStr) {
        try {
            // Null or empty input returns an empty string, as does any exception raised during
            // formatting.
            if (null == jsonStr || "".equals(jsonStr)) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            // The previous character, used to detect a backslash-escaped quote or comma.
            char last = '\0';
            int indent = 0;
            boolean isInQuotationMarks = false;// 是否在双引号里
            for (int i = 0; i < jsonStr.length(); i++) {
                char c = jsonStr.charAt(i);
                switch (c) {
                    case '"':
                        // Example: formatting {"a":[1,2]} gives {, newline, tab "a":[, newline,
                        // two tabs 1, newline, two tabs 2, newline, tab ], newline }.
                        if (last != '\\') {
                            isInQuotationMarks = !isInQuotationMarks;// 不是转义符，说明是引号
                        }
                        sb.append(c);// 双引号直接添加进去
                        break;
                    case '{':
                    case '[':
                        sb.append(c);
                        // Opening brackets outside strings start a new line one level deeper.
                        if (!isInQuotationMarks) { // 在双引号内，不缩进
                            sb.append('\n');
                            indent++;
                            addIndentBlank(sb, indent);
                        }
                        break;
                    case '}':
                    case ']':
                        if (!isInQuotationMarks) { // 在双引号内，不缩进
                            sb.append('\n');
                            // Closing brackets move back one level before the bracket is written.
                            // Unbalanced closers can push indent below zero, which then prints no
                            // tabs.
                            indent--;
                            addIndentBlank(sb, indent);
                        }
                        sb.append(c);
                        break;
                    case ',':
                        sb.append(c);
                        // A comma outside strings starts a new line at the current level. Colons
                        // get no extra spacing.
                        if (last != '\\' && !isInQuotationMarks) {
                            sb.append('\n');
                            addIndentBlank(sb, indent);
                        }
                        break;
                    default:
                        sb.append(c);
                }
                last = c;
            }
            return sb.toString();
        } catch (Exception ex) {
        }
        return "";
    }

    public static String optionalStringKey(JSONObject data, String key)
            throws JSONException {
        // Returns null both when the key is absent and when it holds JSON null. Otherwise
        // getString applies, which converts non-string values to text.
        return (!data.has(key) || data.isNull(key)) ? null : data.getString(key);
    }

}
