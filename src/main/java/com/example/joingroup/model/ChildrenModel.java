package com.example.joingroup.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One node of the course tree as the server lists it, with its name and path; whether it is a
 * folder or a file shows in its own listing.
 */
public class ChildrenModel implements Parcelable {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
    }

    public ChildrenModel() {
    }

    protected ChildrenModel(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
    }

    public static final Parcelable.Creator<ChildrenModel> CREATOR = new Parcelable.Creator<ChildrenModel>() {
        @Override
        public ChildrenModel createFromParcel(Parcel source) {
            return new ChildrenModel(source);
        }

        @Override
        public ChildrenModel[] newArray(int size) {
            return new ChildrenModel[size];
        }
    };
}
