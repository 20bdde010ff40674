/*
 * Holds compile-time constants for the library: short "xm" string names, a fixed business code,
 * BLE service and characteristic UUIDs, integer status codes grouped by the callback that reports
 * them, a database file name and relative request paths. Every member is a const val, so its value
 * is copied into each place that reads it, and changing one means rebuilding all of that code.
 */
package com.quavevo.xmbrtlib.common

object Constants {

    /**
     * These strings are short names rather than data; BUSINESS_CODE is the exception and holds its
     * value directly.
     */
    const val BASE_URL = "xmBaseUrl"
    const val BUSINESS_CODE = "6102221"
    const val XM_BUSINESS_CODE = "xmBusinessCode"
    const val XM_TOKEN = "xmToken"
    const val XM_USER_AUTH = "xmUserAuth"

    //////////////////////////////////////////////////////////////////////////////////////

    const val USER_ID = "xmUserId"
    const val USER_MOBILE = "xmUserMobile"

    const val XM_FACTOR = "xmFactor"

    const val XM_CARD_CNT = "xmCardCnt"
    const val XM_CARD_TYPE = "xmCardType"
    const val XM_RFU = "xmRfu"

    const val XM_CITY_CODE = "xmCityCode"
    const val XM_BANK_MAC = "xmBankMac"
    const val XM_DATA_MAC = "xmData_mac"
    const val XM_MERCHANT_NO = "xmMerchantNo"
    const val XM_MERCHANT_ACC = "xmMerchantAcc"
    const val XM_CON_PRO_KEY = "xmConProKey"

    //////////////////////////////////////////////////////////////////////////////////////

    const val SERVICES_UUID = "000018F0-0000-1000-8000-00805F9B34FB"
    /**
     * Reading and writing use two separate characteristics under the one SERVICES_UUID service,
     * each written in full 128-bit form.
     */
    const val READ_UUID = "00002AF0-0000-1000-8000-00805F9B34FB"
    const val WRITE_UUID = "00002AF1-0000-1000-8000-00805F9B34FB"

    // 广播事件：是否支持 BleDevice 广播，0：支持，1：没有蓝牙，2：未打开蓝牙，3：手机不支持BLE，4：手机不支持BLE外设模式，5：手机打开了NFC
    const val DEVICE_SUPPORT = 0x0
    /**
     * Groups reuse the same numbers, so a value only makes sense within its group: 0x1 is both
     * NOT_SUPPORT_NO_BLUETOOTH and BLUE_TOOTH_TURN_ON.
     */
    const val NOT_SUPPORT_NO_BLUETOOTH = 0x1
    const val NOT_SUPPORT_BLUETOOTH_NOT_OPEN = 0x2
    const val NOT_SUPPORT_NO_BLE = 0x3
    const val NOT_SUPPORT_NO_BLE_PERIPHERAL = 0x4
    const val NOT_SUPPORT_NFC_IS_OPEN = 0x5

    // 蓝牙打开状态
    const val BLUE_TOOTH_TURN_ON = 0x1
    const val BLUE_TOOTH_TURN_ON_ERROR = 0x2
    const val BLUE_TOOTH_TURN_OFF = 0x3

    // 广播状态
    const val ADVERTISE_SUCCESS = 0x0
    const val ADVERTISE_FAILED_DATA_TOO_LARGE = 0x1
    const val ADVERTISE_FAILED_TOO_MANY_ADVERTISERS = 0x2
    const val ADVERTISE_FAILED_ALREADY_STARTED = 0x3
    const val ADVERTISE_FAILED_INTERNAL_ERROR = 0x4
    const val ADVERTISE_FAILED_FEATURE_UNSUPPORTED = 0x5
    const val ADVERTISE_FAILED_FEATURE_OTHER = 0x6
    const val ADVERTISE_FAILED_SERVICE_ADD = 0x7

    // 数据处理
    const val DATA_PROCESS_ENCRYPTION_FAILED = 0x3e9

    // 时间有效
    const val TIME_VALID = 0x3e9
    // 时间有限
    const val TIME_FINITE = 0x3ea
    // 时间无效
    const val TIME_INVALID = 0x3eb

    // 数据写入异常
    const val IO_BLUETOOTH_DEVICE_IS_NULL = 0x3e9                  // 蓝牙设备为空
    /**
     * The values 1001 to 1003 repeat TIME_VALID to TIME_INVALID, and 1001 also equals
     * DATA_PROCESS_ENCRYPTION_FAILED, so the delivering callback must tell them apart.
     */
    const val IO_BLUETOOTH_GATT_CHARACTERISTIC_IS_NULL = 0x3ea     // 蓝牙 GATT 服务中没有该写入特征值
    const val IO_WRITE_FAILED = 0x3eb                               // 写入失败

    // 阶段定义
    const val STATION_DEFAULT = 0x0                                 // 默认值
    const val STATION_IN = 0x1                                      // 进站
    const val STATION_OUT = 0x2                                     // 出站

    const val DB_NAME = "xmbrtlib.db"


    // 网络请求
    const val GET_KEY_FACTOR: String = "api/v2/order/third-acc/getKeyFactor"
    /**
     * These are relative paths with no leading slash, so they become full addresses only when
     * joined to a base address.
     */
    const val ORDER: String = "api/v2/order/third-acc/order"
    const val REPLACEMENT_TICKET: String = "api/v2/order/third-acc/makeUpForTicket"

}
