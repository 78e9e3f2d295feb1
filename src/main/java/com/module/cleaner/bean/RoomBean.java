/*
 * Selectable washroom entry that LooInfoPresenter.getRoomList returns as a list. Unlike the other
 * beans here, it pairs its public fields with plain getters and setters, so both ways of access
 * read the same state.
 */
package com.module.cleaner.bean;

import java.io.Serializable;

public class RoomBean implements Serializable {

    public int washRoomId;
    public int washRoomType;
    public String washRoomName;

    public int getWashRoomId() {
        return washRoomId;
    }

    public void setWashRoomId(int washRoomId) {
        this.washRoomId = washRoomId;
    }

    public int getWashRoomType() {
        return washRoomType;
    }

    public void setWashRoomType(int washRoomType) {
        this.washRoomType = washRoomType;
    }

    public String getWashRoomName() {
        return washRoomName;
    }

    public void setWashRoomName(String washRoomName) {
        this.washRoomName = washRoomName;
    }

}
