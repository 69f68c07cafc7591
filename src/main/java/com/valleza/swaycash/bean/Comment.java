/*
 * Parsed comment list: each CommentsBean carries avatar, name, comment text, an admin string and
 * an int ts.
 */
package com.valleza.swaycash.bean;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {

    public List<CommentsBean> comments;

    public static class CommentsBean implements Serializable {

        public String avatar;
        public String name;
        public String comment;
        public String admin;
        public int ts;
    }
}
