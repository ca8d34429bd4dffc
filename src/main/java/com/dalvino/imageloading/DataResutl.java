package com.dalvino.imageloading;

import java.util.ArrayList;
import java.util.List;

public class DataResutl {

	private List<Data> result = new ArrayList<Data>();

	/**
	 * Returns the live list, not a copy. After setImage(null), this returns null.
	 */
	public List<Data> getImage() {
		return result;
	}

	public void setImage(List<Data> result) {
		this.result = result;
	}



}
