/*
 * Describes one uploaded file; an unset string stays null and file_size stays 0.
 */
package com.brideza.enterprise.json;

public class JSONUploadFile {

    public String item_id;
    public String item_type;
    public String file_name;
    public String file;
    public String file_type;
    public int file_size;
}
