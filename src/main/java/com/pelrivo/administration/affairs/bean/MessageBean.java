/*
 * Holds one message's id, title, body, creation time and read flag, and flattens them into a
 * Parcel so a message can pass between Android components.
 */
package com.pelrivo.administration.affairs.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A message of the message list. */
public class MessageBean implements Parcelable {
    private int id;
    private String title;
    private String content;
    private String createTime;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them (int, three strings, one
     * byte); reorder one side only and each field gets its neighbour's data.
     */
    protected MessageBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        createTime = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false; any non-zero byte reads as read.
        read = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeByte((byte) (read ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild messages and message arrays from a Parcel, delegating to
     * the protected constructor.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
