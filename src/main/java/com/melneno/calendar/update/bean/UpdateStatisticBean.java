/*
 * Carries five strings between Android components as a Parcelable. Only setters exist, and
 * writeToParcel and the Parcel constructor must use the same order, text1 through text5, for
 * values to land in the right fields.
 */
package com.melneno.calendar.update.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateStatisticBean implements Parcelable {

    /**
     * The Parcelable framework looks up this static field by name to rebuild single instances and
     * arrays when unparceling.
     */
    public static final Creator<UpdateStatisticBean> CREATOR = new Creator<UpdateStatisticBean>() {

        @Override
        public UpdateStatisticBean createFromParcel(Parcel source) {
            return new UpdateStatisticBean(source);
        }

        @Override
        public UpdateStatisticBean[] newArray(int size) {
            return new UpdateStatisticBean[size];
        }
    };
    private String text1;

    public UpdateStatisticBean() {
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them; swapping two lines on either
     * side moves values into the wrong fields.
     */
    protected UpdateStatisticBean(Parcel in) {
        text1 = in.readString();
        text2 = in.readString();
        text3 = in.readString();
        text4 = in.readString();
        text5 = in.readString();
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    private String text2;
    private String text3;
    private String text4;
    private String text5;

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text1);
        dest.writeString(this.text2);
        dest.writeString(this.text3);
        dest.writeString(this.text4);
        dest.writeString(this.text5);
    }
}
