/*
 * Serializable record of string device and app fields (sim, imei, mac, aid, avid, locale, network,
 * tz, os, av, tn, avc, vc, sdk) plus an int ts.
 */
package com.valleza.swaycash.bean;

import java.io.Serializable;

public class RequestInfo implements Serializable {
    public String sim;
    public String imei;
    public String mac;
    public String aid;
    public String avid;
    public String locale;
    public String network;
    public String tz;
    public String os;
    public String av;
    public int ts;
    public String tn;
    public String avc;
    public String vc;
    public String sdk;

    /**
     * Sets every field except avc; parameter order (aid before mac, sdk before av) differs from
     * field order, so positional callers must follow this list.
     */
    public RequestInfo(String sim, String imei, String aid, String mac, String avid, String locale, String network, String tz, String os, String sdk, String av, int ts, String tn, String vc) {
        this.sim = sim;
        this.imei = imei;
        this.aid = aid;
        this.mac = mac;
        this.avid = avid;
        this.locale = locale;
        this.network = network;
        this.tz = tz;
        this.os = os;
        this.sdk = sdk;
        this.av = av;
        this.ts = ts;
        this.tn = tn;
        this.vc = vc;
    }

    /**
     * Leaves every string null and ts 0; fields must then be assigned directly.
     */
    public RequestInfo() {
    }
}
