/* Stand-in for the Alipay inside SDK's behaviour record (analytics): its fields are filled by the
 * caller after the record is made. */
package com.alipay.android.phone.inside.log.api.behavior;

public class Behavior {
    public final String tag;
    public final BehaviorType type;
    public final String name;
    public String firstParam;
    public String secondParam;
    /** firstParam and secondParam under the names the offline-code plug-in sets. */
    public String g;
    public String h;
    public String thirdParam;
    public String info;
    public String detail;
    public String scene;
    public String extraType;
    public String extraName;
    private String seedId;
    private final StringBuilder message = new StringBuilder();

    public Behavior(String tag, BehaviorType type, String name) {
        this.tag = tag;
        this.type = type;
        this.name = name;
    }

    public void setSeedId(String seedId) {
        this.seedId = seedId;
    }

    public void appendMessage(String text) {
        message.append(text);
    }

    public void a(String text) {
        appendMessage(text);
    }

    @Override
    public String toString() {
        return tag + "/" + type + "/" + name + " seed=" + seedId + " " + message;
    }
}
