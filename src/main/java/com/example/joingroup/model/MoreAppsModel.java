/*
 * Carries one group's name and link between screens as a Parcelable. The tests fill it from JSON
 * whose keys match the field names, "name" and "group_link".
 */
package com.example.joingroup.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One group of the group list: the name to show and the link that a tap copies.
 */
public class MoreAppsModel implements Parcelable {
    private String name;
    private String group_link;

    public String getName() {
        return name;
    }

    public String getGroup_link() {
        return group_link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.group_link);
    }

    public MoreAppsModel() {
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them, name then link. Changing either
     * side alone would swap the fields after a round trip.
     */
    protected MoreAppsModel(Parcel in) {
        this.name = in.readString();
        this.group_link = in.readString();
    }

    public static final Parcelable.Creator<MoreAppsModel> CREATOR = new Parcelable.Creator<MoreAppsModel>() {
        @Override
        public MoreAppsModel createFromParcel(Parcel source) {
            return new MoreAppsModel(source);
        }

        @Override
        public MoreAppsModel[] newArray(int size) {
            return new MoreAppsModel[size];
        }
    };
}
