package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK's link share content (not served). */
public class ShareLinkContent {
    /**
     * These fields are public here, while the SDK's ShareLinkContent keeps them private and
     * exposes them through getters such as getContentUrl and getContentTitle.
     */
    public final Uri contentUrl;
    public final String title;
    public final String description;
    public final Uri imageUrl;

    ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
        title = builder.title;
        description = builder.description;
        imageUrl = builder.imageUrl;
    }

    public static class Builder {
        private Uri contentUrl;
        private String title;
        private String description;
        private Uri imageUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
