/*
 * Holds one product row that Gson fills from JSON, each public String field read from the key in
 * its SerializedName; Serializable, so a whole list of rows can be written out.
 */
package com.calderio.module.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AmazonEntity implements Serializable {

	private static final long serialVersionUID = -6121560420869418213L;

	/**
	 * The no-argument constructor lets Gson and Java serialization create instances before setting
	 * the fields.
	 */
	public AmazonEntity() 
	{
	}

	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("description")
	public String description;

	@Expose
	@SerializedName("price")
	public String price;

	@Expose
	@SerializedName("image")
	public String image;

}
