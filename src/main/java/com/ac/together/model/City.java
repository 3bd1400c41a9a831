/*
 * ORMLite maps this class to the City table, with an ID the database generates. Only getters
 * exist, so name and pinyin come from the table rows ORMLite loads.
 */
package com.ac.together.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 城市 (城市列表来自asset db_cities.db)
 */
@DatabaseTable(tableName = "City")
public class City {
	@DatabaseField(generatedId = true)
	private int id;
	/** 城市名 */
	@DatabaseField
	private String name;
	/** 拼音 */
	@DatabaseField
	private String pinyin;

	public String getName() {
		return name;
	}

	public String getPinyin() {
		return pinyin;
	}
}
