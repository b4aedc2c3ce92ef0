/*
 * Carries one message record from JSON through Gson and across Android components as a Parcelable.
 * A message may hold a nested messageDataList of further MessageData and a list of Category
 * actions, so parceling recurses through the CREATORs of both types. The Parcel constructor and
 * writeToParcel share a fixed field order that differs from the declaration order. A change to one
 * must be made in the other at the same position.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageData implements Parcelable {
    @Expose
    @SerializedName("msgId")
    private String messageId;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("msgLoadType")
    private String msgLoadType;
    @Expose
    @SerializedName("msgParentId")
    private String msgParentId;

    @Expose
    @SerializedName("creator")
    private CreatorInfo creatorInfo;

    @Expose
    @SerializedName("msgGroupId")
    private String messageGroupId;

    @Expose
    @SerializedName("messageList")
    private List<MessageData> messageDataList;


    /**
     * This is a primitive, so it is 0 when the JSON omits msgSize and when the object is built by
     * any constructor here.
     */
    @Expose
    @SerializedName("msgSize")
    private int msgSize;

    @Expose
    @SerializedName("msgAction")
    private String msgAction;

    @Expose
    @SerializedName("actions")
    private List<Category> actions;


    public MessageData() {
    }

    /**
     * Sets only the parent id, so all other references stay null and msgSize stays 0.
     */
    public MessageData(String parentId) {
        this.msgParentId = parentId;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getMessageDataList.
     */
    public MessageData(List<MessageData> messageDataList) {
        this.messageDataList = messageDataList;
    }

    /**
     * Fills the parent id, text, group id and creator, while messageId, userId, the load type, the
     * action and both lists stay null.
     */
    public MessageData(String parentId, String message, String messageGroupId, CreatorInfo creatorInfo) {
        this.msgParentId = parentId;
        this.message = message;
        this.messageGroupId = messageGroupId;
        this.creatorInfo = creatorInfo;
    }


    /**
     * Reads in the order id, parent id, message, group id, load type, action, size, user id,
     * nested list, creator, actions. This matches writeToParcel line for line, and any mismatch
     * shifts every later read.
     */
    protected MessageData(Parcel in) {
        messageId = in.readString();
        msgParentId = in.readString();
        message = in.readString();
        messageGroupId = in.readString();
        msgLoadType = in.readString();
        msgAction = in.readString();
        // msgSize is written as a plain int, so unlike the strings it carries no null marker.
        msgSize = in.readInt();
        userId = in.readString();
        messageDataList = in.createTypedArrayList(MessageData.CREATOR);
        creatorInfo = in.readParcelable(CreatorInfo.class.getClassLoader());
        actions = in.createTypedArrayList(Category.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(messageId);
        parcel.writeString(msgParentId);
        parcel.writeString(message);
        parcel.writeString(messageGroupId);
        parcel.writeString(msgLoadType);
        parcel.writeString(msgAction);
        parcel.writeInt(msgSize);
        parcel.writeString(userId);
        parcel.writeTypedList(messageDataList);
        // creatorInfo is written with the caller's flags and read back with CreatorInfo's class
        // loader.
        parcel.writeParcelable(creatorInfo, i);
        parcel.writeTypedList(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel in) {
            return new MessageData(in);
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };


    public String getMsgAction() {
        return msgAction;
    }

    public void setMsgAction(String msgAction) {
        this.msgAction = msgAction;
    }

    public List<Category> getActions() {
        return actions;
    }

    public void setActions(List<Category> actions) {
        this.actions = actions;
    }

    public String getMsgParentId() {
        return msgParentId;
    }

    public void setMsgParentId(String msgParentId) {
        this.msgParentId = msgParentId;
    }

    public String getMessageGroupId() {
        return messageGroupId;
    }

    public void setMessageGroupId(String messageGroupId) {
        this.messageGroupId = messageGroupId;
    }

    public List<MessageData> getMessageDataList() {
        return messageDataList;
    }

    public void setMessageDataList(List<MessageData> messageDataList) {
        this.messageDataList = messageDataList;
    }

    public int getMsgSize() {
        return msgSize;
    }

    public void setMsgSize(int msgSize) {
        this.msgSize = msgSize;
    }

    public CreatorInfo getCreatorInfo() {
        return creatorInfo;
    }

    public void setCreatorInfo(CreatorInfo creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getMsgLoadType() {
        return msgLoadType;
    }

    public void setMsgLoadType(String msgLoadType) {
        this.msgLoadType = msgLoadType;
    }
}
