/*
 * Parsed newbie rewards: a total and a list of RewardEntity items, each with title, logo, bonus
 * and a done flag.
 */
package com.valleza.swaycash.bean;

import java.io.Serializable;
import java.util.List;

public class Newbie implements Serializable {

    public int total;
    public List<RewardEntity> rewards;

    public static class RewardEntity implements Serializable{

        public String title;
        public String logo;
        public int bonus;
        public boolean done;
    }
}
