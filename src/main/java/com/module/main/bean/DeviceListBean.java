/*
 * Holds one page of a device listing: the paging figures and the devices on that page. Each device
 * carries its id and number, category, alarm and elec figures, the space it belongs to, its online
 * status, an AQI reading, an isHave flag and its gateway id.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceListBean implements Serializable {


    /**
     * totalCount : 6
     * data : [{"id":9,"categoryId":1,"deviceNo":"PJY2000000009","deviceName":"卷纸盒","alarms":0,"elec":90,"spaceId":4372,"spaceName":"B区A座/\\r\\n6楼/\\r\\n8号区","onlineStatus":1,"aqi":{"value":0,"unit":null,"state":null},"isHave":1,"gatewayId":7},{"id":10,"categoryId":3,"deviceNo":"SDY2000000003","deviceName":"水电柱","alarms":1,"elec":90,"spaceId":4372,"spaceName":"B区A座/\\r\\n6楼/\\r\\n8号区","onlineStatus":1,"aqi":{"value":0,"unit":null,"state":null},"isHave":1,"gatewayId":7},{"id":11,"categoryId":1,"deviceNo":"PJY2078327655","deviceName":"卷纸盒","alarms":0,"elec":0,"spaceId":4344,"spaceName":"B区A座/\\r\\n6楼/\\r\\n1号区","onlineStatus":1,"aqi":{"value":0,"unit":null,"state":null},"isHave":0,"gatewayId":7},{"id":12,"categoryId":1,"deviceNo":"PJY2078327650","deviceName":"卷纸盒","alarms":0,"elec":0,"spaceId":4344,"spaceName":"B区A座/\\r\\n6楼/\\r\\n1号区","onlineStatus":1,"aqi":{"value":0,"unit":null,"state":null},"isHave":0,"gatewayId":7},{"id":15,"categoryId":2,"deviceNo":"16UA3","deviceName":"16UA3","alarms":0,"elec":0,"spaceId":4331,"spaceName":"B区A座/\\r\\n6楼/\\r\\n电梯厅","onlineStatus":1,"aqi":{"value":0,"unit":null,"state":null},"isHave":0,"gatewayId":7},{"id":16,"categoryId":2,"deviceNo":"17UA3","deviceName":"17UA3","alarms":0,"elec":0,"spaceId":4331,"spaceName":"B区A座/\\r\\n6楼/\\r\\n电梯厅","onlineStatus":1,"aqi":{"value":0,"unit":null,"state":null},"isHave":0,"gatewayId":7}]
     * totalPage : 1
     * pageIndex : 1
     * pageSize : 200
     */

    public int totalCount;
    /**
     * With the sample's pageSize of 200 and totalCount of 6, every device fits on page 1, so
     * totalPage is 1.
     */
    public int totalPage;
    public int pageIndex;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 9
         * categoryId : 1
         * deviceNo : PJY2000000009
         * deviceName : 卷纸盒
         * alarms : 0
         * elec : 90
         * spaceId : 4372
         * spaceName : B区A座/\r\n6楼/\r\n8号区
         * onlineStatus : 1
         * aqi : {"value":0,"unit":null,"state":null}
         * isHave : 1
         * gatewayId : 7
         */

        public int id;
        /**
         * categoryId tells device kinds apart; the sample uses 1, 2 and 3 for devices with
         * different names.
         */
        public int categoryId;
        public String deviceNo;
        public String deviceName;
        public int alarms;
        public int elec;
        public int spaceId;
        /**
         * spaceName joins space levels with slashes and can contain line breaks, as the \r\n
         * sequences in the sample show, so a single-line display may need to strip them.
         */
        public String spaceName;
        public int onlineStatus;
        public AqiBean aqi;
        public int isHave;
        public int gatewayId;

        /**
         * The sample sends null for unit and state, but state is an int and cannot hold null
         * itself.
         */
        public static class AqiBean implements Serializable {
            /**
             * value : 0
             * unit : null
             * state : null
             */

            public int value;
            public String unit;
            public int state;
        }
    }
}
