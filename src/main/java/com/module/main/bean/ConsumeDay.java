package com.module.main.bean;

import java.io.Serializable;

public class ConsumeDay implements Serializable {

    /**
     * consumeName : 大卷纸，
     * consumeCount : 份，
     * consumeUnit : 份，
     * catrgoryId : 1
     */

    public String consumeName;
    /**
     * consumeCount is held as a string, not a number, matching the sample.
     */
    public String consumeCount;
    public String consumeUnit;
    public int catrgoryId;
}
