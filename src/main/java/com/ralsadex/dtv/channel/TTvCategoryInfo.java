/*
 * Holds a category index and name, writes them to a Parcel as an int followed by a string, and
 * rebuilds them through CREATOR by reading in that same order.
 */
package com.ralsadex.dtv.channel;

import android.os.Parcel;
import android.os.Parcelable;

public class TTvCategoryInfo implements Parcelable {

	public int catetoryIndex;
	public String categoryName;

	public TTvCategoryInfo() {
	}

	public int getCatetoryIndex() {
		return catetoryIndex;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCatetoryIndex(int catetoryIndex) {
		this.catetoryIndex = catetoryIndex;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor, which reads the int first; swapping
		// the two would misread the data.
		dest.writeInt(this.catetoryIndex);
		dest.writeString(this.categoryName);
	}

	public TTvCategoryInfo(int catetoryIndex, String categoryName) {
		super();
		this.catetoryIndex = catetoryIndex;
		this.categoryName = categoryName;
	}

	protected TTvCategoryInfo(Parcel in) {
		this.catetoryIndex = in.readInt();
		this.categoryName = in.readString();
	}

	/**
	 * Parcel uses CREATOR to rebuild instances, and newArray returns an array of nulls of the
	 * requested size.
	 */
	public static final Creator<TTvCategoryInfo> CREATOR = new Creator<TTvCategoryInfo>() {
		@Override
		public TTvCategoryInfo createFromParcel(Parcel source) {
			return new TTvCategoryInfo(source);
		}

		@Override
		public TTvCategoryInfo[] newArray(int size) {
			return new TTvCategoryInfo[size];
		}
	};

}
