/*
 * Holds the server base address and the relative endpoint paths for requests. API_HOST_URL comes
 * from the JVM system property "api.host", or the built-in default when that property is unset. It
 * is read once, when the class initializes, so setting the property later does not change it.
 * RetrofitManager passes it as the Retrofit base URL. The other constants are plain path strings
 * with no leading slash, some starting with "v2/".
 */
package com.common.http.url;

public class ApiUrl {
    /*API域名*/
    public static final String API_HOST_URL = System.getProperty("api.host", "https://service.example/api/");

    /*获取用户信息*/
    public static final String USER_INFO = "Member/GetMember";
    /*获取设备数量*/
    public static final String USER_DEVICE = "Member/DeviceCountByMemberId";
    /*小程序首页*/
    public static final String USER_APPLET_HOME = "Home/GetAppletHome";
    /*修改用户*/
    public static final String USER_MODIFY = "Member/ModifyMember";
    /*上传推送*/
    public static final String USER_PUSH_TOKEN = "Member/UploadPushToken";
    /*意见反馈*/
    public static final String USER_FEED = "v2/FeedBack/Add";
    /*异常事件上报*/
    public static final String USER_REPORT = "v2/FeedBack/Toilet/PageList";
    /*地址列表*/
    public static final String HOME_LIST = "Home/GetHomeList";
    /*地址搜索*/
    public static final String HOME_SEARCH = "Home/GetHomeSearch";
    /*空间列表*/
    public static final String SPACE_LIST = "Space/GetSpaceList";
    /*全部空间列表*/
    public static final String SPACE_SUB_LIST = "Space/GetSpaceListAll";
    /*修改空间列表*/
    public static final String SPACE_MODIFY = "Space/ModifySpace";
    /*添加空间列表*/
    public static final String SPACE_ADD = "Space/AddSpace";
    /*删除空间列表*/
    public static final String SPACE_DEL = "Space/DeleteSpace";

    /*登录*/
    public static final String ACCOUNT_LOGIN = "v2/Account/Login";
    /*公用推屏登录*/
    public static final String ACCOUNT_SCREEN_LOGIN = "v2/ScreenShow/WashroomToScreen";
    /*app更新*/
    public static final String APP_UPDATE = "v2/Apps/WoKeeper/Android/Update";
    /*modify设置*/
    public static final String USER_ACCOUNT_SET = "v2/Account/AccountSet";
    /*处理异常上报*/
    public static final String USER_HANDLE_EVENT = "v2/FindWashroom/FeedBack/Handle";

    /*设备型号配置*/
    public static final String DEVICE_CONFIG="v2/Device/Config";
    /*设备帮助*/
    public static final String DEVICE_HELP="v2/ConsumeSummary/Device/Help";
    /*传感器设置*/
    public static final String DEVICE_SET = "Device/GetDeviceSetting";
    /*传感器设置保存*/
    public static final String DEVICE_SEND_SET = "v2/Device/SendSet";
    /*传感器配置*/
    public static final String DEVICE_VERIFY = "Device/GetDeviceVerify";
    /*传感器扫码*/
    public static final String DEVICE_SCAN ="Device/ScanAddDevice";
    /*关联设备*/
    public static final String DEVICE_LINK_LIST ="v2/Device/LinkableList";
    /*产品型号名称*/
    public static final String DEVICE_PRODUCT ="Device/ProductNaming";
    /*添加网关设备*/
    public static final String DEVICE_ADD="Device/AddGatewayDevice";
    /*修改网关设备*/
    public static final String DEVICE_MODIFY="Device/ModifyGatewayDevice";
    /*删除网关设备*/
    public static final String DEVICE_DEL="Device/DeleteGatewayDevice";
    /*网关列表*/
    public static final String DEVICE_GATE_LIST="Device/GetGateways";
    /*设备列表*/
    public static final String DEVICE_LIST = "Device/GetDeviceList";

    /*感应设备详情*/
    public static final String DEVICE_PAPER = "WashRoom/GetInductionDetail";
    /*空气信息*/
    public static final String DEVICE_AIR = "WashRoom/GetDeviceAQIAsync";
    /*联动灯详情*/
    public static final String DEVICE_LINK_INFO = "WashRoom/GetLinkageLightDetailAsync";

    /*清洁首页列表*/
    public static final String CLEANER_HOME_LIST = "Home/GetCleanHomeList";

    /*清洁空间列表*/
    public static final String CLEANER_SPACE_LIST = "WashRoom/GetAppletWashRoomAsync";
    /*清洁厕所选择列表*/
    public static final String CLEANER_ROOM_LIST = "WashRoom/GetCleanWashRoomSelectAsync";
    /*清洁厕所详情列表*/
    public static final String CLEANER_CPT_LIST = "WashRoom/GetCleanWashRoomInnerAsync";
    /*清洁厕所隔间详情*/
    public static final String CLEANER_CPT_INFO = "WashRoom/GetCleanWashRoomInnerDetailsAsync";
    /*清洁厕所传感器列表*/
    public static final String CLEANER_DEVICE_LIST = "WashRoom/GetCleanDeviceAsync";
    /*清洁厕所事件列表*/
    public static final String CLEANER_EVENT_LIST = "WashRoom/GetCleanEventAsync";
    /*清洁厕所信息列表*/
    public static final String CLEANER_MESSAGE_LIST = "Message/GetCleanMessage";

    /*厕所信息*/
    public static final String WASHROOM_INFO = "WashRoom/GetWashRoomInfo";
    /*厕所位置*/
    public static final String WASHROOM_POSITION = "WashRoom/GetWashRoomPosition";
    /*厕所删除*/
    public static final String WASHROOM_DEL = "WashRoom/DeleteWashRoom";
    /*厕所添加*/
    public static final String WASHROOM_ADD = "WashRoom/AddWashRoom";
    /*厕所修改*/
    public static final String WASHROOM_MODIFY = "WashRoom/ModifyWashRoom";
    /*厕所详情*/
    public static final String WASHROOM_DETAIL = "WashRoom/GetWashRoomDetail";


    /*告警列表*/
    public static final String MESSAGE_LIST = "Message/GetMessageList";
    /*告警修改*/
    public static final String MESSAGE_MODIFY = "Message/ModifyByIsHandle";


    /*今日消耗*/
    public static final String CONSUME_DAY = "v2/app/TodayConsume";
    /*用水统计*/
    public static final String CONSUME_WATER = "v2/ConsumeSummary/Device/Water";
    /*消耗汇总*/
    public static final String CONSUME_CHART = "v2/app/ConsumeSummary";
}
