/*
 * Holds one related-app row that Gson fills from JSON, each public String field read from the key
 * in its SerializedName; Serializable, so a cached list can be written out and read back.
 */
package com.calderio.module.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelatedAppEntity implements Serializable {

	private static final long serialVersionUID = 4420173260128640815L;

	public RelatedAppEntity() 
	{
	}

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("description")
	public String description;

	/**
	 * The JSON key is one lowercase word; the tests read this field back from the cached list.
	 */
	@Expose
	@SerializedName("packagename")
	public String packagename;

	@Expose
	@SerializedName("url")
	public String url;

	@Expose
	@SerializedName("image")
	public String image;

}
