/*
 * Holds a washroom's live details: air-quality records by room type, a total flow figure, and
 * occupancy records by room type. Each air record pairs eight readings with a roomType and a
 * washRoomId. Each flow record gives total and occupied counts for one roomType and washRoomId, so
 * records in the two lists can be matched on those two fields.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.util.List;

public class LooDetails implements Serializable {

    public List<AppWashRoomAirsBean> appWashRoomAirs;
    public int totalFlow;
    public List<AppWashRoomFlowsBean> appWashRoomFlows;

    /**
     * Declared as an inner, non-static class, like every nested bean in this file, so each
     * instance is tied to an instance of its enclosing class. Creating one directly needs that
     * outer instance.
     */
    public class AppWashRoomAirsBean implements Serializable {
        /**
         * aqi : {"value":0,"unit":""}
         * co2 : {"value":0,"unit":""}
         * pM25 : {"value":0,"unit":""}
         * h2s : {"value":0,"unit":""}
         * nh3 : {"value":0,"unit":""}
         * ch2o : {"value":0,"unit":""}
         * hum : {"value":0,"unit":""}
         * tem : {"value":0,"unit":""}
         * roomType : 1
         * roomTypeName : 女厕
         * washRoomId : 8
         */


        public AqiBean aqi;
        public Co2Bean co2;
        public PM25Bean pM25;
        public H2sBean h2s;
        public Nh3Bean nh3;
        public Ch2oBean ch2o;
        public HumBean hum;
        public TemBean tem;
        public int roomType;
        public String roomTypeName;
        public int washRoomId;

        /**
         * Unlike the device air beans, these readings carry only a value and a unit, with no
         * state.
         */
        public class AqiBean implements Serializable {
            /**
             * value : 0
             * unit :
             */

            public int value;
            public String unit;
        }

        public class Co2Bean implements Serializable {
            /**
             * value : 0
             * unit :
             */

            public int value;
            public String unit;
        }

        public class PM25Bean implements Serializable {
            /**
             * value : 0
             * unit :
             */

            public int value;
            public String unit;
        }

        public class H2sBean implements Serializable {
            /**
             * value : 0
             * unit :
             */

            public int value;
            public String unit;
        }

        public class Nh3Bean implements Serializable {
            /**
             * value : 0
             * unit :
             */

            public int value;
            public String unit;
        }

        /**
         * ch2o is the only reading here stored as a double; every other reading holds whole
         * numbers only.
         */
        public class Ch2oBean implements Serializable {
            /**
             * value : 0
             * unit :
             */

            public double value;
            public String unit;
        }

        public class HumBean implements Serializable {
            /**
             * value : 0
             * unit :
             */

            public int value;
            public String unit;
        }

        public class TemBean implements Serializable {
            /**
             * value : 0
             * unit :
             */

            public int value;
            public String unit;
        }
    }

    /**
     * innerOccupy counts the occupied places out of innerTotal for one room type of one washroom.
     */
    public class AppWashRoomFlowsBean implements Serializable {
        /**
         * innerTotal : 0
         * innerOccupy : 0
         * roomType : 1
         * roomTypeName : 女厕
         * washRoomId : 8
         */

        public int innerTotal;
        public int innerOccupy;
        public int roomType;
        public String roomTypeName;
        public int washRoomId;
    }
}
