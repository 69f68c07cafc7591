/*
 * Holds one parsed ad-list response: the ad entries, an Update record, an Astill record, a Ratio
 * and several flags and counters. Every class here is Serializable, so the whole object graph can
 * go through Java serialization together. AdsEntity is the type that AdListPanel,
 * PanelClickListener, AppRunningChecker and CheckResponseListener pass between them. Ratio and
 * AdsEntity have only argument constructors; the other classes rely on the implicit no-arg one.
 */
package com.valleza.swaycash.bean;

import java.io.Serializable;
import java.util.List;

public class AD implements Serializable {
    public boolean newbie;
    public String msg;
    public List<AdsEntity> ads;
    public Update update;
    public Astill astill;
    public int ulb;
    public boolean ule;

    /**
     * Stays 0 unless something assigns it.
     */
    public int sra = 0;

    /**
     * Starts as an all-zero Ratio, so PanelClickListener can read ratio.yi, er and san without a
     * null check when this field is never assigned.
     */
    public Ratio ratio = new Ratio(0, 0, 0);


    public static class Update implements Serializable {
        public String vn;
        public int vc;
        public String url;
        public String log;
    }

    public static class Astill implements Serializable {
        public String ai;
        public String pkg;
        public String as;
    }

    /**
     * PanelClickListener passes yi, er and san, in that order, to RewardDialog as its first,
     * second and third ratio.
     */
    public static class Ratio implements Serializable {
        public int yi;
        public int er;
        public int san;



        public Ratio(int yi, int er, int san) {
            this.yi = yi;
            this.er = er;
            this.san = san;
        }
    }

    /**
     * pkg is the package that AdListPanel launches and that AppRunningChecker looks for among
     * foreground processes; ai and as are what the checker sends to the server.
     */
    public static class AdsEntity implements Serializable {
        public String ai;
        public int b;
        public String desc;
        public String limg;
        public String logo;
        public String pkg;
        public boolean sch;
        public String simg;
        public int t;
        public String title;
        public int ts;
        public String url;
        public String as;
        public boolean oif;
        public boolean sif;
        public boolean ds;
        public boolean sil;
        public boolean rv;
        public int cmt;
        public int oty;

        public boolean loved;
        public int love;

        /**
         * Sets 15 of the 22 fields; oif, sif, ds, sil, rv, cmt and oty keep Java defaults (false
         * or 0).
         */
        public AdsEntity(String ai, String as, int b, String desc, String limg, String logo, String pkg, boolean sch, String simg, int t, String title, int ts, String url, boolean loved, int love) {
            this.ai = ai;
            this.as = as;
            this.b = b;
            this.desc = desc;
            this.limg = limg;
            this.logo = logo;
            this.pkg = pkg;
            this.sch = sch;
            this.simg = simg;
            this.t = t;
            this.title = title;
            this.ts = ts;
            this.url = url;
            this.loved = loved;
            this.love = love;
        }

        // Two ads are the same if they share the ad id or the package
        @Override
        public boolean equals(Object obj) {
            // Either field is enough: ai "a1" with pkg "p" equals ai "a2" with pkg "p".
            AdsEntity another = (AdsEntity) obj;
            return ai.equals(another.ai) || pkg.equals(another.pkg);
        }
    }
}
