/*
 * Builds a two-section debug screen that composes route strings for testing: one section composes
 * a commercial route and the other a web page route. Each section shows its route in a copy item
 * that reads a mutable field of this object. Every edit, choice or switch item in a section writes
 * that field and then calls the copy item's update listener so the shown value refreshes; the copy
 * item is created first because those callbacks capture it. The web section also keeps a JSON
 * array of saved routes in PreferenceStore, newest first, capped and deduplicated, which feeds its
 * choice list.
 */
package com.obraren.tool.tooldebug.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.debugtools.model.subitem.ExpandItem;
import com.telmeno.core.base.utils.toast.ToastUtils;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceStore;
import unnamed.StringDecoder;

/**
 * Holds the route state that the item callbacks below read and write, so values persist for as
 * long as this instance lives, across reopening either section.
 */
public class DebugCreateRoute implements Serializable {

    //商业化

    private String commercializeValue_base = StringDecoder.decode("");
    /**
     * The commercial route shown by the copy item: the choice list and the first edit item rebuild
     * it from commercializeValue_base, while the second edit item appends to it.
     */
    private String commercializeValue = StringDecoder.decode("");

    //h5创建

    private String web_webRouteValue = StringDecoder.decode("");
    private boolean web_isOfficialUrl = false;
    /**
     * Seeds both the full-screen switch and getWeb_webRouteValue_base, so a fresh web route
     * carries true until the switch is turned off.
     */
    private boolean web_isFullScreen = true;

    //淘宝创建
    private String taobao_taobaoRouteValue_base = StringDecoder.decode("");

    /**
     * Builds each section as a button item that carries its own nested DebugModel; the order of
     * appendItem calls is the order the two sections appear.
     */
    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem commercializeConfig = commercializeConfig(activity);
        DebugModelItem webConfig = webConfig(activity);

        return DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(commercializeConfig)
                .appendItem(webConfig);
    }

    private DebugModelItem commercializeConfig(Activity activity) {
        DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(""));

        // Cast to the concrete copy type so the callbacks below can reach getUpdateListener; its
        // defaultValue reads commercializeValue at call time rather than copying it here.
        DebugModelItemCopyFac.DebugModelItemCopy debugModelItem010 = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return commercializeValue;
            }

        });

        DebugModelItem debugModelItem02 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {

                // Replaces the whole route with base plus input, so any earlier suffix or JSON
                // tail is dropped; with base "B" and input "x" the route becomes "Bx".
                commercializeValue = commercializeValue_base + newValue;

                // The listener may be unset, and the null check then skips the refresh; the field
                // is already updated either way.
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem010.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }

                return true;
            }
        });

        // Offers four fixed entries; picking one does the same base-plus-data replacement as the
        // edit item above.
        DebugModelItem debugModelItem003 = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultChange() {
                return "";
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> list = new ArrayList<>();
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode("");
                    }
                });

                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> item) {
                commercializeValue = commercializeValue_base + item.data();
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem010.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }
        });

        DebugModelItem debugModelItem03 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Appending is allowed only when the current route already contains a decoded
                // marker; otherwise it shows a toast and returns false, leaving the route
                // unchanged.
                if (!commercializeValue.contains(StringDecoder.decode(""))) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return false;
                }

                // JSONObject escapes the input when serialised, so quotes or braces typed by the
                // user stay inside the JSON string value.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(""), newValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Appends rather than replaces, so each accepted submission adds another JSON tail
                // until the choice list or first edit rebuilds the route.
                commercializeValue = commercializeValue + StringDecoder.decode("") + jsonObject.toString();

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem010.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }

                return true;
            }
        });


        DebugModelItem debugModelItem004 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {
            }
        });


        DebugModelItem inputRouteUrl = getInputRouteUrl();


        // Display order differs from creation order: the choice list is shown above the first edit
        // item.
        debugModel.appendItem(debugModelItem010)
                .appendItem(debugModelItem003)
                .appendItem(debugModelItem02)
                .appendItem(debugModelItem03)
                .appendItem(debugModelItem004)
                .appendItem(inputRouteUrl);
        // The section appears as a single button that carries the nested model built above.
        return new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton2(StringDecoder.decode(""), debugModel));
    }

    /**
     * Creates a new item on each call, so the commercial and web sections each get their own
     * instance.
     */
    private DebugModelItem getInputRouteUrl() {
        return DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                "",
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        ) {
            @Override
            public boolean onChangeValue(Context context, String newName) {
                // TextUtils.isEmpty is true for both null and "", so either is rejected with a
                // toast; any non-empty text is accepted.
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            @Override
            public String defaultValue() {
                return StringDecoder.decode("");
            }
        });
    }

    /**
     * Recomputed on each call from a decoded prefix and the current full-screen flag, rendered as
     * "true" or "false", so it follows the switch.
     */
    private String getWeb_webRouteValue_base() {
        return StringDecoder.decode("") + web_isFullScreen;
    }

    private DebugModelItem webConfig(Activity activity) {
        DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(""));
        DebugModelItemCopyFac.DebugModelItemCopy debugModelItem01 = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return web_webRouteValue;
            }

        });

        DebugModelItem debugModelItem03 = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultChange() {
                return "";
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> list = new ArrayList<>();
                // Null means nothing has been saved yet, and the list stays empty; a null result
                // from parsing is guarded the same way.
                String debugCreateRoute_historyRecord = getDebugCreateRoute_historyRecord();
                if (debugCreateRoute_historyRecord != null) {
                    List<String> history = JSON.parseArray(debugCreateRoute_historyRecord, String.class);
                    if (history != null) {
                        for (int i = 0; i < history.size(); i++) {
                            String item = history.get(i);
                            // Each entry captures its own history string, since item is a new
                            // local on every loop pass.
                            list.add(new ExpandItem<String>() {
                                @Override
                                public String showTitle() {
                                    // The title is the part of the route after a decoded marker,
                                    // skipping 8 characters from where the marker starts, then
                                    // URL-decoded; with the marker at index 10 of a 30-character
                                    // route it decodes substring(18). When the marker is missing
                                    // or fewer than 8 characters remain, the title is null.
                                    int index = item.indexOf(StringDecoder.decode(""));
                                    if (index != -1 && item.length() >= index + 8) {
                                        return URLDecoder.decode(item.substring(index + 8));
                                    }
                                    return null;
                                }

                                @Override
                                public String data() {
                                    return item;
                                }
                            });
                        }
                    }
                }
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> item) {
                // A null pick is ignored; otherwise the saved route replaces the current one
                // verbatim, flag included.
                if (item == null) return;
                web_webRouteValue = item.data();
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem01.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }
        });


        DebugModelItem debugModelItem02 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public boolean defaultValue() {
                return web_isFullScreen;
            }

            @Override
            public void onChangeValue(Context context, boolean isChecked) {
                // Removes every occurrence of two decoded fragments, then appends a decoded
                // fragment and the new flag, so the route ends with the switch's current state.
                web_isFullScreen = isChecked;
                if (web_webRouteValue.contains(StringDecoder.decode(""))) {
                    web_webRouteValue = web_webRouteValue.replace(StringDecoder.decode(""), "");
                }
                if (web_webRouteValue.contains(StringDecoder.decode(""))) {
                    web_webRouteValue = web_webRouteValue.replace(StringDecoder.decode(""), "");
                }

                web_webRouteValue = web_webRouteValue + StringDecoder.decode("") + web_isFullScreen;

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem01.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }
        });

        DebugModelItem debugModelItem05 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Rebuilds the route from the base, which already holds the flag, plus the
                // URL-encoded input; "a b" becomes "a+b", which the history titles reverse with
                // URLDecoder. The one-argument encode uses the platform default charset.
                web_webRouteValue = getWeb_webRouteValue_base() + StringDecoder.decode("") + URLEncoder.encode(newValue);
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = debugModelItem01.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }
        });


        DebugModelItem debugModelItem04 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {
                // Saves the current route; the choice list reads the stored history each time its
                // defaultValue is called rather than holding a copy.
                saveDebugCreateRoute_historyRecord(web_webRouteValue);
            }
        });

        DebugModelItem inputRouteUrl = getInputRouteUrl();

        // Shown with the history choice list first, then the copy item, switch, edit item, save
        // button and jump item.
        debugModel.appendItem(debugModelItem03);
        debugModel.appendItem(debugModelItem01);
        debugModel.appendItem(debugModelItem02);
        debugModel.appendItem(debugModelItem05);
        debugModel.appendItem(debugModelItem04);
        debugModel.appendItem(inputRouteUrl);
        return new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton2(StringDecoder.decode(""), debugModel));
    }

    private static String getDebugCreateRoute_historyRecord() {
        // Returns null when the key has never been written, which both readers treat as empty
        // history.
        return PreferenceStore.getInstance().getString(StringDecoder.decode(""), null);
    }

    private void saveDebugCreateRoute_historyRecord(String value) {
        String debugCreateRoute_historyRecord = getDebugCreateRoute_historyRecord();

        // A missing record yields null here, which is replaced by an empty list so the insert
        // below always has a list.
        List<String> history = JSON.parseArray(debugCreateRoute_historyRecord, String.class);
        if (history == null) {
            history = new ArrayList<>();
        }
        // Newest first; when the insert pushes the size past 20, index 20, the oldest entry, is
        // dropped, so 20 old entries plus one new leaves 20.
        history.add(0, value);
        if (history.size() > 20) {
            history.remove(20);
        }
        // LinkedHashSet keeps each route's first occurrence, so re-saving moves it to the front:
        // saving B onto [A, B, C] gives [B, A, B, C] and then [B, A, C]. The stored list can
        // therefore hold fewer than 20 entries.
        String result = JSON.toJSONString(new LinkedHashSet<>(history));

        // Overwrites the whole record with the new array each time.
        PreferenceStore.getInstance().putString(StringDecoder.decode(""), result);
    }
}
