/*
 * Wraps a list of MoreAppsModel entries so it can be carried across Android components as a
 * Parcelable. The list is its only parcelled field: writeToParcel writes it as a typed list, and
 * the Parcel constructor, called from CREATOR, rebuilds each entry through MoreAppsModel.CREATOR.
 */
package com.example.joingroup.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MoreAppsResponse implements Parcelable {

    private ArrayList<MoreAppsModel> data;

    public ArrayList<MoreAppsModel> getData() {
        return data;
    }

    public void setData(ArrayList<MoreAppsModel> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and read back as null rather than as an empty
        // list.
        dest.writeTypedList(this.data);
    }

    public MoreAppsResponse() {
    }

    protected MoreAppsResponse(Parcel in) {
        this.data = in.createTypedArrayList(MoreAppsModel.CREATOR);
    }

    public static final Parcelable.Creator<MoreAppsResponse> CREATOR = new Parcelable.Creator<MoreAppsResponse>() {
        @Override
        public MoreAppsResponse createFromParcel(Parcel source) {
            return new MoreAppsResponse(source);
        }

        @Override
        public MoreAppsResponse[] newArray(int size) {
            return new MoreAppsResponse[size];
        }
    };
}
