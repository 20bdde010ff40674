/*
 * Holds one station's data: ids, Chinese and English names, pinyin, the lines it belongs to,
 * geographic and integer map coordinates, picture references, facility text in Chinese and
 * English, and a type, distance and cType. Every field is public, and each getter and setter reads
 * or writes that same field with no checks, so direct field access and accessor calls are
 * interchangeable. Instances are Serializable so they can be passed or stored whole.
 */
package net.calsatix.zenvono.pixnet.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it and stops older serialized instances from being read
 * back.
 */
public class Station implements Serializable {
	public int seq_id;
	public String stat_id;
	public String name_cn;
	public String name_en;
	public String pinyin;
	public String fullpinyin;
	/**
	 * Kept as a single string and copied unchanged into StationPointF.
	 */
	public String lines;
	public double longitude;// 经度
	public double latitude;// 纬度
	/**
	 * Integer position kept separately from longitude and latitude; StationPointF copies x and y
	 * directly.
	 */
	public int x;
	public int y;
	public String stat_pic;// 车站图片
	public String toilet_inside;
	public String toilet_position;
	public String toilet_position_en;
	public String entrance_info;
	public String entrance_info_en;
	public String entrance_inside;
	public String street_pic;// 地面街景
	public String elevator;
	public String elevator_en;
	/**
	 * Defaults to 0 until a setter or direct assignment changes it.
	 */
	public int type;
	/**
	 * Stays 0.0 until set; nothing in this class computes it from the coordinates.
	 */
	public double distance;
	/**
	 * Stored as a string, not an int, and defaults to "0" rather than null.
	 */
	public String cType = "0";

	public Station() {
		super();
		// toilet_inside starts as an empty string while every other String field starts null, so
		// only this field can be read without a null check on a fresh instance.
		this.toilet_inside = "";
	}

	/**
	 * These accessors add no validation or conversion, and writes through them are the same as
	 * assigning the public fields.
	 */
	public int getSeq_id() {
		return seq_id;
	}

	public void setSeq_id(int seq_id) {
		this.seq_id = seq_id;
	}

	public String getStat_id() {
		return stat_id;
	}

	public void setStat_id(String stat_id) {
		this.stat_id = stat_id;
	}

	public String getName_en() {
		return name_en;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public String getName_cn() {
		return name_cn;
	}

	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getLines() {
		return lines;
	}

	public void setLines(String lines) {
		this.lines = lines;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public String getStat_pic() {
		return stat_pic;
	}

	public void setStat_pic(String stat_pic) {
		this.stat_pic = stat_pic;
	}

	public String getToilet_inside() {
		return toilet_inside;
	}

	public void setToilet_inside(String toilet_inside) {
		this.toilet_inside = toilet_inside;
	}

	public String getToilet_position() {
		return toilet_position;
	}

	public void setToilet_position(String toilet_position) {
		this.toilet_position = toilet_position;
	}

	public String getToilet_position_en() {
		return toilet_position_en;
	}

	public void setToilet_position_en(String toilet_position_en) {
		this.toilet_position_en = toilet_position_en;
	}

	public String getEntrance_info() {
		return entrance_info;
	}

	public void setEntrance_info(String entrance_info) {
		this.entrance_info = entrance_info;
	}

	public String getEntrance_info_en() {
		return entrance_info_en;
	}

	public void setEntrance_info_en(String entrance_info_en) {
		this.entrance_info_en = entrance_info_en;
	}

	public String getStreet_pic() {
		return street_pic;
	}

	public void setStreet_pic(String street_pic) {
		this.street_pic = street_pic;
	}

	public String getFullpinyin() {
		return fullpinyin;
	}

	public void setFullpinyin(String fullpinyin) {
		this.fullpinyin = fullpinyin;
	}

	public String getElevator() {
		return elevator;
	}

	public void setElevator(String elevator) {
		this.elevator = elevator;
	}

	public String getElevator_en() {
		return elevator_en;
	}

	public void setElevator_en(String elevator_en) {
		this.elevator_en = elevator_en;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getcType() {
		return cType;
	}

	public void setcType(String cType) {
		this.cType = cType;
	}

	public String getEntrance_inside() {
		return entrance_inside;
	}

	public void setEntrance_inside(String entrance_inside) {
		this.entrance_inside = entrance_inside;
	}

}
