package com.module.main.bean;

import java.io.Serializable;

public class SpaceSubList implements Serializable {
    /**
     * id : 1796
     * spaceName : 第三如厕间
     * spaceDesc : null
     * parentId : 1665
     * layer : 2
     * layerLevel : 3
     */

    public int id;
    public String spaceName;
    /**
     * This may be null, as the sample shows.
     */
    public String spaceDesc;
    public int parentId;
    /**
     * This is a String, while layerLevel is an int.
     */
    public String layer;
    public int layerLevel;

}
