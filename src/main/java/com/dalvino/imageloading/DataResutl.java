package com.dalvino.imageloading;

import java.util.ArrayList;
import java.util.List;

public class DataResutl {

	private List<Data> result = new ArrayList<Data>();

	/**
	 * Returns the live list, not a copy. After setResult(null), this returns null.
	 */
	public List<Data> getResult() {
		return result;
	}

	public void setResult(List<Data> result) {
		this.result = result;
	}



}
