/*
 * Carries one air-quality snapshot for a device: eight readings plus the device's online status.
 * Each reading is a small bean with a unit string, a numeric value and an integer state. The value
 * type differs between readings: tem, aqi, co2, pM25 and hum use int, h2s uses BigDecimal, and nh3
 * and ch2o use float. Only those last three can keep fractions.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class DeviceAirBean implements Serializable {
    /**
     * tem : {"unit":"℃","value":30,"state":1}
     * aqi : {"unit":"","value":168,"state":3}
     * co2 : {"unit":"ppm","value":480,"state":1}
     * pM25 : {"unit":"μg/m3","value":120,"state":3}
     * h2s : {"unit":"mg/m3","value":40,"state":1}
     * nh3 : {"unit":"ppm","value":25,"state":1}
     * ch2o : {"unit":"mg/m3","value":0.15,"state":1}
     * hum : {"unit":"%RH","value":45,"state":1}
     */

    public TemBean tem;
    public AqiBean aqi;
    public Co2Bean co2;
    public PM25Bean pM25;
    public H2sBean h2s;
    public Nh3Bean nh3;
    public Ch2oBean ch2o;
    public HumBean hum;
    public int onlineStatus;

    public static class TemBean implements Serializable {
        /**
         * unit : ℃
         * value : 30
         * state : 1
         */
        public String unit;
        public int value;
        public int state;
    }

    /**
     * The unit can be empty, as in the sample, so a display should not assume one is present.
     */
    public static class AqiBean implements Serializable {
        /**
         * unit :
         * value : 168
         * state : 3
         */

        public String unit;
        public int value;
        public int state;
    }

    public static class Co2Bean implements Serializable {
        /**
         * unit : ppm
         * value : 480
         * state : 1
         */

        public String unit;
        public int value;
        public int state;
    }

    public static class PM25Bean implements Serializable {
        /**
         * unit : μg/m3
         * value : 120
         * state : 3
         */

        public String unit;
        public int value;
        public int state;
    }

    public static class H2sBean implements Serializable {
        /**
         * unit : mg/m3
         * value : 40
         * state : 1
         */

        public String unit;
        /**
         * BigDecimal keeps the decimal value exactly, unlike the float used for nh3 and ch2o.
         */
        public BigDecimal value;
        public int state;
    }

    public static class Nh3Bean implements Serializable {
        /**
         * unit : ppm
         * value : 25
         * state : 1
         */

        public String unit;
        public float value;
        public int state;
    }

    public static class Ch2oBean implements Serializable {
        /**
         * unit : mg/m3
         * value : 0.15
         * state : 1
         */

        public String unit;
        /**
         * Declared float, so a reading such as the sample's 0.15 is kept; an int field would drop
         * the fraction.
         */
        public float value;
        public int state;
    }

    public static class HumBean implements Serializable {
        /**
         * unit : %RH
         * value : 45
         * state : 1
         */

        public String unit;
        public int value;
        public int state;
    }
}
