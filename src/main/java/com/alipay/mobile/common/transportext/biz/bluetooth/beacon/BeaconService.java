/*
 * Scans for Bluetooth Low Energy advertisements that match a manufacturer-data filter, and uploads
 * one performance log for each result the throttle accepts. Start and stop both hand their work to
 * an IO executor, and there each repeats the same gates: app context present, package-name prefix
 * match, remote switch on, then checkPermission. The scan callback is built once and kept in a
 * field, so stopBeaconDiscovery can pass that same instance to stopScan and then drop it. A start
 * after a stop builds a new callback. Because lastTimeMillis is static, every instance shares the
 * three-second throttle.
 */
package com.alipay.mobile.common.transportext.biz.bluetooth.beacon;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.monitor.Performance;
import com.alipay.mobile.common.transport.monitor.MonitorLoggerUtils;
import com.alipay.mobile.common.transport.monitor.TransportPerformance;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.NetworkAsyncTaskExecutor;
import com.alipay.mobile.common.transportext.biz.shared.ExtTransportEnv;
import com.alipay.mobile.common.transportext.biz.shared.ExtTransportStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * beacon report.
 */
public class BeaconService implements IBeaconService {

    /**
     * Manufacturer-data pattern for the scan filter. It must be exactly as long as MASK, because
     * the platform rejects a data and mask pair of different lengths.
     */
    static byte[] ID   = new byte[] { 0x02, 0x15, 0x61, 0x6c, 0x69, 0x70, 0x61, 0x79, 0x62, 0x6f,
                 0x78, 0x69, 0x62, 0x65, 0x61, 0x63, 0x6f, 0x6e, 0x27, (byte)0xb7, (byte)0xf2, 0x06, (byte)0xc5};                                     // alipayboxibeacon
    /**
     * A 0xff byte means the matching ID byte must be equal. So only indices 2 to 17 are compared,
     * and the first two bytes and the last five are ignored.
     */
    static byte[] MASK = new byte[] { 0x00, 0x00, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,(byte)0xff, (byte)0xff, 0x00, 0x00, 0x00, 0x00, 0x00 };      
    /**
     * Time of the last accepted scan result. Zero means none has been accepted yet, so the first
     * result always passes the throttle.
     */
    static long lastTimeMillis = 0L;                                      
    /**
     * Cleared and refilled on each start, so repeated starts pass a single filter rather than a
     * growing list.
     */
    List<ScanFilter> filters = new ArrayList<ScanFilter>();
    /**
     * Null until a start builds it, and reset to null by a successful stop.
     */
    ScanCallback callback = null;


    @TargetApi(21)
    @Override
    public void startBeaconDiscovery() {
        // This catch only covers submitting the task. Anything thrown inside run() is not caught
        // here.
        try {
            NetworkAsyncTaskExecutor.executeIO(new Runnable() {
                @Override
                public void run() {
                    Context context = ExtTransportEnv.getAppContext();                    
                    if (context !=null && isInAlipayClient(context)){                          
                        if (!ExtTransportStrategy.enableBluetoothReport()) {
                            LogCatUtil.debug("beacon", "config disable");
                            return;                                        
                        }    
                        if (!checkPermission(context)) {
                            return;
                        }
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();  
                        // The platform returns null here while Bluetooth is off, so this check
                        // guards startScan.
                        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                        if (scanner ==null){
                            LogCatUtil.debug("beacon", "scanner = null");
                            return;
                        }
                        ScanFilter.Builder builder = new ScanFilter.Builder();
                        // 0x4c is the manufacturer id key that ID and MASK are matched under.
                        builder.setManufacturerData(0x4c, ID, MASK);
                        filters.clear();
                        filters.add(builder.build());

                        // A second start before any stop reuses the registered callback. The
                        // platform then reports the repeated registration through onScanFailed
                        // instead of starting a second scan.
                        if (callback ==null){
                            callback = new ScanCallback(){
                                @Override
                                public void onScanResult(int callbackType, ScanResult result) {  
                                    try {  
                                        // The timestamp is set before the null checks, so even a
                                        // result that is later dropped opens a new window. For
                                        // example, results at 10000, 12000 and 13000 ms: the first
                                        // is accepted, the second is dropped because 2000 < 3000,
                                        // and the third is accepted.
                                        if (lastTimeMillis == 0L || System.currentTimeMillis() - lastTimeMillis >= 3 * 1000L) {
                                            lastTimeMillis = System.currentTimeMillis();
                                            if (result ==null || result.getDevice()==null 
                                            || result.getScanRecord() ==null) { 
                                                return;
                                            }
                                            // A null from the parser ends handling quietly, with
                                            // no log uploaded.
                                            iBeaconClass.iBeacon beacon = iBeaconClass.fromScanData(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                                            if (beacon == null) {
                                                return;
                                            }
                                            // Fields are joined with underscores, and a literal -1
                                            // sits in the fifth slot:
                                            // uuid_major_minor_rssi_-1_address_txPower.
                                            String beacon1 =  beacon.proximityUuid +"_"+ beacon.major+ "_"+ beacon.minor+"_"+beacon.rssi +"_-1_"+beacon.bluetoothAddress+"_"+beacon.txPower; 
                                            Performance per = new TransportPerformance();
                                            per.setSubType("AliBeacon");
                                            per.getExtPramas().put("beacon1", beacon1);
                                            MonitorLoggerUtils.uploadPerfLog(per);
                                            LogCatUtil.debug("beacon", per.toString());
                                        }  
                                    } catch (Throwable t) {
                                        LogCatUtil.error("beacon", "error:"+t.toString());  
                                    } 
                                }  
                                @Override  
                                public void onBatchScanResults(List<ScanResult> results) {  
                                    // buildScanSettings sets no report delay, so results are
                                    // delivered through onScanResult. This handler only logs.
                                    LogCatUtil.debug("beacon", "onBatchScanResults:"+results);  
                                }  
                                @Override  
                                public void onScanFailed(int errorCode) {  
                                    LogCatUtil.debug("beacon", "errorCode:"+errorCode);  
                                }
                            };
                        }
                        // The callback field is what stopBeaconDiscovery later passes to stopScan,
                        // so it must stay the same instance while the scan runs.
                        scanner.startScan(filters, buildScanSettings(), callback); 
                        LogCatUtil.debug("beacon", "startBeaconDiscovery...");                      
                    }
                }
            });
        } catch (Throwable t) {
            LogCatUtil.error("beacon", "error:"+t.toString());
        }
    }

    @TargetApi(21)
    @Override
    public void stopBeaconDiscovery() {
        try {
            NetworkAsyncTaskExecutor.executeIO(new Runnable(){
                @Override
                public void run() {
                    Context context = ExtTransportEnv.getAppContext();                    
                    if (context !=null && isInAlipayClient(context)){                          
                        if (!ExtTransportStrategy.enableBluetoothReport()) {
                            LogCatUtil.debug("beacon", "config disable");
                            return;                                        
                        }    
                        if (!checkPermission(context)) {
                            return;
                        }  
                        // Without a callback from an earlier start there is no scan to stop.
                        if (callback ==null){
                            return;
                        }
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();  
                        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                        if (scanner ==null){
                            LogCatUtil.debug("beacon", "scanner = null");
                            return;
                        }
                        scanner.stopScan(callback);
                        // Clearing the field makes the next start build a fresh callback instead
                        // of reusing the stopped one.
                        callback = null;
                        LogCatUtil.debug("beacon", "stopBeaconDiscovery...");                         
                    }
                }
            });
        } catch (Throwable t) {
            LogCatUtil.error("beacon", "error:"+t.toString());
        }
    }


    @TargetApi(21)
    public boolean checkPermission(Context context) {
        // The BluetoothLeScanner, ScanFilter and ScanSettings APIs used here need API level 21, so
        // older devices are refused before any of them is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogCatUtil.debug("beacon", "api level < 21."+Build.VERSION.SDK_INT);
            return false;                
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH)==PackageManager.PERMISSION_DENIED) { 
            LogCatUtil.debug("beacon", "bluetooth permission denied");
            return false;  
        }   
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN)==PackageManager.PERMISSION_DENIED) { 
            LogCatUtil.debug("beacon", "bluetooth permission_admin denied");
            return false;  
        }       
        // A null default adapter means the device has no Bluetooth. Rejecting it here is what lets
        // both runnables call getBluetoothLeScanner on the adapter without a null check.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter ==null){
            LogCatUtil.debug("beacon", "adapter=null");
            return false;                    
        }            
        if (!adapter.isEnabled()){
            LogCatUtil.debug("beacon", "bluetooth disable");
            return false;                
        }  
        return true;
    }

    @TargetApi(21)
    final ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
            // Low-power mode scans less often than the other modes and uses less battery.
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        return builder.build();
    }

    public static final boolean isInAlipayClient(Context context) {
        String currPackageName = context.getPackageName();
        // A null or empty package name yields false. Otherwise the result is true only when the
        // name starts with the fixed prefix.
        return TextUtils.isEmpty(currPackageName) ? false : currPackageName.startsWith("com.eg.android.AlipayGphone");
    }

}
