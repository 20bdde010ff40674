package net.calsatix.zenvono.pixnet.view;

public interface SCalsatixMapListener {

    void sjToSt(String stationName, String line);//去这里

    void sjCollect(String stationName, String line);//收藏

    void sjError(String msg);//error报错

    void sjSearchStartSt();//搜索起点站

    void sjSearchEndSt();//搜索终点站

    void sjSelectSt(String stationName, String line);//选中站点

    void sjSelectStInfo(String stationName, String line);//点击marker

    void sjStartSt(String stationName, String line);//从这里去
    
    void sjChangeView();//改变模式

    void sjSwitchSE(String startStationId, String endStationId, String startStationName, String endStationName);//切换起始地

    void sjShowSearchDialogStatus(boolean isShow);

    /**
     * way carries a mode value as an int, passed along with the start and end station ids and
     * names.
     */
    void sjNav(String startStationId, String endStationId, String startStationName, String endStationName, int way);
}
