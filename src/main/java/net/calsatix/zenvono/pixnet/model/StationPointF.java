/*
 * Serializable point record with a station's id, names, lines and integer position, plus bgColor,
 * fontColor and line fields that only direct assignment fills. It can be built empty, from
 * explicit values or from a Station.
 */
package net.calsatix.zenvono.pixnet.model;

import java.io.Serializable;

public class StationPointF implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = -4273018134984682337L;
	public int x;
	public int y;
	public String stat_id;
	public String name_cn;
	public String name_en;
	public String lines;
	public String bgColor;
	public String fontColor;
	public String line;

	public StationPointF() {
		super();
	}

	public StationPointF(int x, int y, String stat_id, String name_cn,
			String name_en, String lines) {
		super();
		this.x = x;
		this.y = y;
		this.stat_id = stat_id;
		this.name_cn = name_cn;
		this.name_en = name_en;
		this.lines = lines;
	}

	/**
	 * Copies six fields from the station; bgColor, fontColor and line stay null, and a null
	 * station throws NullPointerException.
	 */
	public StationPointF(Station station) {
		super();
		this.x = station.x;
		this.y = station.y;
		this.stat_id = station.stat_id;
		this.name_cn = station.name_cn;
		this.name_en = station.name_en;
		this.lines = station.lines;
	}
}
