// Stand-in for the Qingdao SDK's demo helpers (yedemo, not served): the gate adverts
// already handled, so each is uploaded once.
package yedemo;

import java.util.HashSet;
import java.util.Set;

public class BleRecordCache {

    private static final BleRecordCache INSTANCE = new BleRecordCache();

    private final Set<String> records = new HashSet<>();

    public static BleRecordCache getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(String record) { return records.contains(record); }
    public synchronized void add(String record) { records.add(record); }
    public synchronized void clear() { records.clear(); }
}
