/*
 * Holds the dialog configuration that Gson fills from the JSON keys named in each @SerializedName.
 * DataController stores it and compares its id with the saved one to decide whether to announce a
 * new dialog.
 */
package com.calderio.module.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DialogEntity implements Serializable {

	private static final long serialVersionUID = -3199957891963127260L;

	/**
	 * Gson can create instances through this no-argument constructor, and DataController uses it
	 * for its empty default entity.
	 */
	public DialogEntity() 
	{
	}

	/**
	 * If the server keeps the same id while changing other fields, the refresh callback is not
	 * fired.
	 */
	@Expose
	@SerializedName("id")
	public int id;

	@Expose
	@SerializedName("type")
	public int type;
	
	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("content")
	public String content;
	
	@Expose
	@SerializedName("content_lower")
	public String content_lower;

	@Expose
	@SerializedName("leftbtn")
	public String leftbtn;
	
	@Expose
	@SerializedName("rightbtn")
	public String rightbtn;
	
	@Expose
	@SerializedName("packagename")
	public String packagename;
	
	@Expose
	@SerializedName("url")
	public String url;
	
	@Expose
	@SerializedName("valid_till")
	public String valid_till;
	
	@Expose
	@SerializedName("image")
	public String image;


}
