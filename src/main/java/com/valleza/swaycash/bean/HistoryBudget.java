/*
 * Parsed budget history: an int b plus lists of INEntity and OutEntity records. Their fields start
 * as "" or 0, so any field left unassigned reads as empty instead of null.
 */
package com.valleza.swaycash.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryBudget implements Serializable {

    public int b;
    public List<INEntity> i;
    public List<OutEntity> o;

    public static class INEntity implements Serializable {

        public int ts = 0;
        public String title = "";
        public String logo = "";
        public int i = 0;
    }

    public static class OutEntity implements Serializable {

        public int ts = 0;
        public String title = "";
        public String status = "";
        public int p = 0;
        public String logo = "";
    }
}
