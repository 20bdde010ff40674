package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.bean;

// 蓝牙绑定成功时传给界面的标记，无字段
public class BindSuccess {
}
