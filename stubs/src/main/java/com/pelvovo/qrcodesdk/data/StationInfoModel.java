// Stand-in for the Ningbo ride-code SDK (com.pelvovo.qrcodesdk, not served): the parsed station
// table: lines and their stations.
package com.pelvovo.qrcodesdk.data;

import java.util.List;

public class StationInfoModel {
    private long count;
    private List<LinesBean> lines;

    public long getCount() { return count; }
    public void setCount(long count) { this.count = count; }
    public List<LinesBean> getLines() { return lines; }
    public void setLines(List<LinesBean> lines) { this.lines = lines; }

    public static class LinesBean {
        private String code;
        private String name;
        private List<StationsBean> stations;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<StationsBean> getStations() { return stations; }
        public void setStations(List<StationsBean> stations) { this.stations = stations; }

        public static class StationsBean {
            private String code;
            private String name;
            private String letter;
            private String transfer;

            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getLetter() { return letter; }
            public void setLetter(String letter) { this.letter = letter; }
            public String getTransfer() { return transfer; }
            public void setTransfer(String transfer) { this.transfer = transfer; }
        }
    }
}
