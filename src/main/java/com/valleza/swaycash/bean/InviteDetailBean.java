/*
 * Parsed invite screen: a header, two image sources and lists of tips and friends.
 * InviteTipViewHolder binds TipsEntity, and InviteFriendViewHolder binds FriendsEntity, choosing
 * good_img or bad_img by the friend's good flag.
 */
package com.valleza.swaycash.bean;

import java.io.Serializable;
import java.util.List;

public class InviteDetailBean implements Serializable {

    public String header;
    public String good_img;
    public String bad_img;
    public List<TipsEntity> tips;
    public List<FriendsEntity> friends;

    public static class TipsEntity implements Serializable{

        public String title;
        public String body;
    }

    public static class FriendsEntity implements Serializable{

        public String avatar;
        public String name;
        public int ts;
        public boolean good;
    }
}
