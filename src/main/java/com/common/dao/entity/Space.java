/*
 * Plain greenDAO entity for one space row: a local autoincrement key plus the server spaceId, its
 * parent's id, a name, and room and floor counts. SpaceDaoHelper matches rows by spaceId rather
 * than by id.
 */
package com.common.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Locally stored space (table "SPACE"). spaceId is the server id and is unique.
 */
@Entity
public class Space {

    /**
     * Null until the row is inserted; the database then assigns it.
     */
    @Id(autoincrement = true)
    public Long id;
    /**
     * The unique index makes a second row with the same spaceId fail on a plain insert;
     * insertOrReplace resolves that conflict by replacing the stored row.
     */
    @Index(unique = true)
    public int spaceId;
    public int parentId;
    public String spaceName;
    public int roomCount;
    public int floorCount;

    /**
     * Used by the DAO when reading a row; id may be null for a space not yet stored.
     */
    public Space(Long id, int spaceId, int parentId, String spaceName, int roomCount,
            int floorCount) {
        this.id = id;
        this.spaceId = spaceId;
        this.parentId = parentId;
        this.spaceName = spaceName;
        this.roomCount = roomCount;
        this.floorCount = floorCount;
    }

    public Space() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSpaceId() {
        return this.spaceId;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public int getParentId() {
        return this.parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getSpaceName() {
        return this.spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public int getRoomCount() {
        return this.roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getFloorCount() {
        return this.floorCount;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }
}
