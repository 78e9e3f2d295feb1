/*
 * Describes a washroom being set up: its name, space, address, group, room types, and fixture
 * counts for men, women, a third area, a public area and a mother area. The no-argument
 * constructor gives every object field an empty string, an empty list or a fresh sub-bean, so a
 * new instance can be read and filled in without null checks.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LooBean implements Serializable {
    public ManBean man;
    public WomenBean women;
    public int id;
    public ThirdBean third;
    public PublicAreaBean PublicArea;
    public MotherBean Mother;
    public List<Integer> roomTypes;
    public String roomTypeName;
    public String address;
    public String spaceName;
    public int spaceId;
    public int groupId;
    public String washRoomName;

    public LooBean() {
        groupId = 0;
        washRoomName = "";
        spaceName = "";
        address = "";
        man = new ManBean();
        women = new WomenBean();
        third = new ThirdBean();
        PublicArea = new PublicAreaBean();
        Mother = new MotherBean();
        roomTypes = new ArrayList<>();
        roomTypeName = "";
    }

    /**
     * Men's area counts: urinatePlaceNumber and washPlaceNumber as numbers, and the stalls as a
     * list.
     */
    public static class ManBean implements Serializable {
        public int urinatePlaceNumber;
        public int washPlaceNumber;
        public List<ShitPlacesBean> shitPlaces;

        public ManBean() {
            shitPlaces = new ArrayList<>();
            washPlaceNumber = 0;
            urinatePlaceNumber = 0;
        }


    }

    /**
     * Unlike ManBean and ThirdBean, this class has no urinatePlaceNumber field.
     */
    public static class WomenBean implements Serializable {
        public List<ShitPlacesBean> shitPlaces;
        public int washPlaceNumber;

        public WomenBean() {
            shitPlaces = new ArrayList<>();
            washPlaceNumber = 0;
        }
    }

    public static class ThirdBean implements Serializable {
        public int urinatePlaceNumber;
        public List<ShitPlacesBean> shitPlaces;
        public int washPlaceNumber;

        public ThirdBean() {
            shitPlaces = new ArrayList<>();
            washPlaceNumber = 0;
            urinatePlaceNumber = 0;
        }
    }

    public static class PublicAreaBean implements Serializable {

        public int washPlaceNumber;

        public PublicAreaBean() {
            washPlaceNumber = 0;
        }
    }

    public static class MotherBean implements Serializable {

        public int washPlaceNumber;

        public MotherBean() {
            washPlaceNumber = 0;
        }
    }

    /**
     * One stall with an id, a name and a shape type. It has no constructor, so innerName stays
     * null until it is set.
     */
    public static class ShitPlacesBean implements Serializable {

        public int innerId;
        public String innerName;
        public int shapeType;

    }
}
