/*
 * Holds one product photo with its URL, type, title, link and an optional product id kept as text.
 */
package com.brideza.enterprise.model;

public class CardProductPhotoItem {

	public String url,type,title,link;

	public String product_id;

	public CardProductPhotoItem(int product_id,String url, String type, String title, String link) {
		// A product id of 0 counts as absent, so product_id stays null. Any other value, such as
		// 42, is stored as "42".
		if(product_id!=0)
			this.product_id = String.valueOf(product_id);
		this.url = url;
		this.type = type;
		this.title = title;
		this.link = link;
	}

    public String getLink() {
		return link;
	}

	public String getProduct_id() {
		return product_id;
	}

    public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
