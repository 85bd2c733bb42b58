/*
 * Mirrors the JSON of a bid request as public fields with no logic: a list of impressions, the
 * app, the device and a top-level extension, with nested classes giving each object its shape so
 * field names match the wire keys.
 */
package com.telmeno.core.bidding.entry;

import java.util.List;

/** An OpenRTB-style server-to-server bid request. */
public class S2SRequest {
    public List<Imp> imp;
    public App app;
    public Device device;
    public Ext ext;

    public static class Imp {
        public String bidfloorcur;
        public String tagid;
        public Video video;

        public static class Video {
            public int w;
            public int h;
        }
    }

    public static class App {
        public String id;
        public String bundle;
        public String name;
    }

    public static class Device {
        public String ua;
        public String ifa;
        public String make;
        public String model;
        public String os;
        public String osv;
        public String devicetype;
        public String language;
        public int w;
        public int h;
        public int connectiontype;
        public Geo geo;
        public Ext ext;

        public static class Geo {
            public String country;
        }

        public static class Ext {
            public String oaid;
            public String androidId;
        }
    }

    /**
     * A top-level extension, separate from Device.Ext even though both are named Ext, so code
     * outside must say which one it means.
     */
    public static class Ext {
        public String buyerId;
    }
}
