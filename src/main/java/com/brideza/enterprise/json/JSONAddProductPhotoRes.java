/*
 * Reply to adding a product photo: result codes, the library id and the product's id and URL.
 */
package com.brideza.enterprise.json;

public class JSONAddProductPhotoRes{
	public boolean success= false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public String library_id = "";
	public ProductClass product = new ProductClass();
	
	public class ProductClass{
		public String product_id = "";
		public String product_url = "";
		
	}
}
