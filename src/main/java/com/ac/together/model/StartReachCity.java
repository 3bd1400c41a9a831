/*
 * ORMLite row that remembers the last start and reach cities searched, with direct holding the
 * OrderDirectEnum value that separates one row from another. All three text columns start as "",
 * so a new row stores null only if a setter passes null.
 */
package com.ac.together.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 上次查询的出发城市和到达城市 每个方向一条
 */
@DatabaseTable(tableName = "StartReachCity")
public class StartReachCity {
	@DatabaseField(generatedId = true)
	private int id;
	/** 出发城市 */
	@DatabaseField
	private String startCity = "";
	/** 到达城市 */
	@DatabaseField
	private String reachCity = "";
	/** 方向 OrderDirectEnum */
	@DatabaseField
	private String direct = "";

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getReachCity() {
		return reachCity;
	}

	public void setReachCity(String reachCity) {
		this.reachCity = reachCity;
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}
}
