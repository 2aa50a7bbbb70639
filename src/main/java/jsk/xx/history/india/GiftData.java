/*
 * Holds one gift app: its name, package name and icon. A list shared by the whole class collects
 * every gift app; the gift download fills it, and GiftActivity reads it both to draw its grid and
 * to resolve taps.
 */
package jsk.xx.history.india;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class GiftData {

	// the gift apps of the last download, shown by GiftActivity
	static ArrayList<GiftData> arrGiftData = new ArrayList<GiftData>();

	String app_name;
	String package_name;
	String app_icon;
	Bitmap bmp;

	public static ArrayList<GiftData> getArrGiftData() {
		return arrGiftData;
	}

	/**
	 * This is an instance method, but it replaces the list shared by all GiftData objects, so
	 * anything still holding the old list keeps showing the old apps.
	 */
	public void setArrGiftData(ArrayList<GiftData> arr) {
		arrGiftData = arr;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}

	public Bitmap getBmp() {
		return bmp;
	}

	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
	}
}
