/*
 * Holds a flush device's configuration: a lock flag, an electric threshold, a link id, a
 * factory-reset flag, and three lists of presets for flushing, response rate and detection. Each
 * preset has a Mode number, a Name and an IsApply flag, so each list is both the set of choices
 * and the record of which one is applied. Field names keep the capital letters of the sample keys.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.util.List;

public class FlushBean implements Serializable {

    /**
     * LockMode : false
     * ElectricThreshold : 10
     * LinkId : 1
     * ResetToFactory : false
     * FlushingModes : [{"SecondDelay":0,"FirstDuration":1,"Mode":1,"IsApply":false,"Name":"普通模式","SecondDuration":2,"FirstDelay":0},{"SecondDelay":15,"FirstDuration":3,"Mode":2,"IsApply":false,"Name":"延迟模式","SecondDuration":4,"FirstDelay":5},{"SecondDelay":30,"FirstDuration":5,"Mode":3,"IsApply":false,"Name":"无人模式","SecondDuration":6,"FirstDelay":10},{"SecondDelay":30,"FirstDuration":5,"Mode":4,"IsApply":false,"Name":"双段模式1","SecondDuration":6,"FirstDelay":10},{"SecondDelay":30,"FirstDuration":5,"Mode":5,"IsApply":false,"Name":"双段模式2","SecondDuration":6,"FirstDelay":10},{"SecondDelay":30,"FirstDuration":5,"Mode":6,"IsApply":false,"Name":"双段模式3","SecondDuration":6,"FirstDelay":10},{"SecondDelay":30,"FirstDuration":5,"Mode":7,"IsApply":false,"Name":"定时模式","SecondDuration":6,"FirstDelay":10},{"SecondDelay":30,"FirstDuration":5,"Mode":8,"IsApply":false,"Name":"天数模式","SecondDuration":6,"FirstDelay":10},{"SecondDelay":30,"FirstDuration":5,"Mode":9,"IsApply":false,"Name":"周次模式","SecondDuration":6,"FirstDelay":10}]
     * ResponseRates : [{"Rate":10,"IsApply":false,"Mode":1,"Name":"立即"},{"Rate":15,"IsApply":false,"Mode":2,"Name":"延迟1秒"},{"Rate":30,"IsApply":false,"Mode":3,"Name":"延迟2秒"},{"Rate":45,"IsApply":false,"Mode":4,"Name":"延迟3秒"}]
     * DetectModes : [{"DetectDistance":60,"Tolerance":5,"IsApply":false,"Mode":1,"Name":"侧面"},{"DetectDistance":40,"Tolerance":5,"IsApply":false,"Mode":2,"Name":"正面"},{"DetectDistance":60,"Tolerance":5,"IsApply":false,"Mode":3,"Name":"自定义"}]
     */

    public boolean LockMode;
    /**
     * Declared double, so fractional thresholds are kept even though the sample sends 10.
     */
    public double ElectricThreshold;
    public int LinkId;
    public boolean ResetToFactory;
    public List<FlushingModesBean> FlushingModes;
    public List<ResponseRatesBean> ResponseRates;
    public List<DetectModesBean> DetectModes;

    /**
     * A flushing preset runs in two stages, each with its own delay and duration. In the sample,
     * mode 2 waits 5 before a first stage lasting 3, then waits 15 before a second stage lasting
     * 4.
     */
    public static class FlushingModesBean implements Serializable {
        /**
         * SecondDelay : 0
         * FirstDuration : 1
         * Mode : 1
         * IsApply : false
         * Name : 普通模式
         * SecondDuration : 2
         * FirstDelay : 0
         */

        public int SecondDelay;
        public int FirstDuration;
        public int Mode;
        public boolean IsApply;
        public String Name;
        public int SecondDuration;
        public int FirstDelay;
    }

    /**
     * Rate is the value stored for a response option; the sample pairs Mode 1 with 10 and rises to
     * Mode 4 with 45.
     */
    public static class ResponseRatesBean implements Serializable {
        /**
         * Rate : 10
         * IsApply : false
         * Mode : 1
         * Name : 立即
         */

        public int Rate;
        public boolean IsApply;
        public int Mode;
        public String Name;
    }

    /**
     * DetectDistance and Tolerance set a detection preset's range; the sample's three presets use
     * 60, 40 and 60, each with tolerance 5.
     */
    public static class DetectModesBean implements Serializable {
        /**
         * DetectDistance : 60
         * Tolerance : 5
         * IsApply : false
         * Mode : 1
         * Name : 侧面
         */

        public int DetectDistance;
        public int Tolerance;
        public boolean IsApply;
        public int Mode;
        public String Name;
    }
}
