/*
 * Serializable holder for one hadith row: Arabic and English reference and text, a favourite flag
 * kept as a string, and a boxed Integer id. DBManager's list queries fill it through the setters
 * by column name, and being Serializable lets it be put into an Intent extra.
 */
package com.lornetro.hadisequdsi;

import java.io.Serializable;

public class Hadith implements Serializable {

	public Hadith(String ref_ar, String ar, String en, String ref_en,
			int id,String fav) {
		super();
		this.id = id;
		Refrence_AR = ref_ar;
		Refrence_EN = en;
		Hadith_AR = ar;
		Hadith_EN = ref_en;
		Fav = fav;
	}

	/**
	 * Empty constructor used by DBManager's list queries, which then call each setter.
	 */
	public Hadith() {

	}

	String Refrence_AR;

	public String getRefrence_AR() {
		return Refrence_AR;
	}

	public void setRefrence_AR(String refrence_AR) {
		Refrence_AR = refrence_AR;
	}

	public String getHadith_AR() {
		return Hadith_AR;
	}

	public void setHadith_AR(String hadith_AR) {
		Hadith_AR = hadith_AR;
	}

	public String getRefrence_EN() {
		return Refrence_EN;
	}

	public void setRefrence_EN(String refrence_EN) {
		Refrence_EN = refrence_EN;
	}

	public String getHadith_EN() {
		return Hadith_EN;
	}

	public void setHadith_EN(String hadith_EN) {
		Hadith_EN = hadith_EN;
	}

	public String getFav() {
		return Fav;
	}

	public void setFav(String fav) {
		Fav = fav;
	}

	String Hadith_AR;
	String Refrence_EN;
	String Hadith_EN;
	/**
	 * Holds the Fav column as text; DBManager's favourites query selects the rows where it is '1'.
	 */
	String Fav;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Boxed, so it stays null until setId runs.
	 */
	Integer id;

}
