/*
 * Holds an upload reply: the status fields plus file_info, an inner object whose name,
 * resource_url and resource_id start null.
 */
package com.brideza.enterprise.json;

public class JSONUploadFileRes {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public FileInfoItem file_info = new FileInfoItem();
    public class FileInfoItem {
        public String name;
        public String resource_url;
        public String resource_id;
    }

}
