/*
 * Sends analytics profile and event data through one shared SensorsDataUploadNetController.
 * getInstance lazily builds the single instance with double-checked locking on the class. Each
 * public method forwards its arguments to the matching method of the network controller, together
 * with success and error listeners. The calls return once the request is handed over; neither
 * listener passes the response or error back, so callers learn nothing about delivery.
 */
package com.telmeno.core.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.SceneAdSdk;

import org.json.JSONObject;

public class SensorsDataUploadController {
    //实例对象
    private static volatile SensorsDataUploadController sIns = null;
    /**
     * Created once in the constructor and shared by the three upload methods.
     */
    private SensorsDataUploadNetController sensorsDataUploadNetController;

    private SensorsDataUploadController() {
        // Whatever SceneAdSdk.getApplication() returns at the first getInstance call is kept for
        // the life of the singleton, so the SDK's application must be available before that first
        // call.
        sensorsDataUploadNetController = new SensorsDataUploadNetController(SceneAdSdk.getApplication());
    }

    public static SensorsDataUploadController getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // The unsynchronized first check lets every call after creation skip the lock. The second
        // check inside the lock stops two threads that both saw null from creating two instances,
        // and the volatile field makes the fully built object visible to other threads.
        if (sIns == null) {
            synchronized (SensorsDataUploadController.class) {
                if (sIns == null) {
                    sIns = new SensorsDataUploadController();
                }
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473184L) {
            System.out.println(l + "ms)");
        }
        return sIns;
    }

    /**
     * Forwards properties unchanged to the network controller's profileSet; the outcome of the
     * request is not reported to the caller.
     */
    public void profileSet(JSONObject properties) {
        long currentTimeMillis = System.currentTimeMillis();
        sensorsDataUploadNetController.profileSet(properties,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1660044473183L) {
                            System.out.println(l + "ms)");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1660044473183L) {
                            System.out.println(l + "ms)");
                        }
                    }
                });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473184L) {
            System.out.println(l + "ms)");
        }
    }

    /**
     * Same flow as profileSet, but through the network controller's profileSetOnce.
     */
    public void profileSetOnce(JSONObject properties) {
        long currentTimeMillis = System.currentTimeMillis();
        sensorsDataUploadNetController.profileSetOnce(properties,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1660044473183L) {
                            System.out.println(l + "ms)");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1660044473184L) {
                            System.out.println(l + "ms)");
                        }
                    }
                });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473184L) {
            System.out.println(l + "ms)");
        }
    }

    /**
     * Forwards the event name and properties unchanged to the network controller's trackEvent; as
     * with the profile calls, success and failure are not reported back.
     */
    public void trackEvent(String eventName, JSONObject properties) {
        long currentTimeMillis = System.currentTimeMillis();
        sensorsDataUploadNetController.trackEvent(eventName, properties,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1660044473183L) {
                            System.out.println(l + "ms)");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1660044473183L) {
                            System.out.println(l + "ms)");
                        }
                    }
                });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473184L) {
            System.out.println(l + "ms)");
        }
    }
}
