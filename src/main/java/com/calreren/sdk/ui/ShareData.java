package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * Information to be shared
 * @property title   The title of the share
 * @property description The description of the content to be shared
 * @property contentUrl  The URL of the content to be shared
 * @property imageUrl    The URL of the image to be shared
 * @property twitter The Twitter text of the share
 * @property storeUrl The store URL
 */
public final class ShareData {
    public final String title;
    public final String description;
    public final String contentUrl;
    public final String imageUrl;
    public final String twitter;
    public final String storeUrl;

    /**
     * Only storeUrl is required to be non-null. The other five fields may be null.
     */
    public ShareData(String title, String description, String contentUrl, String imageUrl, String twitter, String storeUrl) {
        Intrinsics.checkNotNullParameter(storeUrl, "storeUrl");
        this.title = title;
        this.description = description;
        this.contentUrl = contentUrl;
        this.imageUrl = imageUrl;
        this.twitter = twitter;
        this.storeUrl = storeUrl;
    }

    public String toString() {
        // The text starts with JGOShareData, not the class name.
        return "JGOShareData(title=" + this.title + ", description=" + this.description + ", contentUrl=" + this.contentUrl + ", imageUrl=" + this.imageUrl + ", twitter=" + this.twitter + ", storeUrl=" + this.storeUrl + ')';
    }

    /**
     * Two shares are equal only when all six fields match, with null matching only null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ShareData)) {
            return false;
        } else {
            ShareData other = (ShareData)obj;
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, other.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contentUrl, other.contentUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.twitter, other.twitter)) {
                return false;
            } else if (!Intrinsics.areEqual(this.storeUrl, other.storeUrl)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and each null field adds 0. For
     * example, with every nullable field null, the result is just storeUrl.hashCode().
     */
    public int hashCode() {
        String field = this.title;
        int result = (field == null ? 0 : field.hashCode()) * 31;
        field = this.description;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        field = this.contentUrl;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        field = this.imageUrl;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        field = this.twitter;
        // storeUrl is hashed without a null check because the constructor rejects null.
        return (result + (field == null ? 0 : field.hashCode())) * 31 + this.storeUrl.hashCode();
    }
}
