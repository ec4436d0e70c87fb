/*
 * Holds one response describing a named, typed path entry with its list of child models, base
 * path, app version and an updatable flag, and lets Android pass it between components as a
 * Parcelable. Getters and setters expose each field. writeToParcel and the Parcel constructor,
 * reached through CREATOR, flatten and rebuild the object field by field.
 */
package com.example.joingroup.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChildrenResponse implements Parcelable {
    private String app_version;
    private String base_path;
    private boolean is_updatable;
    /**
     * Package-private, unlike the other fields, so classes in this package can read the list
     * directly without the getter.
     */
    ArrayList<ChildrenModel> children;
    private String name;
    private String path;
    private String type;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBase_path() {
        return base_path;
    }

    public void setBase_path(String base_path) {
        this.base_path = base_path;
    }

    public boolean isIs_updatable() {
        return is_updatable;
    }

    public void setIs_updatable(boolean is_updatable) {
        this.is_updatable = is_updatable;
    }

    public ArrayList<ChildrenModel> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildrenModel> children) {
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ChildrenResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: children, name, path, type, flag, base path, app
        // version. The Parcel constructor must read in exactly this order, or fields receive each
        // other's values.
        dest.writeTypedList(this.children);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.type);
        // The flag travels as a single byte, 1 for true and 0 for false, and the constructor
        // decodes it with a non-zero test.
        dest.writeByte(this.is_updatable ? (byte) 1 : (byte) 0);
        dest.writeString(this.base_path);
        dest.writeString(this.app_version);
    }

    protected ChildrenResponse(Parcel in) {
        // createTypedArrayList rebuilds each child through ChildrenModel.CREATOR; a null list
        // written by writeTypedList comes back as null, not empty.
        this.children = in.createTypedArrayList(ChildrenModel.CREATOR);
        this.name = in.readString();
        this.path = in.readString();
        this.type = in.readString();
        this.is_updatable = in.readByte() != 0;
        this.base_path = in.readString();
        this.app_version = in.readString();
    }

    public static final Parcelable.Creator<ChildrenResponse> CREATOR = new Parcelable.Creator<ChildrenResponse>() {
        @Override
        public ChildrenResponse createFromParcel(Parcel source) {
            return new ChildrenResponse(source);
        }

        @Override
        public ChildrenResponse[] newArray(int size) {
            return new ChildrenResponse[size];
        }
    };
}
